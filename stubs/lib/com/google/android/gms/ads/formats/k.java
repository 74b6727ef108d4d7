// Stand-in for Play services' com.google.android.gms.ads.formats.k, the unified native ad that
// NativeAdViewHolder (e) is given: k() hands out the ad's wrapped object.
package com.google.android.gms.ads.formats;

public abstract class k {

    public abstract Object k();
}
