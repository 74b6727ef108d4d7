/*
 * Fetches the list of promoted apps for one category type from the category service and hands it
 * back to the calling screen. loadCategories sends the request and caches the raw reply in shared
 * preferences. parseCategories turns the reply's data array into CategoryItem objects, which go to
 * the context; the context must implement CategoriesListener. Every failure ends with the listener
 * receiving null instead of a list.
 */
package media.photo.editor.tool.videoplayer.splashexit.d;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader {
    /**
     * Reassigned by casting the context on every callback rather than set once, so the context
     * passed to loadCategories must implement CategoriesListener.
     */
    CategoriesListener listener;

    public CategoryLoader() {

    }


    /**
     * Builds one CategoryItem per element from its application_name, package_name and banner
     * strings, with banner stored as sent and no base URL added. An empty array gives an empty
     * list. One element that is not an object, or that lacks a key, makes the whole result null
     * rather than a partial list.
     */
    public ArrayList<CategoryItem> parseCategories(JSONArray jsonArray) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryItem item = new CategoryItem();

                item.setName(jsonArray.getJSONObject(i).getString("application_name"));
                item.setPackageName(jsonArray.getJSONObject(i).getString("package_name"));
                item.setBanner(jsonArray.getJSONObject(i).getString("banner"));
                categories.add(item);
            }
        } catch (Exception e) {
            return null;
        }
        return categories;
    }

    public void loadCategories(final Context context, String urlPath, final String categoryType) {
        try {
            // A new Volley queue is created on every call; the URL is apiBaseUrl followed by
            // urlPath.
            RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            String url = AppConfig.apiBaseUrl + urlPath;


            // POST form request whose body comes from the getParams override below.
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e("H Category", "  " + response);
                                if (response != null) {
                                    JSONObject res = new JSONObject(response);
                                    if (res != null) {
                                        if (res.getBoolean("status")) {
                                            // The raw reply is cached only when status is true,
                                            // and before data is read, so a reply whose data later
                                            // fails to parse is still stored.
                                            AppConfig.savePrefString(context, "server_category_get_json", response);
                                            JSONArray dataJson = res.getJSONArray("data");

                                            if (dataJson != null) {
                                                listener = (CategoriesListener) context;
                                                // parseCategories can itself return null, so the
                                                // listener may get null even on this success path.
                                                listener.onCategoriesLoaded(parseCategories(dataJson));
                                            }
                                        } else {
                                            listener = (CategoriesListener) context;
                                            listener.onCategoriesLoaded(null);
                                        }
                                    } else {
                                        listener = (CategoriesListener) context;
                                        listener.onCategoriesLoaded(null);
                                    }
                                } else {
                                    listener = (CategoriesListener) context;
                                    listener.onCategoriesLoaded(null);
                                }
                            } catch (Exception e) {
                                // Bad JSON, a missing status key, or an exception thrown by the
                                // listener during the success call all land here, so the listener
                                // can be called a second time, with null.
                                e.printStackTrace();
                                listener = (CategoriesListener) context;
                                listener.onCategoriesLoaded(null);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network, timeout and HTTP errors all report null, so callers cannot tell
                    // failure kinds apart.
                    listener = (CategoriesListener) context;
                    listener.onCategoriesLoaded(null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Sent as a form field holding the categoryType argument captured from
                    // loadCategories.
                    params.put("category_type", categoryType);

                    return params;
                }
            };
            requestQueue.add(request);
        } catch (Exception e) {
            // Reached when building or queueing the request throws; the listener then hears null
            // synchronously, before loadCategories returns.
            e.printStackTrace();
            listener = (CategoriesListener) context;
            listener.onCategoriesLoaded(null);
        }
    }

    /**
     * Implemented by the Context passed to loadCategories; the list argument is null on any
     * failure.
     */
    public interface CategoriesListener {
        public void onCategoriesLoaded(ArrayList<CategoryItem> categories);
    }
}
