package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class m implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new j[i];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // If field 1 or 2 is absent, the defaults false and null are kept.
        boolean flag = false;
        int end = com.google.android.gms.common.internal.a.b.b(in);
        IBinder iBinder = null;
        // Reads tagged fields until end, in any order; unknown ids are skipped rather than
        // rejected.
        while (in.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.a.b.a(in);
            switch (com.google.android.gms.common.internal.a.b.a(header)) {
                case 1:
                    flag = com.google.android.gms.common.internal.a.b.c(in, header);
                    break;
                case 2:
                    iBinder = com.google.android.gms.common.internal.a.b.h(in, header);
                    break;
                default:
                    com.google.android.gms.common.internal.a.b.b(in, header);
                    break;
            }
        }
        com.google.android.gms.common.internal.a.b.n(in, end);
        // A null binder here leaves j without a delegate.
        return new j(flag, iBinder);
    }
}
