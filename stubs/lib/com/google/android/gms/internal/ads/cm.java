// Stand-in for Play services' com.google.android.gms.internal.ads.cm: a marker annotation on ad
// classes.
package com.google.android.gms.internal.ads;

public @interface cm {
}
