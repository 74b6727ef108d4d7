/*
 * Requests five JSON feeds over Volley, each as a GET, and hands the parsed result to a callback
 * that the Context argument itself must implement. Every received response is first stored raw in
 * preferences under a key fixed per feed. A true status then turns its data array into model
 * items, and any other outcome delivers null. Each fetch makes its own request queue and returns
 * at once, so results arrive later, except when building the request throws, which reports null
 * before returning. Only fetchApps also writes the global privacy and more-apps links.
 */
package media.photo.editor.tool.videoplayer.splashexit.d;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;
import media.photo.editor.tool.videoplayer.splashexit.model.AppItem;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;
import media.photo.editor.tool.videoplayer.splashexit.model.FeatureItem;
import media.photo.editor.tool.videoplayer.splashexit.model.NewLaunchItem;

public class AppListLoader {
    /**
     * Each listener field is overwritten with the cast Context right before it is called and is
     * not read anywhere else, so no listener carries over between requests.
     */
    private AppListListener appListener;
    private NewLaunchesCallback serverCategoryListener;
    private FeatureCategoriesCallback featureCategoryListener;
    private ExitCallback topCategoryListener;
    private TopCategoriesCallback newLaunchingListener;

    /**
     * The Context given to fetchApps must implement this. The list is null on any failure, and
     * onExit repeats fetchApps' flag so one receiver can tell splash and exit loads apart.
     */
    public interface AppListListener{ public void onAppsLoaded(ArrayList<AppItem> list, boolean onExit); }
    /**
     * Must be implemented by the Context given to fetchServerCategories, which delivers
     * FeatureItem lists or null.
     */
    public interface NewLaunchesCallback{ public void onServerCategoriesLoaded(ArrayList<FeatureItem> list); }
    /**
     * Must be implemented by the Context given to fetchFeatureCategories; receives CategoryItem
     * lists or null.
     */
    public interface FeatureCategoriesCallback {public void onFeatureCategoriesLoaded(ArrayList<CategoryItem> list);}
    /**
     * Must be implemented by the Context given to fetchTopCategories; receives CategoryItem lists
     * or null.
     */
    public interface ExitCallback {public void onTopCategoriesLoaded(ArrayList<CategoryItem> list);}
    /**
     * Must be implemented by the Context given to fetchNewLaunching; receives NewLaunchItem lists
     * or null.
     */
    public interface TopCategoriesCallback { public void onNewLaunchingLoaded(ArrayList<NewLaunchItem> list); }

    /**
     * Copies application_name, application_link and icon_link of each entry into an AppItem, in
     * array order. The result is all or nothing: with three entries where the second lacks
     * icon_link, getString throws and the method returns null rather than one item. An empty array
     * gives an empty list, and a null array ends in the catch and gives null.
     */
    public ArrayList<AppItem> parseApps(JSONArray array) {
        ArrayList<AppItem> list = new ArrayList<>();
        try {
            for(int i = 0; i < array.length(); i++) {
                AppItem item = new AppItem();
                item.setName(array.getJSONObject(i).getString("application_name"));
                item.setLink(array.getJSONObject(i).getString("application_link"));
                item.setIcon(array.getJSONObject(i).getString("icon_link"));

                list.add(item);
            }
            return list;

        } catch (Exception e) { return null; }
    }

    /* More Apps */
    public void fetchApps(final Context context, String pathUrl, final boolean onExit) {
        // The request is queued here. Later, onResponse caches the body, sets the global links and
        // calls onAppsLoaded with the parsed list, while every failure path calls onAppsLoaded
        // with null and the same onExit flag.
        try {
            // A new request queue is created on every call, so each fetch owns its own queue.
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            // Unlike the category feeds, the app id is appended: with pathUrl "p" the request goes
            // to serviceUrl followed by "p/" and then appId.
            String url = AppConfig.serviceUrl + pathUrl + "/" + AppConfig.appId;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("reponse1", response.toString());
                            if(response != null) {
                                // The body is cached before the status check, so even a
                                // false-status reply replaces the stored copy. onExit picks the
                                // key, which keeps the splash and exit copies apart.
                                if (onExit)
                                    AppConfig.savePrefString(context, "exit_json", response.toString());
                                else
                                    AppConfig.savePrefString(context, "splash_json", response.toString());
                                // A missing status field makes getBoolean throw, which lands in
                                // the catch below and reports null.
                                if (response.getBoolean("status")) {
                                    // These globals change only on a true status. A missing
                                    // privacy_link or ac_link ends with null after the cache is
                                    // already written. WebActivity loads privacyLink.
                                    AppConfig.privacyLink = response.getString("privacy_link");
                                    // getString also accepts a number and returns its text, so
                                    // ac_link need not be a JSON string.
                                    AppConfig.moreAppsLink = response.getString("ac_link");

                                    // A missing or non-array data field makes getJSONArray throw
                                    // and also ends in the catch. A null from parseApps is passed
                                    // on as is.
                                    JSONArray array = response.getJSONArray("data");
                                    if (array != null) {
                                        // The cast requires the Context to implement
                                        // AppListListener; the caller's Context is used, not a
                                        // separate listener object.
                                        appListener = (AppListListener) context;
                                        appListener.onAppsLoaded(parseApps(array), onExit);
                                    }
                                } else {
                                    appListener = (AppListListener) context;
                                    appListener.onAppsLoaded(null, onExit);
                                }
                            } else {
                                appListener = (AppListListener) context;
                                appListener.onAppsLoaded(null, onExit);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                            appListener = (AppListListener) context;
                            appListener.onAppsLoaded(null, onExit);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network and HTTP failures, and when the body cannot be parsed
                        // as a JSON object.
                        appListener = (AppListListener) context;
                        appListener.onAppsLoaded(null, onExit);
                    }
                });
            // Volley delivers the listener callbacks later on the main thread, after fetchApps has
            // returned.
            queue.add(jsonObjReq);

        } catch (Exception e) {
            // Reached if building the queue or request throws; null is then reported
            // synchronously, before fetchApps returns.
            e.printStackTrace();
            appListener = (AppListListener) context;
            appListener.onAppsLoaded(null, onExit);
        }
    }

    /**
     * Maps server_category_name and server_category_banner of each entry into a FeatureItem. As in
     * parseApps, one bad entry makes the whole result null, and an empty array gives an empty
     * list.
     */
    public ArrayList<FeatureItem> parseServerCategories(JSONArray array) {
        ArrayList<FeatureItem> list = new ArrayList<>();
        try {
            for(int i = 0; i < array.length(); i++) {
                FeatureItem item = new FeatureItem();
                item.setName(array.getJSONObject(i).getString("server_category_name"));
                item.setBanner(array.getJSONObject(i).getString("server_category_banner"));

                list.add(item);
            }
            return list;

        } catch (Exception e) { return null; }
    }

    /**
     * Requests apiBaseUrl plus pathUrl, with no app id appended, and caches the body under
     * server_category_json. The parsed list goes to onServerCategoriesLoaded, and no global link
     * is changed.
     */
    public void fetchServerCategories(final Context context, String pathUrl) {
        try {
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            String url = AppConfig.apiBaseUrl + pathUrl;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("reponseServerCat", response.toString());
                            if(response != null) {
                                AppConfig.savePrefString(context, "server_category_json", response.toString());
                                // A false status still leaves the freshly cached body in place and
                                // reports null.
                                if (response.getBoolean("status")) {
                                    JSONArray array = response.getJSONArray("data");
                                    if (array != null) {
                                        serverCategoryListener = (NewLaunchesCallback) context;
                                        // The parsed list may itself be null when an entry lacks
                                        // one of the two fields.
                                        serverCategoryListener.onServerCategoriesLoaded(parseServerCategories(array));
                                    }
                                } else {
                                    serverCategoryListener = (NewLaunchesCallback) context;
                                    serverCategoryListener.onServerCategoriesLoaded(null);
                                }
                            } else {
                                serverCategoryListener = (NewLaunchesCallback) context;
                                serverCategoryListener.onServerCategoriesLoaded(null);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                            serverCategoryListener = (NewLaunchesCallback) context;
                            serverCategoryListener.onServerCategoriesLoaded(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        serverCategoryListener = (NewLaunchesCallback) context;
                        serverCategoryListener.onServerCategoriesLoaded(null);
                    }
                });
            queue.add(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
            serverCategoryListener = (NewLaunchesCallback) context;
            serverCategoryListener.onServerCategoriesLoaded(null);
        }
    }

    /**
     * Maps application_name, package_name and banner of each entry into a CategoryItem, all or
     * nothing as in parseApps; parseTopApps does the same mapping.
     */
    public ArrayList<CategoryItem> parseFeatureApps(JSONArray array) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        try {
            for(int i = 0; i < array.length(); i++) {
                CategoryItem item = new CategoryItem();
                item.setName(array.getJSONObject(i).getString("application_name"));
                item.setPackageName(array.getJSONObject(i).getString("package_name"));
                item.setBanner(array.getJSONObject(i).getString("banner"));

                list.add(item);
            }
            return list;

        } catch (Exception e) { return null; }
    }

    /**
     * Same request and failure handling as fetchServerCategories, but cached under
     * feature_category_json and delivered through
     * FeatureCategoriesCallback.onFeatureCategoriesLoaded.
     */
    public void fetchFeatureCategories(final Context context, String pathUrl) {
        try {
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            String url = AppConfig.apiBaseUrl + pathUrl;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("reponseFeatureCat", response.toString());
                            if(response != null) {
                                AppConfig.savePrefString(context, "feature_category_json", response.toString());
                                if (response.getBoolean("status")) {
                                    JSONArray array = response.getJSONArray("data");
                                    if (array != null) {
                                        featureCategoryListener = (FeatureCategoriesCallback) context;
                                        // A null from parseFeatureApps is delivered the same way
                                        // as a failed request, so receivers cannot tell the two
                                        // apart.
                                        featureCategoryListener.onFeatureCategoriesLoaded(parseFeatureApps(array));
                                    }
                                } else {
                                    featureCategoryListener = (FeatureCategoriesCallback) context;
                                    featureCategoryListener.onFeatureCategoriesLoaded(null);
                                }
                            } else {
                                featureCategoryListener = (FeatureCategoriesCallback) context;
                                featureCategoryListener.onFeatureCategoriesLoaded(null);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                            featureCategoryListener = (FeatureCategoriesCallback) context;
                            featureCategoryListener.onFeatureCategoriesLoaded(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        featureCategoryListener = (FeatureCategoriesCallback) context;
                        featureCategoryListener.onFeatureCategoriesLoaded(null);
                    }
                });
            queue.add(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
            featureCategoryListener = (FeatureCategoriesCallback) context;
            featureCategoryListener.onFeatureCategoriesLoaded(null);
        }
    }

    /**
     * Same mapping as parseFeatureApps: application_name, package_name and banner per entry, with
     * null if any entry fails.
     */
    public ArrayList<CategoryItem> parseTopApps(JSONArray array) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        try {
            for(int i = 0; i < array.length(); i++) {
                CategoryItem item = new CategoryItem();
                item.setName(array.getJSONObject(i).getString("application_name"));
                item.setPackageName(array.getJSONObject(i).getString("package_name"));
                item.setBanner(array.getJSONObject(i).getString("banner"));

                list.add(item);
            }
            return list;

        } catch (Exception e) { return null; }
    }

    /**
     * Same pattern against apiBaseUrl, cached under top_category_json. The Context must implement
     * ExitCallback, whose onTopCategoriesLoaded receives the list or null.
     */
    public void fetchTopCategories(final Context context, String pathUrl) {
        try {
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            String url = AppConfig.apiBaseUrl + pathUrl;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("reponseTopsCat", response.toString());
                            if(response != null) {
                                AppConfig.savePrefString(context, "top_category_json", response.toString());
                                if (response.getBoolean("status")) {
                                    JSONArray array = response.getJSONArray("data");
                                    if (array != null) {
                                        topCategoryListener = (ExitCallback) context;
                                        // Receivers get null both for request failures and for a
                                        // data entry missing application_name, package_name or
                                        // banner.
                                        topCategoryListener.onTopCategoriesLoaded(parseTopApps(array));
                                    }
                                } else {
                                    topCategoryListener = (ExitCallback) context;
                                    topCategoryListener.onTopCategoriesLoaded(null);
                                }
                            } else {
                                topCategoryListener = (ExitCallback) context;
                                topCategoryListener.onTopCategoriesLoaded(null);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                            topCategoryListener = (ExitCallback) context;
                            topCategoryListener.onTopCategoriesLoaded(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        topCategoryListener = (ExitCallback) context;
                        topCategoryListener.onTopCategoriesLoaded(null);
                    }
                });
            queue.add(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
            topCategoryListener = (ExitCallback) context;
            topCategoryListener.onTopCategoriesLoaded(null);
        }
    }

    /**
     * Maps application_name, package_name and icon_link of each entry into a NewLaunchItem. It
     * returns null if any entry fails and an empty list for an empty array.
     */
    public ArrayList<NewLaunchItem> parseLaunchApps(JSONArray array) {
        ArrayList<NewLaunchItem> list = new ArrayList<>();
        try {
            for(int i = 0; i < array.length(); i++) {
                NewLaunchItem item = new NewLaunchItem();
                item.setName(array.getJSONObject(i).getString("application_name"));
                item.setPackageName(array.getJSONObject(i).getString("package_name"));
                item.setIcon(array.getJSONObject(i).getString("icon_link"));

                list.add(item);
            }
            return list;

        } catch (Exception e) { return null; }
    }

    /**
     * Uses serviceUrl like fetchApps but appends only pathUrl, without the app id. The result goes
     * to TopCategoriesCallback.onNewLaunchingLoaded.
     */
    public void fetchNewLaunching(final Context context, String pathUrl) {
        try {
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            String url = AppConfig.serviceUrl + pathUrl;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("reponseNewLaunching", response.toString());
                            if(response != null) {
                                // Cached under top_new_launches_json, which
                                // FinalExitActivity.loadNewLaunches reads.
                                AppConfig.savePrefString(context, "top_new_launches_json", response.toString());
                                // Only a true status reaches parsing; false delivers null while
                                // the cached body stays.
                                if (response.getBoolean("status")) {
                                    JSONArray array = response.getJSONArray("data");
                                    if (array != null) {
                                        newLaunchingListener = (TopCategoriesCallback) context;
                                        newLaunchingListener.onNewLaunchingLoaded(parseLaunchApps(array));
                                    }
                                } else {
                                    newLaunchingListener = (TopCategoriesCallback) context;
                                    newLaunchingListener.onNewLaunchingLoaded(null);
                                }
                            } else {
                                newLaunchingListener = (TopCategoriesCallback) context;
                                newLaunchingListener.onNewLaunchingLoaded(null);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                            newLaunchingListener = (TopCategoriesCallback) context;
                            newLaunchingListener.onNewLaunchingLoaded(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, HTTP and JSON parse failures all end here with a null list.
                        newLaunchingListener = (TopCategoriesCallback) context;
                        newLaunchingListener.onNewLaunchingLoaded(null);
                    }
                });
            queue.add(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
            newLaunchingListener = (TopCategoriesCallback) context;
            newLaunchingListener.onNewLaunchingLoaded(null);
        }
    }

}
