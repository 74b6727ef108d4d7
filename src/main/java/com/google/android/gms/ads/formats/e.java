/*
 * Links a native ad to a container view. A holder keeps only a weak reference to the view and
 * registers itself under that view in the static map a. Both public overloads pull an
 * IObjectWrapper out of their ad and hand it to the private a(IObjectWrapper). That method passes
 * the wrapper on to the delegate b when one is present.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.avi;
import com.google.android.gms.internal.ads.ms;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class e {

    /**
     * Shared across all holders and keyed by view. Its weak keys let an entry drop once nothing
     * else holds its view.
     */
    public static WeakHashMap<View, e> a;
    private avi b;
    private WeakReference<View> c;

    static {
        a = new WeakHashMap<View, e>();
    }

    public e(View view) {
        c = new WeakReference<View>(view);
    }

    private final void a(IObjectWrapper wrapper) {
        View view = null;
        if (c != null) {
            view = c.get();
        }
        // If the view has already been collected, or c is null, nothing is registered or
        // forwarded.
        if (view == null) {
            ms.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // The first holder registered for a view stays in the map, and later holders for the same
        // view do not replace it.
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (b != null) {
            try {
                b.a(wrapper);
            } catch (RemoteException ex) {
                ms.b("Unable to call setNativeAd on delegate", ex);
            }
        }
    }

    public final void a(b nativeAd) {
        a((IObjectWrapper) nativeAd.a());
    }

    public final void a(k nativeAd) {
        a((IObjectWrapper) nativeAd.k());
    }
}
