// Stand-in for Play services' com.google.android.gms.internal.ads.ms: the ads log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ms {

    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void b(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
