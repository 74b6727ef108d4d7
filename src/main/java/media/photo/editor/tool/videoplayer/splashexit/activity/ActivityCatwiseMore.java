/*
 * Lists the apps of one category and opens a tapped app's store page. onCreate reads the
 * "category" extra, sets the title and label from it, and sets up the grid. reloadData then takes
 * one of two paths. Online, CategoryLoader reports through onCategoriesLoaded. Offline,
 * loadCategoryJson parses the cached "server_category_get_json" preference with the same loader.
 * Both paths end in showApps, which builds a new CategoryAdapter with this activity as the click
 * listener. A NetworkChangeReceiver, built with this activity, is registered in onResume and
 * unregistered in onPause.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.adapter.CategoryAdapter;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.videoplayer.splashexit.d.CategoryLoader;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a two-column grid of items for the category named by the "category" intent extra. The list
 * shown is always the one held in AppConfig.categoryApps, so click positions index into it.
 */
public class ActivityCatwiseMore extends AppCompatActivity implements CategoryAdapter.OnItemClickListener, CategoryLoader.CategoriesListener{


    TextView categoryText;
    Toolbar toolbar;
    /**
     * The category name from the intent extra; it is used as the toolbar title, the label text and
     * the loader's query.
     */
    String category;
    RecyclerView recyclerView;
    private CategoryLoader categoryLoader;
    /**
     * A new receiver is made in each onResume, and onPause unregisters that same instance, so the
     * two calls must stay paired.
     */
    private NetworkChangeReceiver networkReceiver;
    private Context context;

    /**
     * Results come back through onCategoriesLoaded, which replaces AppConfig.categoryApps.
     */
    private void loadCategories(String category) {
        // Passes the server path from AppConfig plus the category name, with this activity as the
        // callback target.
        categoryLoader.loadCategories(this, AppConfig.serverCategoryAppDataPath, category);
    }

    // Falls back to the web store when no market app can handle the link.
    private void openPlayStore(String categoryName, String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(
                            "market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // If no app can open the web page either, this second startActivity is outside any try
            // and its exception propagates to the caller.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showApps(ArrayList<CategoryItem> categories) {
        recyclerView.setAdapter(new CategoryAdapter(this, categories, this));
    }

    /**
     * Offline path. It expects cached JSON such as {"data":[...]}. An empty or absent preference
     * does nothing. An empty "data" array leaves the list and grid as they were. Malformed JSON or
     * a missing "data" key is caught and only logged.
     */
    private void loadCategoryJson() {
        String jsonData = AppConfig.getPrefString(this, "server_category_get_json");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();
                    // The loader's result replaces the empty list made on the line above.
                    categoryItems = categoryLoader.parseCategories(jsonArray);
                    AppConfig.categoryApps = categoryItems;
                    showApps(AppConfig.categoryApps);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
        // The position indexes AppConfig.categoryApps, so the adapter must be built from that same
        // list. The package name is passed as both arguments, and only the second one builds the
        // store link.
        String packageName = AppConfig.categoryApps.get(position).getPackageName();
        openPlayStore(AppConfig.categoryApps.get(position).getPackageName(), packageName);
    }

    @Override
    public void onCategoriesLoaded(ArrayList<CategoryItem> categories) {
        // A null result becomes an empty list, so AppConfig.categoryApps stays non-null for the
        // size check in reloadData and for lookups in onItemClick.
        if (categories == null)
            categories = new ArrayList<>();
        AppConfig.categoryApps = categories;
        showApps(AppConfig.categoryApps);
    }


    /**
     * Online, any list already held is shown at once and a fresh one is requested, so the grid can
     * be rebuilt twice. Offline, it falls back to the cached JSON. AppConfig.categoryApps must be
     * non-null here because size() is called on it.
     */
    public void reloadData() {
        if (AppConfig.isNetworkConnected(this)) {
            if (AppConfig.categoryApps.size() > 0) {
                showApps(AppConfig.categoryApps);
            }
            loadCategories(category);
        } else {
            loadCategoryJson();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apps_catwise);
        categoryLoader = new CategoryLoader();
        // getExtras() is dereferenced directly, so the starting intent must carry extras,
        // including "category".
        category = getIntent().getExtras().getString("category");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(category);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        categoryText = (TextView)findViewById(R.id.categorytxt);
        categoryText.setText(category);
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.category_recycle_view);
        // Fixed size means adapter content changes do not make the RecyclerView re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // This only works after onResume has registered the receiver; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
