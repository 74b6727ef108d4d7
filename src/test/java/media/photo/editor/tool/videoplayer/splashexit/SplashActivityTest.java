/*
 * Checks the home screen while offline. It checks that the app grid, links and both ad lists come
 * back from cached replies once the connectivity broadcast arrives, and that its buttons open the
 * right screens. It also checks that the registration service starts on the first launch only.
 * connectivityChanged is shared with the other splash and exit tests.
 */
package media.photo.editor.tool.videoplayer.splashexit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.activity.SplashActivity;
import media.photo.editor.tool.videoplayer.splashexit.activity.WebActivity;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PublisherInterstitial;
import media.photo.editor.tool.videoplayer.splashexit.token.RegistrationIntentService;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // A null active network keeps every test offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // The sticky broadcast the host sends; the screen registered in onResume reloads from it.
    static void connectivityChanged(Context c) {
        c.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver's work on the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineHomeRestoresGridAndLinksFromSplashJson() throws Exception {
        // The raw reply, as AppListLoader.fetchApps caches it.
        JSONObject reply = new JSONObject("{status:true,privacy_link:'http://127.0.0.1/p',ac_link:'market://dev?id=me',"
                + "data:[{application_name:'One',application_link:'market://details?id=one',icon_link:'http://127.0.0.1/1.png'},"
                + "{application_name:'Two',application_link:'market://details?id=two',icon_link:'http://127.0.0.1/2.png'}]}");
        AppConfig.savePrefString(app, "splash_json", reply.toString());
        // Offline, both publisher ad lists come back from the ads_json cache.
        AppConfig.savePrefString(app, "ads_json", "{status:true,data:[{application_name:'A',application_link:'market://a',"
                + "icon_link:'i',interstitial:'i.png',native:'n.png',banner:'b.png',desc:'d'}]}");
        // The static ad lists are emptied so only the ads_json cache can fill them.
        PublisherInterstitial.ads = new ArrayList<>();
        PubAdLoader.ads = new ArrayList<>();
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        RecyclerView grid = a.findViewById(R.id.rvApplist);
        // Nothing is built until the broadcast arrives.
        assertNull(grid.getAdapter());

        connectivityChanged(a);
        // Two tiles, one per cached entry.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adspart).getVisibility());
        // Both links come from the cached reply's privacy_link and ac_link.
        assertEquals("http://127.0.0.1/p", AppConfig.privacyLink);
        assertEquals("market://dev?id=me", AppConfig.moreAppsLink);
        assertEquals("market://a", PublisherInterstitial.ads.get(0).getAppLink());
        assertEquals("market://a", PubAdLoader.ads.get(0).getAppLink());
        grid.measure(0, 0);
        // A fixed layout makes the grid attach its tiles so getChildAt finds them.
        grid.layout(0, 0, 1080, 1000);
        View tile = grid.getChildAt(1);
        assertEquals("Two", ((TextView) tile.findViewById(R.id.appname)).getText().toString());
        tile.findViewById(R.id.cardview_cardall).performClick();
        assertEquals("market://details?id=two", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Set before the screen starts, because the more button opens this link as an ACTION_VIEW
        // intent.
        AppConfig.moreAppsLink = "market://dev?id=me";
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        a.findViewById(R.id.ivMore).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://dev?id=me", more.getDataString());
        // The privacy button opens WebActivity.
        a.findViewById(R.id.privacypolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The start button and the creations button both open the video library.
        for (int id : new int[]{R.id.ivStart, R.id.ivCreation}) {
            a.findViewById(id).performClick();
            assertEquals(MainActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void registrationServiceRunsOnceAndSetsToken() {
        Robolectric.setupActivity(SplashActivity.class);
        // The first start of the home screen starts RegistrationIntentService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Running the service's work by hand sets the token preference to true.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
        assertTrue(AppConfig.getPrefBoolean(app, "token"));

        Robolectric.setupActivity(SplashActivity.class);
        // getNextStartedService takes each intent it returns, so null here means the second start
        // launched no service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
