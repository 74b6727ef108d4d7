/*
 * Wraps the private "ad_config" preferences file, opened once in the constructor, and exposes its
 * "enabled" and "ads_enabled" keys as read-only booleans.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored ad flags; both are on until something stores otherwise.
 */
public class AdConfig {
    private final SharedPreferences prefs;

    public AdConfig(Context context) {
        prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public boolean isAdsEnabled() {
        return prefs.getBoolean("ads_enabled", true);
    }
}
