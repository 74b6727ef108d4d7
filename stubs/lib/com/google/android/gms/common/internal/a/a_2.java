// Stand-in for Play services' com.google.android.gms.common.internal.a.a_2: the abstract base of
// Parcelables written as tagged fields (see c, the writer, and b, the reader).
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
