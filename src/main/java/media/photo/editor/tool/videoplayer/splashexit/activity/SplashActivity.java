/*
 * Runs the main launch screen. It has buttons that start MainActivity1, open WebActivity or open a
 * more-apps link, a four-column grid of listed apps, and several ad sources. onCreate sets up the
 * publisher, Facebook and AdMob interstitials and the three loaders, then asks for storage
 * permissions. initAds fills data from the network, through loader callbacks that write
 * AppConfig.splashApps, PublisherInterstitial.ads and PubAdLoader.ads. Offline, it reads the
 * cached "splash_json" and "ads_json" preferences instead. Back opens FinalExitActivity for a
 * result, and this screen finishes only on RESULT_OK.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.adapter.SplashAppAdapter;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.videoplayer.splashexit.d.AppListLoader;
import media.photo.editor.tool.videoplayer.splashexit.model.AppItem;
import media.photo.editor.tool.videoplayer.splashexit.pubads.AdItem;
import media.photo.editor.tool.videoplayer.splashexit.pubads.InterstitialAdsLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.NativeAdsLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PublisherInterstitial;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;
import media.photo.editor.tool.videoplayer.splashexit.token.RegistrationIntentService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

public class SplashActivity extends AppCompatActivity implements AppListLoader.AppListListener, NativeAdsLoader.NativeAdsListener,
        InterstitialAdsLoader.InterstitialAdsListener {
    ImageView startButton, creationButton, moreButton;
    /**
     * adsPart is visible only while a non-empty app list is held; onAppsLoaded and loadSplashJson
     * toggle it.
     */
    LinearLayout privacyPolicyView, adsPart;
    private LinearLayout nativeAdContainer;

    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Built in loadPublisherInterstitial, whose onAdReady launches it right away.
     */
    private PublisherInterstitial publisherInterstitial;
    /**
     * Shown only from the start button, and only when a() returns true; the listener's c()
     * requests a new ad so it can be shown again.
     */
    private InterstitialAd adMobInterstitial;
    private AppListLoader appListLoader;

    private InterstitialAdsLoader interstitialAdsLoader;
    private NativeAdsLoader nativeAdsLoader;
    private RecyclerView appList;
    private NetworkChangeReceiver networkReceiver;

    private void loadFbInterstitial(Context context) {
        // Replaces any earlier instance; showFbInterstitial reads this field.
        fbInterstitial =
                new com.facebook.ads.InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        // The interstitial is shown only from onAdLoaded, and the other callbacks do nothing.
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                showFbInterstitial();

            }
        });
    }

    /**
     * Adds a missing permission to permissionsList. It returns false only when the permission is
     * missing and no rationale should be shown. Below Android M, or when the permission is
     * granted, it returns true and adds nothing. Example: READ_EXTERNAL_STORAGE was never asked
     * for, so shouldShowRequestPermissionRationale gives false; the list gains it and the result
     * is false.
     */
    private boolean checkPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }

        return true;
    }

    private void loadAdMobInterstitial(Context context) {
        // Only sets up the ad and its listener; onCreate calls loadAdMobAd right after to make the
        // first request.
        adMobInterstitial = new InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        adMobInterstitial.setAdListener(new AdListener() {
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
                // Requests a new ad each time the listener's c() fires, so showAdMobInterstitial
                // has one to show on a later tap.
                loadAdMobAd();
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
     * Builds a fresh SplashAppAdapter on each call, replacing the previous one. initAds can call
     * it with the held list, and onAppsLoaded calls it again with the new list.
     */
    private void showApps(ArrayList<AppItem> appItems) {
        appList.setAdapter(new SplashAppAdapter(this, appItems));
    }

    /**
     * Gathers each storage permission not yet granted and requests them together with code 1,
     * which onRequestPermissionsResult handles. Nothing is requested when both are already
     * granted.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            if (!checkPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!checkPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");

            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
            }
        }
    }

    /**
     * Must run after setContentView, since every view comes from activity_splash. It must also run
     * before initAds or any loader callback, because those use appList, adsPart and
     * nativeAdContainer.
     */
    private void setupViews() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        appList.setLayoutFrozen(true);
        // Four columns of listed apps, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appList.setLayoutManager(gridLayoutManager);

        adsPart = (LinearLayout) findViewById(R.id.adspart);
        privacyPolicyView = (LinearLayout) findViewById(R.id.privacypolicy);
        startButton = (ImageView) findViewById(R.id.ivStart);
        creationButton = (ImageView) findViewById(R.id.ivCreation);
        moreButton = (ImageView) findViewById(R.id.ivMore);

        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SplashActivity.this, WebActivity.class);
                startActivity(i);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity1.class);
                startActivity(i);
                // MainActivity1 is started first; the interstitial is then shown only if
                // showAdMobInterstitial finds a() true.
                showAdMobInterstitial();
            }
        });
        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the start button, but without any interstitial.
                Intent i = new Intent(getApplicationContext(), MainActivity1.class);
                startActivity(i);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppStore();
            }
        });
    }

    private void loadPublisherAds() {
        // This activity is passed as the listener; its onInterstitialAdsLoaded stores the result
        // in PublisherInterstitial.ads.
        interstitialAdsLoader.loadInterstitialAds(this, AppConfig.pubadsLinkPath);
    }

    private void loadPublisherNativeAds() {
        // The result lands in onAdsLoaded, which stores it in PubAdLoader.ads.
        nativeAdsLoader.loadNativeAds(this, AppConfig.pubadsNativeLinkPath);
    }

    private void registerToken() {
        // Registration service starts only while the "token" preference is false; once it is set,
        // this does nothing.
        if (AppConfig.getPrefBoolean(this, "token")) {

        } else {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    private void loadAppList() {
        // The false argument matches the onExit parameter of onAppsLoaded, which that method does
        // not read.
        appListLoader.fetchApps(this, AppConfig.splashLinkPath, false);
    }

    /**
     * Opens the "ac_link" URL kept in AppConfig.moreAppsLink and does nothing when it is
     * null or empty. The toast appears when no app can handle the URI.
     */
    private void openAppStore() {
        try {
            if (AppConfig.moreAppsLink != null && !AppConfig.moreAppsLink.equals("")) {
                Uri uri = Uri.parse(AppConfig.moreAppsLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Offline counterpart of loadAppList. It reads the cached "splash_json" and sets moreAppsLink
     * and privacyLink only when their keys hold text. optString gives an empty string for a
     * missing key, so the isEmpty test is what skips it. An empty "data" array leaves the grid,
     * adsPart and splashApps untouched. A missing "data" key throws and is caught, after the links
     * have already been set.
     */
    private void loadSplashJson() {
        String jsonData = AppConfig.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.moreAppsLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppItem> appItems = new ArrayList<AppItem>();
                    appItems = appListLoader.parseApps(jsonArray);
                    // An empty parse hides adsPart and stores an empty list, so
                    // AppConfig.splashApps stays non-null.
                    if (appItems != null && appItems.size() > 0) {
                        AppConfig.splashApps = appItems;
                        adsPart.setVisibility(View.VISIBLE);
                    } else {
                        adsPart.setVisibility(View.GONE);
                        AppConfig.splashApps = new ArrayList<AppItem>();
                    }
                    showApps(appItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the same "ads_json" cache as loadPublisherNativeAdsJson. A false "status" or an empty
     * "data" leaves PublisherInterstitial.ads unchanged, and a missing "status" throws and is
     * caught.
     */
    private void loadPublisherAdsJson() {
        String jsonData = AppConfig.getPrefString(this, "ads_json");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<AdItem> adItems = new ArrayList<AdItem>();
                        adItems = interstitialAdsLoader.parseInterstitialAds(jsonArray);
                        if (adItems == null)
                            adItems = new ArrayList<AdItem>();
                        PublisherInterstitial.ads = adItems;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same parse of "ads_json" as loadPublisherAdsJson, but it goes through
     * nativeAdsLoader.parseAds and stores into PubAdLoader.ads. A false "status" or an empty
     * "data" leaves that list unchanged.
     */
    private void loadPublisherNativeAdsJson() {
        String jsonData = AppConfig.getPrefString(this, "ads_json");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<AdItem> adItems = new ArrayList<AdItem>();
                        adItems = nativeAdsLoader.parseAds(jsonArray);
                        if (adItems == null)
                            adItems = new ArrayList<AdItem>();
                        PubAdLoader.ads = adItems;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before loadFbInterstitial has set the field. The listener's onAdLoaded also
     * calls this, so the ad is shown from there once it has loaded.
     */
    private void showFbInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.show();
        }
    }

    private void loadAdMobAd() {
        if (adMobInterstitial != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
        }
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // Shows the ad only when a() returns true; otherwise the start tap just navigates.
            if (adMobInterstitial.a()) {
                adMobInterstitial.show();
            }
        }
    }

    private void loadPublisherInterstitial() {
        publisherInterstitial = new PublisherInterstitial(this);
        publisherInterstitial.setListener(new PublisherInterstitial.AdListener() {
            @Override
            public void onAdReady() {
                super.onAdReady();
                Log.e("adload finish", " ");
                // The ad is launched as soon as it is ready, not in response to a button.
                publisherInterstitial.launchAd();
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);

                // Failures are only logged; no retry is made here.
                Log.e("error", " " + error);
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens FinalExitActivity with request code 1020.
        Intent intent = new Intent(this, FinalExitActivity.class);
        startActivityForResult(intent, 1020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 1020 closes this screen; any other result keeps it open.
        if (resultCode == RESULT_OK && requestCode == 1020) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The ad setup comes before the loaders and views are created. initAds and the loader
        // callbacks need those, so they can only work once onCreate has finished.
        loadPublisherInterstitial();
        registerToken();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        loadFbInterstitial(this);
        // At this point the ad has just been created. The listener's onAdLoaded calls
        // showFbInterstitial again to show it once it loads.
        showFbInterstitial();
        loadAdMobInterstitial(this);
        loadAdMobAd();

        appListLoader = new AppListLoader();
        interstitialAdsLoader = new InterstitialAdsLoader();
        nativeAdsLoader = new NativeAdsLoader();

        setupViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
    }

    /**
     * Fills adContainer from onAdLoaded. Until then the container's visibility is unchanged.
     */
    public void loadNativeAd(final LinearLayout adContainer) {

        final NativeAd nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // adContainer must be non-null, since it is used here before any check.
                adContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
                // Inflated with attachToRoot false so it can be added explicitly after
                // removeAllViews clears any earlier ad.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);

                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);

                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView
                        .findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView
                        .findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // Without a call to action, the button keeps its space in the layout but is
                // hidden.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SplashActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Only the title and the call-to-action button are registered as clickable; the
                // media and icon views are passed alongside them.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, Arrays.asList(new View[]{nativeAdTitle,
                        nativeAdCallToAction}));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged, and the container keeps whatever it showed before.
                Log.i("hiks", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Requires the receiver registered in onResume; unregistering one that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Request 1 comes from requestStoragePermissions. Both permissions start as
                // granted in the map and the results overwrite them, so one that was left out of
                // the request because it was already granted counts as granted. Example: only
                // WRITE is asked for and it is denied. The map then holds READ granted and WRITE
                // denied, so the toast shows and the activity finishes.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                } else {
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                                    Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onInterstitialAdsLoaded(ArrayList<AdItem> ads) {
        // Null and empty both become a new empty list, so PublisherInterstitial.ads is never set
        // to null here.
        if (ads == null || ads.size() <= 0)
            ads = new ArrayList<>();
        PublisherInterstitial.ads = ads;
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appItems, boolean onExit) {
        // A non-empty list is stored and adsPart is shown. Null or empty hides adsPart and stores
        // an empty list, keeping splashApps non-null for initAds.
        if (appItems != null && appItems.size() > 0) {
            AppConfig.splashApps = appItems;
            adsPart.setVisibility(View.VISIBLE);
        } else {
            adsPart.setVisibility(View.GONE);
            AppConfig.splashApps = new ArrayList<>();
        }
        showApps(AppConfig.splashApps);
    }

    @Override
    public void onAdsLoaded(ArrayList<AdItem> ads) {
        if (ads == null || ads.size() <= 0)
            ads = new ArrayList<>();
        // Native ad results go to PubAdLoader.ads, not to PublisherInterstitial.ads.
        PubAdLoader.ads = ads;
    }

    /**
     * Online, it requests the Facebook native ad and both publisher ad lists, shows any app list
     * already held, then fetches a fresh one. Offline, it restores the links, apps and both ad
     * lists from preferences. It must run after onCreate, since it uses the loaders and views set
     * up there.
     */
    public void initAds() {
        if (AppConfig.isNetworkConnected(this)) {
            loadNativeAd(nativeAdContainer);
            loadPublisherAds();
            loadPublisherNativeAds();
            // AppConfig.splashApps must be non-null here; both load paths store an empty
            // list rather than null.
            if (AppConfig.splashApps.size() > 0)
                showApps(AppConfig.splashApps);
            loadAppList();
        } else {
            loadSplashJson();
            loadPublisherAdsJson();
            loadPublisherNativeAdsJson();
        }
    }
}
