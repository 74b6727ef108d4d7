/*
 * Robolectric tests of the exit screen and the per-category screen against CatalogServer, using
 * helpers from OnlineHomeTest. Before each test, OnlineHomeTest's serverUp runs and three static
 * AppConfig lists are replaced with fresh ones, so nothing a previous test left in them affects
 * this one's counts. One test checks that a reachable server fills the exit grids, categories,
 * pages, native ad and cached JSON, and that a category tap opens the right apps. The other stops
 * the server and checks the empty fallbacks.
 */
package media.photo.editor.tool.videoplayer.online;

import static media.photo.editor.tool.videoplayer.online.OnlineHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import devlight.io.library.ntb.NavigationTabBar;
import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.server.CatalogServer;
import media.photo.editor.tool.videoplayer.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.videoplayer.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.videoplayer.splashexit.activity.SplashActivity;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class OnlineExitTest {

    @Before
    public void serverUp() throws Exception {
        new OnlineHomeTest().serverUp();
        AppConfig.exitApps = new ArrayList<>();
        AppConfig.serverCategories = new ArrayList<>();
        AppConfig.categoryApps = new ArrayList<>();
    }

    // Back on the online home screen opens the exit screen, which loads when the network is up.
    static FinalExitActivity exitScreen(SplashActivity home) {
        home.onBackPressed();
        // The intent the back press started is reused to build the exit activity, so the activity
        // sees the same extras.
        Intent exit = shadowOf(home).getNextStartedActivity();
        FinalExitActivity e = Robolectric.buildActivity(FinalExitActivity.class, exit).setup().get();
        online(e);
        return e;
    }

    @Test
    public void exitOnlineFillsGridsCategoriesPagesAndAd() throws Exception {
        FinalExitActivity e = exitScreen(homeOnline());
        RecyclerView exitGrid = e.findViewById(R.id.ad_inter_recycle_view), categories = e.findViewById(R.id.category_recycle_view);
        FrameLayout adPlaceholder = e.findViewById(R.id.fl_adplaceholder);
        // The await condition covers every value the asserts below read: both grid adapters, a
        // child in the ad placeholder and the three non-empty AppConfig lists.
        await(() -> exitGrid.getAdapter() != null && categories.getAdapter() != null && adPlaceholder.getChildCount() > 0
                && AppConfig.newLaunchApps.size() > 0 && AppConfig.featureApps.size() > 0 && AppConfig.topApps.size() > 0);
        // Exact counts: 4 apps in the first exit grid, 5 in the second and 3 categories. They tie
        // this test to the server's catalog data.
        assertEquals(4, exitGrid.getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) e.findViewById(R.id.ad_inter_recycle_view1)).getAdapter().getItemCount());
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("com.sample.notes", AppConfig.featureApps.get(0).getPackageName());
        assertEquals("com.sample.frames", AppConfig.topApps.get(0).getPackageName());
        // The cached "top_new_launches_json" preference must hold a JSON object whose "data" array
        // has 3 entries.
        assertEquals(3, new JSONObject(AppConfig.getPrefString(e, "top_new_launches_json")).getJSONArray("data").length());
        assertEquals(2, ((ViewPager) e.findViewById(R.id.container)).getAdapter().getCount());
        assertNotNull(((ImageView) adPlaceholder.findViewById(R.id.contentad_image)).getDrawable());

        // The Category tab, then a tap on "Photo" opens its apps only, fetched by POST.
        ((NavigationTabBar) e.findViewById(R.id.ntb_horizontal)).a(1, true);
        assertEquals(View.VISIBLE, e.findViewById(R.id.rl_ad4).getVisibility());
        // A RecyclerView has no child rows until it is laid out, so getChildAt needs this first.
        layOut(categories);
        // Child 1 is the second card, which the next assert expects to be "Photo".
        categories.getChildAt(1).findViewById(R.id.card_servercat).performClick();
        Intent started = shadowOf(e).getNextStartedActivity();
        assertEquals("Photo", started.getStringExtra("category"));
        ActivityCatwiseMore c = Robolectric.buildActivity(ActivityCatwiseMore.class, started).setup().get();
        RecyclerView apps = c.findViewById(R.id.category_recycle_view);
        online(c);
        await(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0);
        assertEquals(2, apps.getAdapter().getItemCount());
        // Every listed app must be one of the two packages, so any app from another category fails
        // the test.
        for (CategoryItem item : AppConfig.categoryApps)
            assertTrue(item.getPackageName().matches("com.sample.(frames|collage)"));
        layOut(apps);
        apps.getChildAt(1).findViewById(R.id.llselect).performClick();
        // Tapping the second app must start an intent for the market details URI of its package.
        assertEquals("market://details?id=com.sample.collage", shadowOf(c).getNextStartedActivity().getDataString());

        // A category the server doesn't know: its failed reply empties the grid of Photo's apps.
        ActivityCatwiseMore unknown = Robolectric.buildActivity(ActivityCatwiseMore.class,
                new Intent().putExtra("category", "Unknown")).setup().get();
        RecyclerView none = unknown.findViewById(R.id.category_recycle_view);
        online(unknown);
        await(() -> none.getAdapter() != null && none.getAdapter().getItemCount() == 0);
        assertEquals(0, none.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerLeavesExitAndCategoryOnFallback() throws Exception {
        // Stopping the server first means every request in this test goes unanswered.
        CatalogServer.stop();
        // This time the exit screen is reached from a plain SplashActivity rather than through
        // homeOnline.
        FinalExitActivity e = exitScreen(Robolectric.setupActivity(SplashActivity.class));
        RecyclerView categories = e.findViewById(R.id.category_recycle_view);
        await(() -> categories.getAdapter() != null && e.findViewById(R.id.exit_dialog).getVisibility() == View.VISIBLE);
        // No exit apps: the grid part hides and the exit panel slides up.
        assertEquals(View.GONE, e.findViewById(R.id.adspart).getVisibility());
        assertEquals(View.VISIBLE, e.findViewById(R.id.exit_dialog).getVisibility());
        // There are no categories either: the category grid gets an adapter but no items.
        assertEquals(0, categories.getAdapter().getItemCount());

        ActivityCatwiseMore c = Robolectric.buildActivity(ActivityCatwiseMore.class,
                new Intent().putExtra("category", "Photo")).setup().get();
        RecyclerView apps = c.findViewById(R.id.category_recycle_view);
        online(c);
        await(() -> apps.getAdapter() != null);
        // The Photo category screen still builds an adapter, but with no apps.
        assertEquals(0, apps.getAdapter().getItemCount());
    }
}
