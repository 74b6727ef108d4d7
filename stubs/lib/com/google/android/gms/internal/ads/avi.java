// Stand-in for Play services' com.google.android.gms.internal.ads.avi: the delegate that a
// NativeAdViewHolder (formats.e) hands its native ad to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface avi {

    void a(IObjectWrapper wrapper) throws RemoteException;
}
