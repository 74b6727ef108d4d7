/*
 * Runs a full-screen exit screen that promotes other apps, lets the user browse them through a tab
 * bar, and asks for confirmation before finishing. App lists and categories come from
 * AppListLoader network callbacks or, when reloadData finds no connection, from JSON strings
 * cached in preferences. Both paths store their results in static AppConfig fields, and the grid
 * and category adapters are rebuilt from those fields. Back presses slide a bottom exit panel in
 * and out. Its Yes button leads to an AdMob interstitial or to an exit dialog carrying a Facebook
 * native ad, and the dialog's Yes finishes with RESULT_OK.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.adapter.ServerCategoryAdapter;
import media.photo.editor.tool.videoplayer.splashexit.adapter.SplashAppAdapter;
import media.photo.editor.tool.videoplayer.splashexit.adapter.SplashPagerAdapter;
import media.photo.editor.tool.videoplayer.splashexit.fragment.TabFragmentFactory;
import media.photo.editor.tool.videoplayer.splashexit.model.AppItem;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;
import media.photo.editor.tool.videoplayer.splashexit.model.FeatureItem;
import media.photo.editor.tool.videoplayer.splashexit.model.NewLaunchItem;
import media.photo.editor.tool.videoplayer.splashexit.model.TabItem;
import media.photo.editor.tool.videoplayer.splashexit.d.AppListLoader;
import media.photo.editor.tool.videoplayer.splashexit.e.ViewUtils;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.videoplayer.splashexit.pubads.AdItem;
import media.photo.editor.tool.videoplayer.splashexit.pubads.NativeAdsLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the category list and as the callback target for the requests
 * started in fetchExitApps and fetchCategoryData. Those callbacks touch views found in onCreate,
 * so fetches must only start after onCreate has run.
 */
public class FinalExitActivity extends AppCompatActivity implements ServerCategoryAdapter.OnServerCategoryClickListener,
        AppListLoader.AppListListener, AppListLoader.FeatureCategoriesCallback,
        AppListLoader.TopCategoriesCallback, AppListLoader.NewLaunchesCallback, AppListLoader.ExitCallback {

    /**
     * Wraps the promoted-app grids. It is hidden when a load yields no apps, and in that case the
     * exit panel is toggled instead.
     */
    LinearLayout adsPart;
    /**
     * The first grid shows AppConfig.exitApps or the cached exit_json apps, and the second shows
     * AppConfig.splashApps or the cached splash_json apps. Each is a four-column grid set up in
     * onCreate.
     */
    RecyclerView interAdRecycler, secondInterAdRecycler;
    /**
     * Shows AppConfig.serverCategories; taps come back through onItemClick with the row position.
     */
    RecyclerView categoryRecycler;
    /**
     * Created in loadInterstitial and requested once from onCreate; showExitAd checks it for null
     * before use.
     */
    InterstitialAd adMobInterstitial;
    ViewPager viewPager;
    /**
     * Used only as the root for finding the ViewPager in onCreate.
     */
    View decorView;
    /**
     * The bottom panel that asks whether to exit. Back presses and empty app loads flip it between
     * VISIBLE with a slide-up animation and GONE with a slide-down one, while the No button only
     * hides it.
     */
    RelativeLayout exitPanel;
    private SplashPagerAdapter tabPagerAdapter;
    NavigationTabBar navigationTabBar;
    /**
     * Filled in onCreate with one fragment per tabTitles entry, in title order, so the pager
     * adapter's pages line up with the titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Gets one TabItem per tabTitles entry, in the same order as fragments.
     */
    private ArrayList<Object> tabItems = new ArrayList<>();
    private String[] tabTitles = new String[]{"FEATURED", "TOP"};
    /**
     * Replaced in every onResume and unregistered in every onPause, so each resumed period has its
     * own registered receiver.
     */
    private NetworkChangeReceiver networkReceiver;
    /**
     * Parses cached JSON and issues the network fetches. It is created in onCreate, so every load
     * and fetch method needs onCreate to have run first.
     */
    private AppListLoader dataParser;
    /**
     * Used by loadAdsJson to turn cached ads_json data into AdItem entries for PubAdLoader.ads.
     */
    private NativeAdsLoader pubAdParser;
    /**
     * The exit panel's buttons, wired in onCreate: Yes goes to showExitAd, No hides the panel,
     * Home finishes and Rate opens the store page.
     */
    private TextView yesButton,noButton,homeButton, rateButton;
    /**
     * Stays null until the Facebook native ad finishes loading. An exit dialog built while it is
     * null hides its ad container.
     */
    private NativeAd fbNativeAd;
    /**
     * Created during activity construction, so it posts to the main thread where the views can be
     * touched.
     */
    Handler handler = new Handler();
    /**
     * Reschedules itself at the end of every run. After the first post at the end of onCreate,
     * loadPubAd therefore repeats every 3000 ms while the screen is shown: onStop removes it and
     * onRestart posts it again.
     */
    Runnable adRefreshTask = new Runnable() {
        @Override
        public void run() {
            Log.e("adload 3"," ");
            loadPubAd();
            // Queues the next run; removeCallbacks in onStop is the only thing that ends the loop.
            handler.postDelayed(adRefreshTask, 3000);
        }
    };

    /**
     * Builds the interstitial and its listener but requests no ad. requestAdMobAd does that and
     * must run afterwards, as onCreate does, or it finds the field null and skips.
     */
    private void loadInterstitial(Context context) {
        adMobInterstitial = new InterstitialAd(context);
        // set the ad unit ID
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        // Only the c callback does extra work: it opens the exit dialog. The other overrides just
        // call super.
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
                // fbNativeAd is read when the callback fires, so a native ad that loaded after the
                // interstitial was shown still appears in the dialog.
                showExitDialog(FinalExitActivity.this, fbNativeAd);
            }

            @Override
            public void d() {
                super.d();

            }

            @Override
            public void e() {
                super.e();

            }

            @Override
            public void f() {
                super.f();

            }
        });
    }


    /**
     * The boolean is passed straight through to fetchApps together with
     * AppConfig.exitLinkPath.
     */
    private void fetchExitApps(boolean onExit) {
        dataParser.fetchApps(this, AppConfig.exitLinkPath, onExit);
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one, so each call replaces
     * the whole grid. With four columns, for example, 9 apps fill 3 rows.
     */
    private void showInterAds(ArrayList<AppItem> apps) {
        SplashAppAdapter appAdapter = new SplashAppAdapter(this, apps);
        interAdRecycler.setAdapter(appAdapter);
    }

    /**
     * Same as showInterAds but for the second grid; callers pass AppConfig.splashApps or the apps
     * parsed from cached splash_json.
     */
    private void showSecondInterAds(ArrayList<AppItem> apps) {
        SplashAppAdapter appAdapter = new SplashAppAdapter(this, apps);
        secondInterAdRecycler.setAdapter(appAdapter);
    }

    /**
     * onItemClick indexes AppConfig.serverCategories by adapter position. Every caller passes
     * that same list, so positions line up; passing any other list would break that lookup.
     */
    private void showCategories(ArrayList<FeatureItem> featureCategories) {
        // This activity is both the context and the click listener, so taps on a category land in
        // onItemClick.
        ServerCategoryAdapter mCategoryAdapter = new ServerCategoryAdapter(this, featureCategories, this);
        categoryRecycler.setAdapter(mCategoryAdapter);
    }

    /**
     * Offline path for the first grid. It reads the exit_json preference, updates the more-apps
     * and privacy links when present, and shows the parsed apps. A null or empty parse hides the
     * ads area and toggles the exit panel. An empty preference string skips everything.
     */
    private void loadExitJson() {
        ArrayList<AppItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "exit_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                // optString returns an empty string for a missing key, so the isEmpty check keeps
                // an absent ac_link from overwriting the current AppConfig.moreAppsLink.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link")))
                    AppConfig.moreAppsLink = object.optString("ac_link");
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link")))
                    AppConfig.privacyLink = object.optString("privacy_link");
                // getJSONArray throws when data is missing or is not an array. The catch below
                // then ends the method with the links already updated and the grids untouched.
                JSONArray serverDataArray = object.getJSONArray("data");
                // An empty data array changes no view, so whatever the grid showed before stays.
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseApps(serverDataArray);
                    // Both no-data branches toggle exitPanel rather than just showing it, so a
                    // panel that is already visible gets hidden here.
                    if (dataItems == null) {
                        adsPart.setVisibility(View.GONE);
                        if (exitPanel.getVisibility() == View.GONE) {
                            exitPanel.setVisibility(View.VISIBLE);
                            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
                        } else {
                            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                            exitPanel.setVisibility(View.GONE);
                        }
                    } else if (dataItems.size() > 0) {
                            showInterAds(dataItems);
                    }else {
                        adsPart.setVisibility(View.GONE);
                        if (exitPanel.getVisibility() == View.GONE) {
                            exitPanel.setVisibility(View.VISIBLE);
                            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
                        } else {
                            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                            exitPanel.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offline path for the second grid, reading splash_json; the links are updated the same way as
     * in loadExitJson. The parse result goes straight to showSecondInterAds, and adsPart and
     * exitPanel are left as they are.
     */
    private void loadSplashJson() {
        ArrayList<AppItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link")))
                    AppConfig.moreAppsLink = object.optString("ac_link");
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link")))
                    AppConfig.privacyLink = object.optString("privacy_link");
                JSONArray serverDataArray = object.getJSONArray("data");
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseApps(serverDataArray);
                    showSecondInterAds(dataItems);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Issues four requests, each to its own AppConfig path, with this activity as the callback
     * target. The results are stored by the matching Loaded callbacks below, and only the server
     * categories redraw a view.
     */
    private void fetchCategoryData() {
        dataParser.fetchServerCategories(this, AppConfig.serverCategoryPath);
        dataParser.fetchFeatureCategories(this, AppConfig.featureCategoryPath);
        dataParser.fetchTopCategories(this, AppConfig.topCategoryPath);
        dataParser.fetchNewLaunching(this, AppConfig.newLaunchesPath);
    }

    /**
     * Replaces AppConfig.serverCategories and redraws the category list from it, matching what
     * onServerCategoriesLoaded does for fresh data.
     */
    private void loadServerCategories() {
        ArrayList<FeatureItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "server_category_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                JSONArray serverDataArray = object.getJSONArray("data");
                // An empty data array keeps the previous AppConfig.serverCategories and leaves the
                // list on screen as it was.
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseServerCategories(serverDataArray);
                    AppConfig.serverCategories = dataItems;
                    showCategories(AppConfig.serverCategories);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores cached feature categories in AppConfig.featureApps without touching any view. An
     * empty preference, an empty data array or a JSONException leaves the field as it was.
     */
    private void loadFeatureCategories() {
        ArrayList<CategoryItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "feature_category_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                JSONArray serverDataArray = object.getJSONArray("data");
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseFeatureApps(serverDataArray);
                    AppConfig.featureApps = dataItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached top categories end up in AppConfig.topApps, the same field
     * onTopCategoriesLoaded fills.
     */
    private void loadTopCategories() {
        ArrayList<CategoryItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "top_category_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                JSONArray serverDataArray = object.getJSONArray("data");
                // An empty or missing data array leaves AppConfig.topApps at its previous value.
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseTopApps(serverDataArray);
                    AppConfig.topApps = dataItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached new launches end up in AppConfig.newLaunchApps, the same field onNewLaunchingLoaded
     * fills.
     */
    private void loadNewLaunches() {
        ArrayList<NewLaunchItem> dataItems;
        String cacheString = AppConfig.getPrefString(this, "top_new_launches_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                JSONArray serverDataArray = object.getJSONArray("data");
                // An empty or missing data array leaves AppConfig.newLaunchApps at its previous
                // value.
                if (serverDataArray.length() != 0) {
                    dataItems = new ArrayList<>();
                    dataItems = dataParser.parseLaunchApps(serverDataArray);
                    AppConfig.newLaunchApps = dataItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the static PubAdLoader.ads list from cached ads_json, but only when its status flag is
     * true. A null parse becomes an empty list. A false status, an empty data array, a missing key
     * or malformed JSON leaves PubAdLoader.ads unchanged, since getBoolean and getJSONArray throw
     * into the catch.
     */
    private void loadAdsJson() {
        String cacheString = AppConfig.getPrefString(this, "ads_json");
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                if (object.getBoolean("status")) {
                    JSONArray serverDataArray = object.getJSONArray("data");
                    if (serverDataArray.length() != 0) {
                        ArrayList<AdItem> dataItems = new ArrayList<>();
                        dataItems = pubAdParser.parseAds(serverDataArray);
                        if (dataItems == null)
                            PubAdLoader.ads = new ArrayList<>();
                        else
                            PubAdLoader.ads = dataItems;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new PubAdLoader on every call, so adRefreshTask starts a separate load every 3000
     * ms. The placeholder is only replaced on success, so a failed refresh keeps the last ad on
     * screen.
     */
    private void loadPubAd() {
        final PubAdLoader loader=new PubAdLoader(this);
        loader.setListener(new PubAdLoader.PubAdLoadListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("adload finish"," ");
                FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent, so the XML root's layout params are not applied;
                // the view is attached to the placeholder below.
                LinearLayout pubNativeView=(LinearLayout)getLayoutInflater().inflate(R.layout.publisher_native,null);
                loader.bindIcon((ImageView)pubNativeView.findViewById(R.id.contentad_image));
                loader.bindCallToAction((View)pubNativeView.findViewById(R.id.contentad_call_to_action));
                // Clearing first keeps exactly one ad view in the placeholder across repeated
                // refreshes.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(pubNativeView);
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                Log.e("adload error"," "+error);
            }
        });
        loader.load();
    }

    /**
     * Does nothing until loadInterstitial has set the field.
     */
    private void requestAdMobAd() {
        if (adMobInterstitial != null) {
            // Initiate a request to load an ad.
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Reached from the exit panel's Yes button. When the interstitial is shown, the dialog appears
     * later through the listener's c callback set in loadInterstitial, so both paths end at
     * showExitDialog.
     */
    private void showExitAd() {
        // If an ad is available, show it. Otherwise, show the exit dialog directly.
        if (adMobInterstitial != null && adMobInterstitial.a()) {
            adMobInterstitial.show();
        } else {
            showExitDialog(this, fbNativeAd);
        }
    }

    /**
     * Loads the native ad asynchronously and only stores it in fbNativeAd on success. A dialog
     * opened before then gets null and hides its ad area. Errors are only logged, so fbNativeAd
     * stays null after a failure.
     */
    private void loadFacebookNativeAd() {

        final NativeAd nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
                fbNativeAd = nativeAd;
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.i("hiks", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Builds a new translucent dialog on each call. Its buttons close it, open the store page, or
     * finish this activity with RESULT_OK. A non-null nativeAd is rendered into native_ad_unit
     * with its title and call-to-action made clickable. A null one hides that container.
     */
    public void showExitDialog(Context context, NativeAd nativeAd) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_content_exitapp_dailog);
        dialog.setCancelable(true);
        // Cancelling through back or the close button only closes the dialog; the activity keeps
        // running.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        Button closeButton = (Button) dialog.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();

            }
        });
        Button rateUsButton = (Button) dialog.findViewById(R.id.btn_Rateus);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The market URI is tried first. If no activity can handle it, the same details
                // page is opened over http by whatever app handles web links.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document each time.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        Button dialogYesButton = (Button) dialog.findViewById(R.id.btn_Yes);
        dialogYesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A caller that started this activity with startActivityForResult sees the
                // confirmed exit as RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The star row opens the same store page as Rate Us, with the same flags and fallback.
        LinearLayout starButton = (LinearLayout) dialog.findViewById(R.id.ll_star);
        starButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        LinearLayout nativeAdContainer = (LinearLayout) dialog.findViewById(R.id.native_ad_unit);
        if (nativeAd != null) {
            // Inflated against the container so its layout params apply, but not attached yet
            // (false), because it is added explicitly just below after any old content is cleared.
            LinearLayout adUnit = (LinearLayout) (LayoutInflater.from(context).inflate(
                    R.layout.ad_unit, nativeAdContainer, false));
            if (nativeAdContainer != null) {
                nativeAdContainer.removeAllViews();
            }
            nativeAdContainer.addView(adUnit);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = (AdIconView) adUnit.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adUnit.findViewById(R.id.native_ad_title);
            TextView sponsoredLabel = (TextView) adUnit.findViewById(R.id.sponsored_label);
            MediaView nativeAdMedia = (MediaView) adUnit.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adUnit.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adUnit.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adUnit.findViewById(R.id.native_ad_call_to_action);
            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Add adChoices icon
            LinearLayout adChoicesContainer = (LinearLayout) adUnit.findViewById(R.id.ad_choices_container);
            // Each dialog gets its own AdChoices view built from the same nativeAd.
            com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registers the whole ad unit with its media and icon views; the list passed here
            // makes the title and call-to-action the clickable views.
            nativeAd.registerViewForInteraction(
                    adUnit,
                    nativeAdMedia,
                    nativeAdIcon,
                    Arrays.asList(new View[]{nativeAdTitle, nativeAdCallToAction}));
        } else {
            // With no ad the container is hidden, so the dialog shows only its buttons.
            nativeAdContainer.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * Opens ActivityCatwiseMore with the tapped category's name as the category extra. The
     * long-click flag is not read, so long and short taps act the same.
     */
    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
            // position indexes AppConfig.serverCategories, the list every showCategories call
            // builds its adapter from.
            String category = AppConfig.serverCategories.get(position).getName();
            Intent intent = new Intent(FinalExitActivity.this, ActivityCatwiseMore.class);
            intent.putExtra("category", category);
            startActivity(intent);

    }

    /**
     * Handles the result of fetchExitApps. A null or empty list hides the ads area and toggles the
     * exit panel. A non-empty list is stored in AppConfig.exitApps when onExit is true, the area
     * is shown, and both grids are redrawn from AppConfig.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> dataItems, boolean onExit) {
        if (dataItems == null) {
            adsPart.setVisibility(View.GONE);
            if (exitPanel.getVisibility() == View.GONE) {
                exitPanel.setVisibility(View.VISIBLE);
                exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
            } else {
                exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                exitPanel.setVisibility(View.GONE);
            }
        } else if (dataItems.size() > 0) {
            // When onExit is false, AppConfig.exitApps keeps its previous contents and is
            // still shown below.
            if (onExit) {
                if (dataItems != null && dataItems.size() > 0) {
                    adsPart.setVisibility(View.VISIBLE);
                    AppConfig.exitApps = dataItems;
                } else {
                    AppConfig.exitApps = new ArrayList<>();
                    adsPart.setVisibility(View.GONE);
                    if (exitPanel.getVisibility() == View.GONE) {
                        exitPanel.setVisibility(View.VISIBLE);
                        exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
                    } else {
                        exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                        exitPanel.setVisibility(View.GONE);
                    }
                }
            }
            // Both grids are redrawn from AppConfig, and the second from
            // AppConfig.splashApps as it currently stands.
            showInterAds(AppConfig.exitApps);
            showSecondInterAds(AppConfig.splashApps);
        } else {
            adsPart.setVisibility(View.GONE);
            if (exitPanel.getVisibility() == View.GONE) {
                exitPanel.setVisibility(View.VISIBLE);
                exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
            } else {
                exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                exitPanel.setVisibility(View.GONE);
            }
        }



    }

    @Override
    public void onServerCategoriesLoaded(ArrayList<FeatureItem> dataItems) {
        // A null result becomes an empty list, so AppConfig.serverCategories is never null after
        // this callback. The same holds for the three callbacks below and their fields.
        if (dataItems == null) {
            AppConfig.serverCategories = new ArrayList<>();
        } else {
            AppConfig.serverCategories = dataItems;
        }
        showCategories(AppConfig.serverCategories);
    }

    @Override
    public void onFeatureCategoriesLoaded(ArrayList<CategoryItem> dataItems) {
        if (dataItems == null) {
            AppConfig.featureApps = new ArrayList<>();
        } else {
            AppConfig.featureApps = dataItems;
        }
    }

    @Override
    public void onTopCategoriesLoaded(ArrayList<CategoryItem> dataItems) {
        if (dataItems == null) {
            AppConfig.topApps = new ArrayList<>();
        } else {
            AppConfig.topApps = dataItems;
        }
    }

    @Override
    public void onNewLaunchingLoaded(ArrayList<NewLaunchItem> dataItems) {
        if (dataItems == null) {
            AppConfig.newLaunchApps = new ArrayList<>();
        } else {
            AppConfig.newLaunchApps = dataItems;
        }
    }
    /**
     * Chooses the data source by connectivity. Online, it first redraws whatever AppConfig already
     * holds so the screen fills at once. It then fetches fresh exit apps and category data, and
     * their callbacks redraw again. Offline, every cached preference string is parsed instead. The
     * publisher ad is reloaded either way.
     */
    public void reloadData(){
        loadPubAd();
        if (AppConfig.isNetworkConnected(this)) {
            // size() is called directly, so AppConfig.exitApps, splashApps and serverCategories
            // must already be non-null when reloadData runs online.
            if (AppConfig.exitApps.size() > 0) {
                showInterAds(AppConfig.exitApps);
            }
            if (AppConfig.splashApps.size() > 0) {
                showSecondInterAds(AppConfig.splashApps);
            }
            if (AppConfig.serverCategories.size() > 0) {
                showCategories(AppConfig.serverCategories);
            }
            // true makes onAppsLoaded store the result in AppConfig.exitApps and show the ads
            // area.
            fetchExitApps(true);
            fetchCategoryData();
        } else {

            // Each cached loader works on its own; a missing or unparsable preference only leaves
            // that part as it was.
            loadExitJson();
            loadSplashJson();
            loadServerCategories();
            loadFeatureCategories();
            loadTopCategories();
            loadNewLaunches();
            loadAdsJson();
            loadPubAd();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so both window calls stay
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final_exit);
        // The interstitial is created before requestAdMobAd so the request is not skipped; the
        // native ad load starts right after.
        loadInterstitial(this);
        requestAdMobAd();
        loadFacebookNativeAd();
        // The parsers are created here, so no load or fetch method may run before this point.
        dataParser = new AppListLoader();
        pubAdParser = new NativeAdsLoader();
        adsPart = (LinearLayout) findViewById(R.id.adspart);
        ((LinearLayout) findViewById(R.id.moreapps)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever URI AppConfig.moreAppsLink holds, which is the cached
                // ac_link when one was loaded.
                Uri uri = Uri.parse(AppConfig.moreAppsLink);
                Intent goToPlay = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToPlay);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        final LinearLayout appsPage = (LinearLayout) findViewById(R.id.rl_ad1);
        final LinearLayout newReleasePage = (LinearLayout) findViewById(R.id.rl_ad3);
        final LinearLayout categoryPage = (LinearLayout) findViewById(R.id.rl_ad4);
        interAdRecycler = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        interAdRecycler.setHasFixedSize(true);
        interAdRecycler.setLayoutFrozen(true);
        // Four columns: for example, 10 apps lay out as rows of 4, 4 and 2.
        GridLayoutManager exitAppsLayoutManager = new GridLayoutManager(this, 4);
        exitAppsLayoutManager.setOrientation(LinearLayout.VERTICAL);
        interAdRecycler.setLayoutManager(exitAppsLayoutManager);

        secondInterAdRecycler = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        secondInterAdRecycler.setHasFixedSize(true);
        secondInterAdRecycler.setLayoutFrozen(true);
        GridLayoutManager splashAppsLayoutManager = new GridLayoutManager(this, 4);
        splashAppsLayoutManager.setOrientation(LinearLayout.VERTICAL);
        secondInterAdRecycler.setLayoutManager(splashAppsLayoutManager);

        categoryRecycler = (RecyclerView) findViewById(R.id.category_recycle_view);
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setLayoutFrozen(true);
        // Categories use a single vertical list, not a grid.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(LinearLayout.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);


        // colors must hold at least five parseable color strings, one per tab model below;
        // otherwise the array index or Color.parseColor throws.
        final String[] colors = getResources().getStringArray(R.array.default_preview);
        navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
        // Models are added in the index order that the selection listener uses: ic_top as 0,
        // ic_creative as 1, ic_new as 2, ic_more as 3 and ic_rateapp as 4.
        final ArrayList<NavigationTabBar.c> models = new ArrayList<>();
        models.add(
                new NavigationTabBar.c.a_2(
                        getResources().getDrawable(R.drawable.ic_top),
                        Color.parseColor(colors[0])
                )
                        .a(getResources().getDrawable(R.drawable.ic_top_h))
                        .b("100+")
                        .a("Top Apps")
                        .a()
        );
        models.add(
                new NavigationTabBar.c.a_2(
                        getResources().getDrawable(R.drawable.ic_creative),
                        Color.parseColor(colors[1])
                )
                        .a(getResources().getDrawable(R.drawable.ic_creative_h))
                        .b("Creative")
                        .a("Category")
                        .a()
        );
        models.add(
                new NavigationTabBar.c.a_2(
                        getResources().getDrawable(R.drawable.ic_new),
                        Color.parseColor(colors[2])
                )
                        .a(getResources().getDrawable(R.drawable.ic_new_h))
                        .b("New Apps")
                        .a("New Release")
                        .a()
        );
        models.add(
                new NavigationTabBar.c.a_2(
                        getResources().getDrawable(R.drawable.ic_more),
                        Color.parseColor(colors[3])
                )
                        .a(getResources().getDrawable(R.drawable.ic_more_h))
                        .b("More Now")
                        .a("More")
                        .a()
        );
        models.add(
                new NavigationTabBar.c.a_2(
                        getResources().getDrawable(R.drawable.ic_rateapp),
                        Color.parseColor(colors[4])
                )
                        .a(getResources().getDrawable(R.drawable.ic_rateapp_h))
                        .b("Rate us")
                        .a("Rate")
                        .a()
        );
        navigationTabBar.setModels(models);
        navigationTabBar.a(0, true);
        // Indexes 0 to 2 swap which of the three pages is visible. Index 3 opens
        // AppConfig.moreAppsLink, and 4 or any other index opens the store page. Both of those
        // return early after their own model.e() call, so every index calls model.e() once.
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.d() {
            @Override
            public void a(NavigationTabBar.c model, int index) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void b(NavigationTabBar.c model, int index) {
                // Index 1 shows categoryPage and index 2 shows newReleasePage, matching the
                // ic_creative and ic_new models.
                if (index == 0) {
                    appsPage.setVisibility(View.VISIBLE);
                    newReleasePage.setVisibility(View.GONE);
                    categoryPage.setVisibility(View.GONE);
                } else if (index == 1) {
                    appsPage.setVisibility(View.GONE);
                    newReleasePage.setVisibility(View.GONE);
                    categoryPage.setVisibility(View.VISIBLE);
                } else if (index == 2) {
                    appsPage.setVisibility(View.GONE);
                    newReleasePage.setVisibility(View.VISIBLE);
                    categoryPage.setVisibility(View.GONE);
                } else if (index == 3) {
                    model.e();
                    try {
                        Uri uri = Uri.parse(AppConfig.moreAppsLink);
                        Intent goToPlay = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToPlay);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                    return;
                } else {
                    model.e();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    return;
                }
                model.e();
            }

        });
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes the model list, so it must be below its five entries.
                final NavigationTabBar.c model = navigationTabBar.getModels().get(position);
                model.e();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After 500 ms, each model's d() is posted with a 100 ms stagger. With five models they
        // run 0, 100, 200, 300 and 400 ms after the outer runnable, so the last fires about 900 ms
        // after this post.
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    // The final local gives each inner runnable its own model instead of the loop
                    // index at the time it runs.
                    final NavigationTabBar.c model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.d();
                        }
                    }, i * 100);
                }
            }
        }, 500);
        // One fragment per title, created in title order, so the pager adapter's pages line up
        // with tabTitles.
        for (String title : tabTitles) {
            fragments.add(TabFragmentFactory.newInstance("Switch ViewPager " + title));
        }
        for (String title : tabTitles) {
            tabItems.add(new TabItem(title));
        }
        decorView = getWindow().getDecorView();
        tabPagerAdapter = new SplashPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // The view with id container under the decor view is used as a ViewPager and gets its
        // adapter next.
        viewPager = ViewUtils.findView(decorView, R.id.container);
        viewPager.setAdapter(tabPagerAdapter);
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton = (TextView) findViewById(R.id.btnYes);
        homeButton = (TextView) findViewById(R.id.btnHome);
        rateButton = (TextView) findViewById(R.id.btnRate);
        // exitPanel is assigned only here, near the end of onCreate. onBackPressed, the No button
        // and the load callbacks that toggle it all rely on this having run.
        exitPanel=(RelativeLayout) findViewById(R.id.exit_dialog);
        exitPanel.setSelected(true);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button uses an https store URL with NEW_TASK and CLEAR_TASK flags, unlike
                // the dialog's rate buttons. When nothing can open it, a toast is shown instead of
                // a second URI being tried.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home finishes without setResult, unlike the dialog's Yes button.
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitAd();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only hides the panel; when it is already hidden nothing happens.
                if (exitPanel.getVisibility() == View.VISIBLE) {
                    exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                    exitPanel.setVisibility(View.GONE);
                }
            }
        });
        // Starts the publisher-ad refresh loop, so the first timed load happens 3000 ms after
        // creation rather than at once.
        handler.postDelayed(adRefreshTask,3000);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly: it only toggles the exit panel, and leaving
        // goes through the panel's buttons or the exit dialog.
        if (exitPanel.getVisibility() == View.GONE) {
            exitPanel.setVisibility(View.VISIBLE);
            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
        } else {
            exitPanel.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
            exitPanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls must stay in matching lifecycle callbacks.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the refresh loop while the activity is not visible.
        handler.removeCallbacks(adRefreshTask);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart only follows onStop, so the loop is restarted exactly when onStop ended it;
        // the first start is the post at the end of onCreate.
        handler.postDelayed(adRefreshTask, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built on every resume because onPause unregistered the previous one;
        // it then receives CONNECTIVITY_ACTION broadcasts while the activity is resumed.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }
}
