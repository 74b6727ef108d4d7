/*
 * Shows a full-screen house ad chosen from the static ads list and reports its lifecycle through
 * AdListener. The caller builds one object with a Context, sets a listener and calls showAd.
 * showAd shuffles ads, takes the first, records its app link and loads its interstitial image with
 * Glide; once both are present, checkLoaded fires onAdReady and the caller calls launchAd. The
 * activity Android then creates copies the listener, context and banner from static fields, shows
 * the image, opens the link on tap and reports onAdDismissed when destroyed. The call order is
 * construct, setListener, showAd, wait for onAdReady, launchAd.
 */
package media.photo.editor.tool.videoplayer.splashexit.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;

import media.photo.editor.tool.videoplayer.R;

public class PublisherInterstitial extends android.support.v7.app.AppCompatActivity {

    /**
     * Filled from outside; showAd shuffles it in place, so its order changes on every call.
     */
    public static ArrayList<AdItem> ads = new ArrayList<>();

    /**
     * The last object built with a Context. onCreate copies its listener and context, so building
     * another object before launch changes which callbacks the screen uses.
     */
    private static PublisherInterstitial instance = null;
    private static Bitmap banner = null;
    private static String clickUrl = "";
    /**
     * Static so the caller's object and the activity Android creates share them; adShowing, set by
     * launchAd, blocks new loads until resetState runs.
     */
    private static boolean adShowing = false, adLoaded = false;
    private static CountDownTimer timer;
    private boolean pending = false;
    private Context context;
    private AdListener listener;
    private ImageView bannerView, closeView;
    private boolean waiting = false;

    public PublisherInterstitial() {

    }

    /**
     * Registers itself as instance and clears ad state left by any earlier object.
     */
    public PublisherInterstitial(Context context) {
        this.context = context;
        instance = this;
        resetState();
    }

    /**
     * Clears the shared ad state; afterwards isAdLoaded is false and showAd may load again.
     */
    private static void resetState() {
        clickUrl = "";
        banner = null;
        adShowing = false;
        adLoaded = false;
    }

    private void loadBanner(String url) {
        if (context != null) {
            // The bitmap arrives asynchronously: success stores it and re-checks readiness,
            // failure reports an error and clears state.
            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    banner = resource;
                    checkLoaded();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    notifyError("Can't load ad try again");
                }

            });
        }
    }

    /**
     * Starts the image download first, then records the link and checks readiness. Either this
     * check or the one in the Glide callback may be the one that finds both the link and the
     * image.
     */
    private void loadAd(AdItem item) {
        try {
            loadBanner(item.getInterstitialLink());
            clickUrl = item.getAppLink();
            checkLoaded();
        } catch (Exception e) {
            notifyError("" + e.getMessage());
        }

    }

    private void notifyError(String error) {
        // State is reset before the listener hears the error, so isAdLoaded is already false
        // inside onAdFailed.
        resetState();
        if (listener != null)
            listener.onAdFailed(error);
    }

    // The ad counts as loaded once both the click URL and the banner bitmap are present
    private void checkLoaded() {
        // The adLoaded guard keeps onAdReady to one call per load even when checkLoaded runs
        // twice.
        if (!adLoaded) {
            if (!clickUrl.equalsIgnoreCase("") && banner != null) {
                adLoaded = true;
                if (listener != null)
                    listener.onAdReady();
            } else {
                adLoaded = false;
            }
        }
    }

    public Boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void launchAd() {
        // Does nothing without a context. adShowing is set after the start request, so showAd
        // refuses to load until the screen's state is reset.
        if (context != null) {
            Intent intent = new Intent(context, PublisherInterstitial.class);
            context.startActivity(intent);
            adShowing = true;
        }
    }

    public void showAd() {
        // Needs a network, a listener and no ad on screen; if any is missing it only logs and
        // marks the ad not loaded, with no listener call. A null or empty list reports No Ads
        // Found through onAdFailed.
        if (isOnline(context)) {
            if (listener != null) {
                if (!adShowing) {
                    String error = "No Ads Found";
                    if (ads == null || ads.size() <= 0)
                        notifyError(error);
                    else {
                        if (ads != null && ads.size() > 0) {
                            // Shuffling and then taking index 0 picks a random ad.
                            Collections.shuffle(ads);
                            try {
                                if (ads.get(0) != null)
                                    loadAd(ads.get(0));
                                else
                                    notifyError(error);
                            } catch (Exception e) {
                                notifyError("" + e.getMessage());
                            }
                        } else {
                        }
                    }
                } else {
                    adLoaded = false;
                    Log.v("PubAdInterstitial", "Can't load while showing ad.");
                }
            } else {
                adLoaded = false;
                Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
            }
        } else {
            adLoaded = false;
            Log.v("PubAdInterstitial", "Check your internet connection.");
        }
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void onBackPressed() {
        // Clears state before closing so a later showAd can load.
        resetState();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.publisher_interstitial1);
        // Android makes this screen, so it takes the listener and context of the instance that
        // launched it.
        if (instance != null) {
            listener = instance.listener;
            context = instance.context;
        }
        bannerView = findViewById(R.id.ivAdsBanner);
        closeView = findViewById(R.id.ivAdsClose);
        // banner is whatever the caller's load stored; launching before onAdReady leaves the view
        // without an image.
        bannerView.setImageBitmap(banner);
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (waiting) {
                    waiting = false;
                }
            }
        };

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing clears the shared state; onDestroy then reports onAdDismissed.
                resetState();
                finish();
            }
        });

        findViewById(R.id.ivAdsBanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // clickUrl is the chosen ad's app link; only a missing handler is caught, and
                    // it is shown as a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                } catch (ActivityNotFoundException e) {
                    if (context != null)
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever the activity is destroyed, including after the close and back paths, and
        // reports onAdDismissed through the listener copied in onCreate.
        resetState();
        if (listener != null)
            listener.onAdDismissed();
    }

    /**
     * A class with empty defaults, so callers override only the callbacks they need; the default
     * onAdDismissed also clears the shared state.
     */
    public static class AdListener {

        public void onAdReady() {
        }

        public void onAdFailed(String error) {

        }

        public void onAdDismissed() {
            resetState();
        }
    }
}
