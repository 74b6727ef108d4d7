// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener: the
// interstitial's callbacks.
package com.facebook.ads;

public interface InterstitialAdListener {

    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
