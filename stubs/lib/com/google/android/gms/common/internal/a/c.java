// Stand-in for Play services' com.google.android.gms.common.internal.a.c: writes a Parcelable as
// tagged fields. Every field, and the object around them, starts with one int header: the id in
// the low 16 bits and the size in bytes of what follows in the high 16 bits. b reads them back.
package com.google.android.gms.common.internal.a;

import android.os.IBinder;
import android.os.Parcel;

public final class c {

    /**
     * Id of the header that opens an object; its size covers all of the object's fields.
     */
    static final int OBJECT = 0xffff;

    /**
     * Opens an object; returns where its fields start, for a(dest, start) to close it.
     */
    public static int a(Parcel dest) {
        return begin(dest, OBJECT);
    }

    public static void a(Parcel dest, int start) {
        end(dest, start);
    }

    public static void a(Parcel dest, int id, boolean value) {
        int start = begin(dest, id);
        dest.writeInt(value ? 1 : 0);
        end(dest, start);
    }

    /**
     * A null binder is written as an empty field when writeNull is set, otherwise left out.
     */
    public static void a(Parcel dest, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                end(dest, begin(dest, id));
            }
            return;
        }
        int start = begin(dest, id);
        dest.writeStrongBinder(binder);
        end(dest, start);
    }

    // The header is written with size 0; end fills in the size once the payload is written.
    private static int begin(Parcel dest, int id) {
        dest.writeInt(id);
        return dest.dataPosition();
    }

    private static void end(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        int id = dest.readInt();
        dest.setDataPosition(start - 4);
        dest.writeInt(id | (end - start) << 16);
        dest.setDataPosition(end);
    }
}
