/*
 * Loads one publisher ad from the shared ads list. load() shuffles the list and hands its first
 * item to loadAd, which records the item's app link and fetches its native image with Glide as a
 * Bitmap. When the image arrives it is stored and onAdLoaded fires. An empty or null list, a null
 * pick, a thrown exception or a failed image load each go to onAdFailed. image stays null until
 * onAdLoaded, so bindIcon belongs after it; bindCallToAction opens clickUrl on each tap.
 */
package media.photo.editor.tool.videoplayer.splashexit.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The native publisher ad: picks one of ads, loads its native image and binds it with the ad's
 * app link.
 */
public class PubAdLoader {

    /**
     * Shared by every loader; load() shuffles it in place, so its order changes for every reader
     * after each call.
     */
    public static ArrayList<AdItem> ads = new ArrayList<>();

    private Context context;
    private PubAdLoadListener listener;
    private Bitmap image = null;
    private String clickUrl = "";

    public PubAdLoader(Context context) {
        this.context = context;
    }

    public void setListener(PubAdLoadListener listener) {
        this.listener = listener;
    }

    private void notifyError(String error) {
        if (listener != null)
            listener.onAdFailed(error);
    }

    private void loadAd(AdItem item) {
        // Set before the image request starts, so a tap on a bound view already uses this item's
        // link even if the image later fails.
        clickUrl = item.getAppLink();
        Glide.with(context).load(item.getNativeLink()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                image = resource;
                if (listener != null)
                    listener.onAdLoaded();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                notifyError("Can't load ad try again");
            }
        });
    }

    public void load() {
        String error = "No Ads Found";
        if (ads == null || ads.size() <= 0)
            notifyError(error);
        else {
            Collections.shuffle(ads);
            try {
                // After the shuffle, index 0 is a random pick; with three ads, each has a
                // one-in-three chance. A null pick fails the load rather than trying another item.
                if (ads.get(0) != null)
                    loadAd(ads.get(0));
                else
                    notifyError(error);
            } catch (Exception e) {
                // A null message becomes the text "null" through the string concatenation.
                notifyError("" + e.getMessage());
            }
        }
    }

    public void bindIcon(ImageView imageView) {
        imageView.setImageBitmap(image);
    }

    public void bindCallToAction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Both callbacks do nothing by default, so a caller overrides only the ones it needs.
     */
    public static class PubAdLoadListener {

        public void onAdLoaded() {
        }

        public void onAdFailed(String error) {

        }
    }
}
