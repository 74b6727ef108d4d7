/*
 * Rebuilds a j from a SafeParcel-format Parcel, which is the reverse of j.writeToParcel.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class m implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new j[i];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        boolean flag = false;
        int end = SafeParcelReader.validateObjectHeader(in);
        IBinder iBinder = null;
        // Fields can arrive in any order. An unknown id is skipped, and a field that never appears
        // keeps its default of false or null.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end before the j is built.
        SafeParcelReader.ensureAtEnd(in, end);
        return new j(flag, iBinder);
    }
}
