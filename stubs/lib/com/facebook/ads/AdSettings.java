// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings: a(hash) marks a test
// device, which changes nothing for a network that never fills.
package com.facebook.ads;

public final class AdSettings {

    public static void a(String deviceHash) {
    }
}
