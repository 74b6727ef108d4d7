// Stand-in for Play services' com.google.android.gms.internal.ads.aqg: turns a binder into an aqf.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class aqg {

    public static aqf a(final IBinder binder) {
        return new aqf() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
