/*
 * Shows a RecyclerView list of CategoryItem banners and reports taps to a caller-supplied
 * listener. onCreateViewHolder inflates appcatwise_item, and each holder wires its llselect layout
 * to the listener once, when it is created. onBindViewHolder then only swaps the image for the
 * current position. The list passed in is kept by reference, so changes the caller makes later
 * appear after the adapter is notified.
 */
package media.photo.editor.tool.videoplayer.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;
    ArrayList<CategoryItem> items = new ArrayList<>();
    OnItemClickListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items, OnItemClickListener listener) {
        this.context = context;
        // Replaces the empty list from the field initializer with the caller's own list.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.appcatwise_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // Only the image is bound, from the item's getBanner() value together with ic_progress; no text is
        // set.
        Glide
                .with(context)
                .load(items.get(position).getBanner())
                .placeholder(R.drawable.ic_progress)
                .into(holder.categoryImage);


    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.e("rrb", "getItemCount: " + items.size());
        return items.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout selectLayout;
        public ImageView categoryImage;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.appcatwise_img);
            // The layout must contain llselect, or the setOnClickListener call below fails when
            // the holder is built.
            selectLayout = itemView.findViewById(R.id.llselect);

            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows reordering. It can be
                    // RecyclerView.NO_POSITION (-1) during a layout change. isLongClick is always
                    // false here.
                    listener.onItemClick(view, getAdapterPosition(), false);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }

}
