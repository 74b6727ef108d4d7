// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView: the AdChoices icon of a
// native ad, an empty view here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * Both the native ad and the expandable flag are dropped, so nothing is drawn for the ad.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
