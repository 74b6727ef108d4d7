// Stand-in for AdMob's com.google.android.gms.ads.AdRequest: a request with nothing in it, made by
// its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
