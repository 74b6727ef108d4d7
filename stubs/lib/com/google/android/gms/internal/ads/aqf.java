// Stand-in for Play services' com.google.android.gms.internal.ads.aqf: the interface behind the
// binder that formats.j carries.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface aqf extends IInterface {
}
