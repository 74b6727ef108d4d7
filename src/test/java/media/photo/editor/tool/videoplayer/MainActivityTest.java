/*
 * Starts MainActivity under Robolectric and compares the content view's first child with a fresh
 * inflation of activity_main. The two must have the same view class and the same number of direct
 * children; nothing deeper is checked.
 */
package media.photo.editor.tool.videoplayer;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsActivityMain() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        View shown = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Inflating with a null parent gives a detached copy used only for comparison.
        View expected = a.getLayoutInflater().inflate(R.layout.activity_main, null);
        assertEquals(expected.getClass(), shown.getClass());
        assertEquals(((ViewGroup) expected).getChildCount(), ((ViewGroup) shown).getChildCount());
    }
}
