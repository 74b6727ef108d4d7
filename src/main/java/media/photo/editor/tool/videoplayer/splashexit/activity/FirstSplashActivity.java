/*
 * Holds a first splash screen while an AdMob interstitial loads, then moves on to SplashActivity.
 * Three paths can move on: a 15-second timer, a 3-second delay after a load failure, and the
 * listener's b() callback. All three share the canProceed flag: each checks it, and whichever runs
 * first clears it, so the others then do nothing. When the ad is shown, SplashActivity is started
 * under it and this activity waits for the listener's c() to finish it. Otherwise
 * openSplashAndFinish starts SplashActivity and finishes at once.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import media.photo.editor.tool.videoplayer.R;

public class FirstSplashActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    boolean canProceed= false;
    Handler handler = new Handler();
    private void setupSplash() {
        setContentView(R.layout.activity_first_splash);
        // Fallback after 15,000 ms (1000 * 15), so the screen moves on even if the ad never
        // answers.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canProceed) {
                    openSplashAndFinish();
                }
            }
        }, 1000 * 15);
        loadInterstitial();

    }

    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // canProceed becomes true before any ad answer arrives, so the 15-second timer can move on
        // while a load is still pending.
        canProceed = true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // After a failure it waits 3,000 ms before moving on, still guarded by canProceed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canProceed) {
                            openSplashAndFinish();
                        }
                    }
                }, 1000*3);


            }

            @Override
            public void b() {
                // Moves on only when interstitialAd.a() returns true and no other path has run
                // yet. SplashActivity is started before show(), and this activity stays until c()
                // finishes it.
                if (interstitialAd.a() && canProceed) {
                    openSplashActivity();
                    canProceed = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void c() {
                finish();
            }

            @Override
            public void d() {
                super.d();
            }
        });
    }

    /**
     * Unlike openSplashAndFinish, this keeps the activity alive so the interstitial can be shown
     * from it.
     */
    private void openSplashActivity() {
        canProceed = false;
        Intent intent = new Intent(FirstSplashActivity.this, SplashActivity.class);
        startActivity(intent);
    }


    private void openSplashAndFinish() {
        canProceed = false;
        Intent intent = new Intent(FirstSplashActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupSplash();
    }

    @Override
    protected void onDestroy() {
        // Back or a turn ends this wait: its pending callbacks go, and a later load answer no
        // longer proceeds.
        canProceed = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
