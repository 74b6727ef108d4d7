/*
 * Runs the home screen against a local CatalogServer and checks what live replies fill in: the app
 * grid and its links, the cached replies, and both publisher ad lists. It also checks that the
 * publisher interstitial shows, opens its ad and tells its listener on close. serverUp resets the
 * static AppConfig, PublisherInterstitial and PubAdLoader fields every test reads, because statics
 * outlive each test. online supplies a connected network and the connectivity broadcast, and await
 * pumps the main looper until asynchronous replies land. homeOnline chains these and returns once
 * the grid adapter and both ad lists are set.
 */
package media.photo.editor.tool.videoplayer.online;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.server.CatalogServer;
import media.photo.editor.tool.videoplayer.splashexit.activity.SplashActivity;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.pubads.AdItem;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PublisherInterstitial;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

// Against the server stand-in and its catalog.json (app id YOUR_APP_ID).
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeTest {

    @Before
    public void serverUp() throws Exception {
        // The server is started before any screen is built, so the first request a screen makes
        // already has an answer.
        CatalogServer.start();
        // The app id picks which catalog reply comes back; errorReplyLeavesHomeEmptyAndCachesIt
        // switches it to get a failed-status reply.
        AppConfig.appId = "YOUR_APP_ID";
        // The chained assignment empties both links, so an assertion on them can only pass from
        // values this test's reply sets.
        AppConfig.privacyLink = AppConfig.moreAppsLink = "";
        AppConfig.splashApps = new ArrayList<>();
        // Fresh lists make the size and identity checks in the await conditions reflect this
        // test's replies only.
        PublisherInterstitial.ads = new ArrayList<>();
        PubAdLoader.ads = new ArrayList<>();
    }

    // A connected network, then the host's sticky broadcast that the screen's receiver waits for.
    static void online(Context c) {
        // The shadow's NetworkInfo is Wi-Fi, CONNECTED, subtype 0, available and connected, so a
        // connectivity check on it reports online.
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // A sticky broadcast is kept, so a receiver that registers after it is sent still receives
        // it.
        c.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver and anything it posted to the main thread before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Volley and Glide deliver from their own threads through the main looper.
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; on timeout it returns quietly and the caller's
        // assertions fail instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Each idle runs results that worker threads posted to the main looper, which is what
            // can turn the condition true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static SplashActivity homeOnline() throws InterruptedException {
        // Granting these up front lets any permission check the screen makes pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        // The grid is looked up before going online so the await condition below can read its
        // adapter.
        RecyclerView grid = a.findViewById(R.id.rvApplist);
        online(a);
        // All three results come from separate requests in no fixed order, so the wait covers all
        // of them.
        await(() -> grid.getAdapter() != null && PubAdLoader.ads.size() > 0 && PublisherInterstitial.ads.size() > 0);
        return a;
    }

    static void layOut(RecyclerView grid) {
        // measure(0, 0) passes UNSPECIFIED specs; the following fixed layout makes the grid bind
        // and attach its tiles so getChildAt finds them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
    }

    @Test
    public void homeOnlineShowsServerAppsAndLoadsAdLists() throws Exception {
        SplashActivity a = homeOnline();
        RecyclerView grid = a.findViewById(R.id.rvApplist);
        // The catalog reply holds five apps, shown four to a row.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adspart).getVisibility());
        assertEquals(AppConfig.serviceUrl.replace("/service", "/privacy"), AppConfig.privacyLink);
        assertEquals("market://search?q=pub:Sample%20Studio", AppConfig.moreAppsLink);
        // The reply is cached under splash_json with the same five entries, which is what an
        // offline start restores.
        assertEquals(5, new JSONObject(AppConfig.getPrefString(a, "splash_json")).getJSONArray("data").length());

        layOut(grid);
        // Index 1 is the second tile, so the check covers order as well as content.
        View tile = grid.getChildAt(1);
        assertEquals("Photo Frames", ((TextView) tile.findViewById(R.id.appname)).getText().toString());
        tile.findViewById(R.id.cardview_cardall).performClick();
        assertEquals("market://details?id=com.sample.frames", shadowOf(a).getNextStartedActivity().getDataString());
        // The start button opens the video library.
        a.findViewById(R.id.ivStart).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Both publisher ad lists, with image links under imageBaseUrl, and the ads_json cache.
        for (ArrayList<AdItem> ads : new ArrayList[]{PublisherInterstitial.ads, PubAdLoader.ads}) {
            // Both lists are filled from the same ads reply: two ads, and the first ad's native
            // image path is imageBaseUrl + "native/" + package + ".png".
            assertEquals(2, ads.size());
            assertEquals("market://details?id=com.sample.music", ads.get(0).getAppLink());
            assertEquals(AppConfig.imageBaseUrl + "native/com.sample.music.png", ads.get(0).getNativeLink());
        }
        assertTrue(new JSONObject(AppConfig.getPrefString(a, "ads_json")).getBoolean("status"));
    }

    @Test
    public void publisherInterstitialShowsBannerAndOpensAdLink() throws Exception {
        // Called only so the static ad lists are filled before the library screen asks for an ad.
        homeOnline(); // the home screen loads the ad lists
        // Back on the video library asks for the publisher interstitial.
        MainActivity1 library = Robolectric.setupActivity(MainActivity1.class);
        library.onBackPressed();
        // peek leaves the intent in place, so getNextStartedActivity can still take it below.
        await(() -> shadowOf(library).peekNextStartedActivity() != null);
        Intent shown = shadowOf(library).getNextStartedActivity();
        assertEquals(PublisherInterstitial.class.getName(), shown.getComponent().getClassName());

        // Built from the very intent the library sent, so the screen sees the same extras.
        PublisherInterstitial ad = Robolectric.buildActivity(PublisherInterstitial.class, shown).setup().get();
        ImageView banner = ad.findViewById(R.id.ivAdsBanner);
        // A 480-pixel-high bitmap shows the banner image was actually fetched and decoded.
        assertEquals(480, ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
        banner.performClick();
        // showAd shuffles the list and shows its first ad.
        assertEquals(PublisherInterstitial.ads.get(0).getAppLink(), shadowOf(ad).getNextStartedActivity().getDataString());
        // The close button finishes the interstitial.
        ad.findViewById(R.id.ivAdsClose).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void closingTheAdTellsTheListenerOfItsLauncher() {
        // A one-element array lets the anonymous listener record the call.
        boolean[] dismissed = {false};
        // The listener is set on one instance, but the close happens on the activity built below,
        // a different object; the test requires it to be notified anyway.
        new PublisherInterstitial(RuntimeEnvironment.getApplication()).setListener(new PublisherInterstitial.AdListener() {
            @Override
            public void onAdDismissed() {
                dismissed[0] = true;
            }
        });
        ActivityController<PublisherInterstitial> ad = Robolectric.buildActivity(PublisherInterstitial.class).setup();
        ad.get().findViewById(R.id.ivAdsClose).performClick();
        // The flag is checked after full teardown, so it passes whether the notice comes at close
        // or during pause, stop or destroy.
        ad.pause().stop().destroy();
        assertTrue(dismissed[0]);
    }

    @Test
    public void errorReplyLeavesHomeEmptyAndCachesIt() throws Exception {
        // This app id gets a reply whose status is false.
        AppConfig.appId = "another-app";
        // The old list is kept so the wait can see it being replaced, which a size check could not
        // show when the list stays empty.
        ArrayList<AdItem> before = PublisherInterstitial.ads;
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        RecyclerView grid = a.findViewById(R.id.rvApplist);
        online(a);
        await(() -> grid.getAdapter() != null && PublisherInterstitial.ads != before);
        // A failed reply gives an empty grid, hides the ads part, leaves the privacy link empty
        // and leaves the interstitial list empty.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.adspart).getVisibility());
        assertEquals("", AppConfig.privacyLink);
        assertTrue(PublisherInterstitial.ads.isEmpty());
        // The failed-status reply still replaces the cache.
        assertFalse(new JSONObject(AppConfig.getPrefString(a, "splash_json")).getBoolean("status"));
    }
}
