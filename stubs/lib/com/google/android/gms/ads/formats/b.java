// Stand-in for Play services' com.google.android.gms.ads.formats.b, the native ad that
// NativeAdViewHolder (e) is given: a() hands out the ad's wrapped object.
package com.google.android.gms.ads.formats;

public abstract class b {

    public abstract Object a();
}
