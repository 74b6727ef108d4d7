package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.aqf;
import com.google.android.gms.internal.ads.aqg;
import com.google.android.gms.internal.ads.cm;

@cm
public final class j extends com.google.android.gms.common.internal.a.a_2 {

    public static final Parcelable.Creator<j> CREATOR;
    private final aqf b;
    private final boolean a;

    static {
        CREATOR = new m();
    }

    j(boolean flag, IBinder binder) {
        this.a = flag;
        // A null binder gives a null delegate, so b() may return null.
        this.b = binder != null ? aqg.a(binder) : null;
    }

    public final boolean a() {
        return this.a;
    }

    public final aqf b() {
        return this.b;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 and 2 must match the cases read in m.createFromParcel.
        int start = com.google.android.gms.common.internal.a.c.a(dest);
        com.google.android.gms.common.internal.a.c.a(dest, 1, a());
        // A null delegate is written as a null binder, which m reads back as null.
        com.google.android.gms.common.internal.a.c.a(dest, 2, this.b == null ? null : this.b.asBinder(), false);
        com.google.android.gms.common.internal.a.c.a(dest, start);
    }
}
