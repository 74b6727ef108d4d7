/*
 * Runs the exit screen offline from cached replies. It checks that the app grids, category lists,
 * new launches, ads and pages are rebuilt, and that tabs, category and app taps open the right
 * screens. It also checks that back and the exit panel buttons behave, and that the ad-refresh
 * task follows the screen's lifecycle. offlineWithCaches writes every cache the screen reads
 * before any test, and openOffline sends the connectivity broadcast that triggers the reload.
 * layout lays the whole window out so pager pages and grid rows exist before taps.
 */
package media.photo.editor.tool.videoplayer.splashexit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.videoplayer.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;

@RunWith(RobolectricTestRunner.class)
public class FinalExitActivityTest {
    Application app;

    // The raw replies, under the keys the loaders cache them.
    void cache(String key, String reply) throws Exception {
        // Reparsing turns the lenient test strings, with unquoted keys and single quotes, into
        // strict JSON, which is the form the loaders store.
        AppConfig.savePrefString(app, key, new JSONObject(reply).toString());
    }

    @Before
    public void offlineWithCaches() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Set before any screen reads it.
        AppConfig.imageBaseUrl = "http://127.0.0.1/";
        // one is an exit or splash app entry and cat is a category app entry.
        String one = "{application_name:'A',application_link:'market://details?id=a',icon_link:'http://127.0.0.1/a.png'}";
        String cat = "{application_name:'F',package_name:'com.f',banner:'http://127.0.0.1/f.png'}";
        // Two copies of the same app give the exit grid two tiles.
        cache("exit_json", "{status:true,ac_link:'market://dev',privacy_link:'http://127.0.0.1/p',data:[" + one + "," + one + "]}");
        cache("splash_json", "{status:true,data:[" + one + "]}");
        cache("server_category_json", "{status:true,data:[{server_category_name:'Games',server_category_banner:'http://127.0.0.1/g.png'}]}");
        cache("feature_category_json", "{status:true,data:[" + cat + "]}");
        // The package is changed so top apps can be told apart from featured apps.
        cache("top_category_json", "{status:true,data:[" + cat.replace("com.f", "com.t") + "]}");
        cache("top_new_launches_json", "{status:true,data:[{application_name:'N',package_name:'com.n',icon_link:'http://127.0.0.1/n.png'}]}");
        cache("ads_json", "{status:true,data:[{application_name:'Ad',application_link:'market://details?id=ad',"
                + "icon_link:'i',interstitial:'i',native:'n',banner:'b',desc:'d'}]}");
    }

    FinalExitActivity openOffline() {
        FinalExitActivity a = Robolectric.setupActivity(FinalExitActivity.class);
        // The screen reloads from the caches only when this broadcast arrives.
        SplashActivityTest.connectivityChanged(a);
        return a;
    }

    static void layout(View v) {
        // Two passes with exact 1080x1920 specs; the second lays out views the first one attached,
        // such as pager pages and their rows.
        for (int i = 0; i < 2; i++) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
    }

    @Test
    public void offlineRebuildsGridsCategoriesAndPagesFromCaches() {
        FinalExitActivity a = openOffline();
        // Two tiles from the two exit_json entries, and one from the single splash_json entry.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.ad_inter_recycle_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.ad_inter_recycle_view1)).getAdapter().getItemCount());
        // The more-apps link comes from ac_link in exit_json.
        assertEquals("market://dev", AppConfig.moreAppsLink);
        assertEquals("com.f", AppConfig.featureApps.get(0).getPackageName());
        assertEquals("com.t", AppConfig.topApps.get(0).getPackageName());
        assertEquals(1, AppConfig.newLaunchApps.size());
        assertEquals("market://details?id=ad", PubAdLoader.ads.get(0).getAppLink());
        // The pager holds two pages.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.container)).getAdapter().getCount());

        // Tab "Category", then a category opens its screen.
        ((ViewGroup) a.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        // Selecting the Category tab shows the ad area rl_ad4.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ad4).getVisibility());
        RecyclerView categories = a.findViewById(R.id.category_recycle_view);
        layout(a.getWindow().getDecorView());
        // A category card opens the category screen with that category's name as the extra.
        categories.getChildAt(0).findViewById(R.id.card_servercat).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityCatwiseMore.class.getName(), started.getComponent().getClassName());
        assertEquals("Games", started.getStringExtra("category"));
    }

    @Test
    public void featuredPageTileOpensTheStore() {
        FinalExitActivity a = openOffline();
        ((ViewGroup) a.findViewById(R.id.ntb_horizontal)).getChildAt(2).performClick();
        // The third tab shows rl_ad3 and hides rl_ad1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ad3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_ad1).getVisibility());
        ViewPager pager = a.findViewById(R.id.container);
        layout(a.getWindow().getDecorView());
        // The first pager page holds the featured grid.
        RecyclerView featured = pager.getChildAt(0).findViewById(R.id.category_recycle_view);
        featured.getChildAt(0).findViewById(R.id.llselect).performClick();
        // Tapping the featured app com.f opens its store page.
        assertEquals("market://details?id=com.f", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTogglesPanelAndDialogYesFinishesOk() {
        FinalExitActivity a = openOffline();
        View panel = a.findViewById(R.id.exit_dialog);
        // Back alternates the exit panel between shown and hidden.
        assertEquals(View.GONE, panel.getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        // The third back shows the panel again, so No can be tried.
        a.onBackPressed();
        a.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // No hides the panel and the screen stays open.
        assertFalse(a.isFinishing());

        a.findViewById(R.id.btnYes).performClick();
        // Yes opens a confirmation dialog rather than leaving at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_Yes).performClick();
        assertTrue(a.isFinishing());
        // Confirming finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void adRefreshStopsWhileTheScreenIsAwayAndResumesOnReturn() {
        ActivityController<FinalExitActivity> c = Robolectric.buildActivity(FinalExitActivity.class).setup();
        // The handler and task are private fields, so they are read by reflection.
        Handler handler = ReflectionHelpers.getField(c.get(), "handler");
        Runnable refresh = ReflectionHelpers.getField(c.get(), "adRefreshTask");
        // The refresh is queued while the screen is started; stopping must remove it and resuming
        // must queue it again.
        assertTrue(handler.hasCallbacks(refresh));
        c.pause().stop();
        assertFalse(handler.hasCallbacks(refresh));
        c.restart().resume();
        assertTrue(handler.hasCallbacks(refresh));
    }

    @Test
    public void unreadableExitAppsHideTheAdsPartAndRaiseThePanel() throws Exception {
        // An exit entry with only a name is unreadable, since the parsers reject an entry missing
        // a key.
        cache("exit_json", "{status:true,data:[{application_name:'A'}]}");
        FinalExitActivity a = openOffline();
        // With no readable exit apps, the ads part is hidden and the exit panel is raised at once.
        assertEquals(View.GONE, a.findViewById(R.id.adspart).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.exit_dialog).getVisibility());
    }
}
