// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd: an interstitial that
// never loads, so it never calls its listener and has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * Both arguments are dropped, unlike the library, which keeps the placement id to load from.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad; returns whether it was shown: never, as none loaded.
     */
    public boolean show() {
        return false;
    }

    /**
     * Whether the ad is invalidated (unusable): always, as none loaded.
     */
    public boolean isAdInvalidated() {
        return true;
    }
}
