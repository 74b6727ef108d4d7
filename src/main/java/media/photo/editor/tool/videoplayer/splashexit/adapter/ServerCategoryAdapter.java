/*
 * Lists FeatureItem banners in a RecyclerView and forwards taps to an
 * OnServerCategoryClickListener. Each holder is inflated from item_server_category and attaches
 * its click handler to the card once, at creation. Binding only reloads the banner image for the
 * position. The adapter keeps the caller's list by reference, so what it shows follows that list.
 */
package media.photo.editor.tool.videoplayer.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.model.FeatureItem;

public class ServerCategoryAdapter extends RecyclerView.Adapter<ServerCategoryAdapter.ServerCategoryViewHolder> {
    Context context;
    ArrayList<FeatureItem> items = new ArrayList<>();
    OnServerCategoryClickListener listener;

    public ServerCategoryAdapter(Context context, ArrayList<FeatureItem> items, OnServerCategoryClickListener listener) {
        this.context = context;
        // Replaces the empty list from the field initializer with the caller's own list.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ServerCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        return new ServerCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerCategoryViewHolder holder, int position) {
        // Only the image is bound: the item's getBanner() value and ic_progress are passed before the
        // target view.
        Glide.with(context).load(items.get(position).getBanner()).placeholder(R.drawable.ic_progress).into(holder.categoryImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ServerCategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView categoryImage;

        public ServerCategoryViewHolder(View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.iv_catimage);
            // item_server_category must contain card_servercat, or setting the click listener
            // below fails.
            cardView = itemView.findViewById(R.id.card_servercat);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time and may be -1 while layout is
                    // changing. The listener receives it unchecked, and isLongClick is always
                    // false.
                    listener.onItemClick(view, getAdapterPosition(), false);
                }
            });
        }
    }

    public interface OnServerCategoryClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }
}
