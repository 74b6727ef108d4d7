/*
 * Checks that the category screen, while offline, builds its grid from the cached category reply
 * only once the connectivity broadcast arrives. It also checks that tapping a tile opens the store
 * page for that app's package.
 */
package media.photo.editor.tool.videoplayer.splashexit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ActivityCatwiseMoreTest {
    @Test
    public void offlineShowsCachedCategoryAppsAndTapOpensStore() {
        // The category extra names which category the screen lists.
        ActivityCatwiseMore a = Robolectric.buildActivity(ActivityCatwiseMore.class,
                new Intent().putExtra("category", "Games")).setup().get();
        // A null active network makes the device offline, so the screen must fall back to the
        // cache.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The reply string, as CategoryLoader stores it.
        AppConfig.savePrefString(a, "server_category_get_json", "{\"status\":true,\"data\":["
                + "{\"application_name\":\"G\",\"package_name\":\"com.g\",\"banner\":\"http://127.0.0.1/g.png\"}]}");
        RecyclerView grid = a.findViewById(R.id.category_recycle_view);
        // No adapter yet: the grid is built by the broadcast receiver, not in onCreate.
        assertNull(grid.getAdapter());

        // The broadcast makes the screen read the reply saved above.
        SplashActivityTest.connectivityChanged(a);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).findViewById(R.id.llselect).performClick();
        assertEquals("market://details?id=com.g", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
