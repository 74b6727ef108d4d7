/*
 * Backs an autocomplete dropdown. The full list is fixed at construction, and only filteredItems
 * is shown, so nothing appears until the first filter pass publishes its matches. performFiltering
 * builds a new match list on the filter's worker thread, and publishResults swaps it in and
 * refreshes the views.
 */
package tools.videoplayforiphone.com.Ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import media.photo.editor.tool.videoplayer.R;
import tools.videoplayforiphone.com.model.VideoItem;

/**
 * The search box's dropdown: the videos whose title contains the typed text, ignoring case.
 */
public class SearchAdapter extends BaseAdapter implements Filterable
{
  public List<VideoItem> filteredItems = new ArrayList<>();
  private final Context context;
  private final List<VideoItem> items;

  public SearchAdapter(Context context, List<VideoItem> items)
  {
    this.context = context;
    this.items = items;
  }

  public List<VideoItem> getItems()
  {
    return items;
  }

  @Override
  public int getCount()
  {
    return filteredItems.size();
  }

  @Override
  public VideoItem getItem(int position)
  {
    return filteredItems.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Reuses the recycled row when one is given; the row layout's root is cast straight to a
    // TextView.
    TextView title = (TextView) (convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false));
    title.setText(filteredItems.get(position).title);
    return title;
  }

  @Override
  public Filter getFilter()
  {
    return new Filter()
    {
      @Override
      protected FilterResults performFiltering(CharSequence constraint)
      {
        List<VideoItem> matches = new ArrayList<>();
        // A null constraint becomes the empty string, which every title contains, so cleared text
        // matches all titled videos. For example, "CAT" is lowered to "cat" and matches the title
        // "My Cat Video".
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (VideoItem item : items)
        {
          // Videos with no title are left out, whatever the text.
          if (item.title != null && item.title.toLowerCase().contains(text))
          {
            matches.add(item);
          }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void publishResults(CharSequence constraint, FilterResults results)
      {
        filteredItems = (List<VideoItem>) results.values;
        notifyDataSetChanged();
      }
    };
  }
}
