// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdListener: the native ad's
// callbacks (a: loaded, onError: failed).
package com.facebook.ads;

public interface NativeAdListener {

    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
