/*
 * Shows promoted apps as cards with an icon and a name. Each card is sized to a quarter of the
 * display width, and a tap opens the item's link. Holders are built in onCreateViewHolder, which
 * sizes the root layout and attaches the click handler. onBindViewHolder then reloads the icon and
 * text for each position. Opening the link goes through an ACTION_VIEW intent, and if no activity
 * can take it, a Toast is shown instead.
 */
package media.photo.editor.tool.videoplayer.splashexit.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.model.AppItem;

public class SplashAppAdapter extends RecyclerView.Adapter<SplashAppAdapter.AppViewHolder> {
    Activity activity;
    ArrayList<AppItem> items = new ArrayList<>();
    /**
     * Written each time a holder is created, from the resources' display width in pixels.
     */
    private int screenWidth;

    public SplashAppAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        // Keeps the caller's list by reference, replacing the empty list from the field
        // initializer.
        this.items = items;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false));
    }

    @Override
    public void onBindViewHolder(SplashAppAdapter.AppViewHolder holder, int position) {
        // Each bind passes the item's getIcon() value and the ic_progress drawable before the target
        // icon.
        Glide
                .with(activity)
                .load(items.get(position).getIcon())
                .placeholder(R.drawable.ic_progress)
                .into(holder.appIcon);

        holder.appName.setText(items.get(position).getName());
        // The size is applied in sp, the default unit, on every bind.
        holder.appName.setTextSize(12);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public CardView cardView;
        private LinearLayout rootLayout;

        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.appicon);
            appName = itemView.findViewById(R.id.appname);
            // The selected state is what lets a marquee-ellipsized TextView scroll, if the layout
            // uses that ellipsize mode.
            appName.setSelected(true);
            cardView = itemView.findViewById(R.id.cardview_cardall);
            rootLayout = itemView.findViewById(R.id.card1);
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Fills metrics with the default display's values before the width is divided.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a display 1080 px wide gives 1080 / 4 = 270 px per card, with integer
            // division.
            int width = metrics.widthPixels / 4;
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The new params replace any the layout declared for card1, keeping only a width and
            // WRAP_CONTENT height.
            rootLayout.setLayoutParams(lparams);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only ActivityNotFoundException is caught. A bad position from
                    // getAdapterPosition would still throw.
                    try {
                        // getLink() must be a URI string that some installed app can handle.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getAdapterPosition()).getLink())));

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

}
