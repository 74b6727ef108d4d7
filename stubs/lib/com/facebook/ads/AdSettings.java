// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings: addTestDevice marks a
// test device, which changes nothing for a network that never fills.
package com.facebook.ads;

public final class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
