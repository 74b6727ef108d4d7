/*
 * Shows AppConfig.featureApps in a two-column vertical grid through CategoryAdapter, with the
 * fragment as its click listener. A tap reads the package name at the tapped position from that
 * same list and opens its store listing. It tries a market: link first and falls back to the Play
 * Store web page when nothing handles that link.
 */
package media.photo.editor.tool.videoplayer.splashexit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.adapter.CategoryAdapter;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

public class HotAppsFragment extends Fragment implements CategoryAdapter.OnItemClickListener {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_hot, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.category_recycle_view);
        // Item changes do not resize the RecyclerView itself, which lets it skip a full relayout
        // on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2); //grid layout manager with 2 columns
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given AppConfig.featureApps as it stands when the view is created. Clicks
        // re-read the same global, so both must refer to the same ordered list.
        CategoryAdapter adapter = new CategoryAdapter(getContext(), AppConfig.featureApps, this);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    private void openStore(String storeUrl, String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
        String packageName = AppConfig.featureApps.get(position).getPackageName();
        openStore(AppConfig.featureApps.get(position).getPackageName(), packageName);
    }
}
