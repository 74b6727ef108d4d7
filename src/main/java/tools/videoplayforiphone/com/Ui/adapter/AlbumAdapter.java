/*
 * Binds the folder list to album rows. Selection is kept as a SparseBooleanArray of positions that
 * holds only true entries, so its size is the selected count and any non-zero size means selection
 * mode. Every selection change redraws the row and calls the activity's updateSelectionState so
 * the screen can follow. A tap outside selection mode starts VideoPlayActivity1 for a result,
 * passing the folder's videos, its position as the group and a start position of 0.
 */
package tools.videoplayforiphone.com.Ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import media.photo.editor.tool.videoplayer.R;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoPlayActivity1;
import tools.videoplayforiphone.com.model.VideoFolder;

/**
 * The library's folder list. A long press toggles a folder's selection; while any folder is
 * selected a tap toggles too, otherwise a tap plays the folder.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder>
{
  /**
   * Used both to start the player and to report selection changes.
   */
  private final MainActivity1 activity;
  private final Context context;
  private List<VideoFolder> items;
  private final SparseBooleanArray selectedItems = new SparseBooleanArray();

  public AlbumAdapter(MainActivity1 activity)
  {
    this(activity, activity, new ArrayList<VideoFolder>());
  }

  public AlbumAdapter(MainActivity1 activity, Context context, List<VideoFolder> items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position)
  {
    VideoFolder folder = items.get(position);
    holder.name.setText(folder.getName());
    holder.count.setText(folder.getVideoCount() + " videos");
    // The highlight is recomputed from selectedItems on every bind, so a recycled row never keeps
    // another row's color.
    holder.itemView.setBackgroundColor(selectedItems.get(position)
            ? ContextCompat.getColor(context, R.color.album_selected) : Color.TRANSPARENT);
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        // The position is read at event time instead of being captured at bind time, so the row's
        // current place is used even after items shift.
        toggleSelection(holder.getAdapterPosition());
        // Returning true consumes the long press, so the click listener does not also fire for it.
        return true;
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int position = holder.getAdapterPosition();
        if (isSelectionMode())
        {
          toggleSelection(position);
          return;
        }
        Intent intent = new Intent(activity, VideoPlayActivity1.class);
        intent.putExtra("type", "folder");
        // VideoItem is Serializable, so the whole ArrayList travels in the intent as one extra.
        intent.putExtra("Data", items.get(position).getVideos());
        // The group is the row position as a string, for example "2" for the third row.
        intent.putExtra("group", String.valueOf(position));
        intent.putExtra("position", 0);
        // Request code 200 marks this launch when the result comes back to the activity.
        activity.startActivityForResult(intent, 200);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  private void toggleSelection(int position)
  {
    // For example, toggling a selected row 3 deletes key 3; if no other keys remain,
    // isSelectionMode turns false and the next tap plays again.
    setSelected(position, !selectedItems.get(position));
    activity.updateSelectionState(context);
  }

  public void setSelected(int position, boolean selected)
  {
    if (selected)
    {
      selectedItems.put(position, true);
    } else
    {
      selectedItems.delete(position);
    }
    notifyItemChanged(position);
  }

  public int getSelectedCount()
  {
    return selectedItems.size();
  }

  /**
   * Returns the adapter's own array, so a caller that edits it must refresh the rows and the
   * selection state itself.
   */
  public SparseBooleanArray getSelectedItems()
  {
    return selectedItems;
  }

  public boolean isSelectionMode()
  {
    return selectedItems.size() > 0;
  }

  /**
   * Unselects every folder and brings the screen out of selection mode.
   */
  public void clearSelections()
  {
    selectedItems.clear();
    // A full refresh, because every row highlighted before has to repaint.
    notifyDataSetChanged();
    activity.updateSelectionState(context);
  }

  public void setItems(List<VideoFolder> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder
  {
    TextView name, count;

    ViewHolder(View itemView)
    {
      super(itemView);
      name = itemView.findViewById(R.id.album_name);
      count = itemView.findViewById(R.id.album_count);
    }
  }
}
