package media.photo.editor.tool.videoplayer.splashexit.d;

import android.content.Context;
import android.util.Log;

import com.a.a.o;
import com.a.a.p;
import com.a.a.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.photo.editor.tool.videoplayer.splashexit.c.CategoryItem;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader {
    CategoriesListener listener;

    public CategoryLoader() {

    }


    public ArrayList<CategoryItem> parseCategories(JSONArray jsonArray) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryItem item = new CategoryItem();

                item.a(jsonArray.getJSONObject(i).getString("application_name"));
                item.b(jsonArray.getJSONObject(i).getString("package_name"));
                item.c(jsonArray.getJSONObject(i).getString("banner"));
                categories.add(item);
            }
        } catch (Exception e) {
            return null;
        }
        return categories;
    }

    public void loadCategories(final Context context, String urlPath, final String categoryType) {
        try {
            o requestQueue = com.a.a.a.o.a(context);
            String url = AppConfig.apiBaseUrl + urlPath;


            // method 1 is a POST request
            com.a.a.a.n request = new com.a.a.a.n(1, url,
                    new p.b<String>() {
                        @Override
                        public void a(String response) {
                            try {
                                Log.e("H Category", "  " + response);
                                if (response != null) {
                                    JSONObject res = new JSONObject(response);
                                    if (res != null) {
                                        if (res.getBoolean("status")) {
                                            AppConfig.savePrefBoolean(context, "server_category_get_json", true);
                                            JSONArray dataJson = res.getJSONArray("data");

                                            if (dataJson != null) {
                                                listener = (CategoriesListener) context;
                                                listener.onCategoriesLoaded(parseCategories(dataJson));
                                            }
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
                                e.printStackTrace();
                                listener = (CategoriesListener) context;
                                listener.onCategoriesLoaded(null);
                            }

                        }
                    }, new p.a_2() {
                @Override
                public void a(u error) {
                    listener = (CategoriesListener) context;
                    listener.onCategoriesLoaded(null);
                }
            }) {
                @Override
                protected Map<String, String> l() {
                    Map<String, String> params = new HashMap<>();
                    params.put("category_type", categoryType);

                    return params;
                }
            };
            requestQueue.a(request);
        } catch (Exception e) {
            e.printStackTrace();
            listener = (CategoriesListener) context;
            listener.onCategoriesLoaded(null);
        }
    }

    public interface CategoriesListener {
        public void onCategoriesLoaded(ArrayList<CategoryItem> categories);
    }
}
