// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView: where a native ad's image
// or video goes, an empty view here, inflated from layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
