/*
 * Robolectric tests over the classes j, b and e of this package. Each test builds its input from
 * Android Parcel or View types, then asserts only on values those classes give back.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    /**
     * Rewinds to the start so CREATOR reads what was just written; otherwise reading would begin
     * at the end of the data.
     */
    private static j readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        return j.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void flagAndBinderRoundTrip() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // Written with flags 0; the test then expects a() to be true and b()'s binder to be the
        // very instance written.
        new j(true, binder).writeToParcel(parcel, 0);
        j read = readBack(parcel);
        assertTrue(read.a());
        assertSame(binder, read.b().asBinder());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Builds a parcel by hand with SafeParcelWriter, inside one object header: first a binder
        // under field id 7, then true under field id 1.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 7, new Binder(), false);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        j read = readBack(parcel);
        assertTrue(read.a());
        // The test expects the field id 1 value to be read and b() to be null.
        assertNull(read.b());
    }

    @Test
    public void holderRegistersForItsView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An anonymous b whose a() returns null serves as the ad for both holders.
        b ad = new b() {
            @Override
            public Object a() {
                return null;
            }
        };
        e holder = new e(view);
        holder.a(ad);
        assertSame(holder, e.a.get(view));
        // The first holder for a view stays.
        new e(view).a(ad);
        assertSame(holder, e.a.get(view));
    }
}
