// Stand-in for Play services' com.google.android.gms.internal.ads.avi: the delegate that a
// NativeAdViewHolder (formats.e) hands its native ad to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface avi {

    void a(com.google.android.gms.a.a_2 wrapper) throws RemoteException;
}
