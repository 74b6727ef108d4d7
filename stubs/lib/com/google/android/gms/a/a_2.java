// Stand-in for Play services' com.google.android.gms.a.a_2: the object wrapper type passed across
// binders (a native ad handed to its view delegate).
package com.google.android.gms.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
