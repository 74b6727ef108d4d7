/*
 * Holds the service addresses, process-wide data lists and small preference helpers shared across
 * the package. The loaders build request URLs by joining these strings with a path, and store
 * fetched replies through the preference helpers. All preferences live in one private file named
 * after the app_name string resource. The static lists are plain mutable fields, so every class
 * that reads AppConfig sees the same objects.
 */
package media.photo.editor.tool.videoplayer.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.model.AppItem;
import media.photo.editor.tool.videoplayer.splashexit.model.CategoryItem;
import media.photo.editor.tool.videoplayer.splashexit.model.NewLaunchItem;
import media.photo.editor.tool.videoplayer.splashexit.model.FeatureItem;

public class AppConfig {
    /**
     * Appended after the path when the ad loaders build their URL, as serviceUrl + path + "/" +
     * appId.
     */
    public static String appId = "YOUR_APP_ID";
    public static String serviceUrl = "http://service-host.example/app/service";
    public static String servicePath = "/GS/media_photo_editor";
    /**
     * Ends with a slash, so the ad loaders prefix it directly to the image file names from the
     * reply.
     */
    public static String imageBaseUrl = "http://service-host.example/app/images/";
    public static String splashLinkPath = "/app_link/media_photo_editor_splash";
    public static String exitLinkPath = "/app_link/media_photo_editor_exit";
    public static String pubadsLinkPath = "/app_link/media_photo_editor_pubads";
    public static String pubadsNativeLinkPath = "/app_link/media_photo_editor_pubads_native";

    /**
     * Base for CategoryLoader, which appends one of the paths below; the ad loaders use serviceUrl
     * instead.
     */
    public static String apiBaseUrl = "http://category-host.example/app";
    public static String serverCategoryPath = "/serverCategory";
    /**
     * Ends with a question mark, so text appended to it becomes a query string.
     */
    public static String serverCategoryAppDataPath = "/serverCategoryAppData?";
    public static String topCategoryPath = "/topCategory";
    public static String featureCategoryPath = "/featureCategory";
    public static String newLaunchesPath = "/newLaunches";

    public static String privacyLink = "";
    public static String moreAppsLink = "";

    /**
     * These lists live as long as the process and are shared by every caller; nothing here clears
     * or synchronizes them.
     */
    public static ArrayList<AppItem> splashApps = new ArrayList<>();
    public static ArrayList<AppItem> exitApps = new ArrayList<>();
    public static ArrayList<FeatureItem> serverCategories = new ArrayList<>();

    public static ArrayList<CategoryItem> categoryApps = new ArrayList<>();
    public static ArrayList<CategoryItem> featureApps = new ArrayList<>();
    public static ArrayList<CategoryItem> topApps = new ArrayList<>();

    public static ArrayList<NewLaunchItem> newLaunchApps = new ArrayList<>();

    public static ArrayList<String> pendingIds = new ArrayList<>();

    /**
     * True only when an active network exists and reports itself connected; having no active
     * network gives false.
     */
    public static Boolean isNetworkConnected(Context host) {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * A null context returns an empty string, the same value as a missing key, so callers cannot
     * tell the two cases apart.
     */
    public static String getPrefString(Context context, String key) {
        if (context != null) {
            String showPrefference = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
            return showPrefference;
        } else {
            return "";
        }

    }

    /**
     * Unlike the getters there is no null check, so a null context throws. commit writes
     * synchronously on the calling thread, which for the loaders is the thread Volley delivers
     * responses on.
     */
    public static void savePrefString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePrefBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false both for a null context and for a key that was never saved.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean(key, false);
        } else {
            return false;
        }
    }
}
