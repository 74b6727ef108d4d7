// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: what the ad callbacks are about.
package com.facebook.ads;

public interface Ad {
}
