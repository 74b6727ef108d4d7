/*
 * Holds a boolean and an optional remote interface as a SafeParcelable. The constructor turns a
 * raw IBinder into an aqf through aqg.a. writeToParcel stores the boolean as field 1 and the
 * interface's binder as field 2. CREATOR, an m, reads those same ids back and rebuilds the object
 * through this constructor.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.aqf;
import com.google.android.gms.internal.ads.aqg;
import com.google.android.gms.internal.ads.cm;

@cm
public final class j extends AbstractSafeParcelable {

    public static final Parcelable.Creator<j> CREATOR;
    private final aqf b;
    private final boolean a;

    static {
        CREATOR = new m();
    }

    j(boolean flag, IBinder binder) {
        this.a = flag;
        // A null binder stays null instead of being wrapped, and writeToParcel then writes a null
        // binder for field 2.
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, a());
        // Field ids 1 and 2 must match the cases in m.createFromParcel, or the values come back as
        // defaults.
        SafeParcelWriter.writeIBinder(dest, 2, this.b == null ? null : this.b.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
