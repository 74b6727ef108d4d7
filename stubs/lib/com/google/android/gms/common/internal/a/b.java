// Stand-in for Play services' com.google.android.gms.common.internal.a.b: reads back the tagged
// fields that c writes (header: id in the low 16 bits, size in bytes in the high 16 bits).
package com.google.android.gms.common.internal.a;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;

public final class b {

    /**
     * Reads a field's header.
     */
    public static int a(Parcel in) {
        return in.readInt();
    }

    /**
     * The field id in a header.
     */
    public static int a(int header) {
        return header & 0xffff;
    }

    private static int size(int header) {
        return header >>> 16;
    }

    /**
     * Reads an object's header; returns where the object ends.
     */
    public static int b(Parcel in) {
        int header = a(in);
        if (a(header) != c.OBJECT) {
            throw new BadParcelableException("Expected an object header, got field " + a(header));
        }
        return in.dataPosition() + size(header);
    }

    /**
     * Skips a field's payload.
     */
    public static void b(Parcel in, int header) {
        in.setDataPosition(in.dataPosition() + size(header));
    }

    public static boolean c(Parcel in, int header) {
        return in.readInt() != 0;
    }

    /**
     * An empty field reads as a null binder.
     */
    public static IBinder h(Parcel in, int header) {
        if (size(header) == 0) {
            return null;
        }
        return in.readStrongBinder();
    }

    /**
     * Checks that the fields read ended exactly where the object does.
     */
    public static void n(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + " but was read to " + in.dataPosition());
        }
    }
}
