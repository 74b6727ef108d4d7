// Stand-in for AdMob's com.google.android.gms.ads.AdListener: the interstitial's callbacks, all
// empty, for callers to override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
