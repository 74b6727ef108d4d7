/*
 * Fetches the self-promotion ad list from the ad service and passes it to the calling screen.
 * loadNativeAds sends a GET built from serviceUrl, the given path and appId, and stores the raw
 * reply in the ads_json preference. parseAds turns the data array into a list, and onAdsLoaded is
 * called on the context, which must implement NativeAdsListener. Request and parsing match
 * InterstitialAdsLoader; only the log tag and listener type differ. Every failure delivers null
 * instead of a list.
 */
package media.photo.editor.tool.videoplayer.splashexit.pubads;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeAdsLoader {

    /**
     * Obtained by casting the context at each callback, never set in advance.
     */
    NativeAdsListener listener;

    public NativeAdsLoader() {

    }


    /**
     * All or nothing: every element must be an object with application_name, application_link,
     * icon_link, interstitial, native, banner and desc, or the method returns null. An empty array
     * yields an empty list. Image names gain the imageBaseUrl prefix; the other strings are stored
     * unchanged.
     */
    public ArrayList<AdItem> parseAds(JSONArray jsonArray){
        ArrayList<AdItem> ads = new ArrayList<>();
        try{

            for(int i=0;i<jsonArray.length();i++){
                AdItem adItem = new AdItem();
                adItem.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                adItem.setAppLink(jsonArray.getJSONObject(i).getString("application_link"));
                adItem.setIconLink(jsonArray.getJSONObject(i).getString("icon_link"));
                adItem.setInterstitialLink(""+AppConfig.imageBaseUrl + jsonArray.getJSONObject(i).getString("interstitial"));
                adItem.setNativeLink(""+AppConfig.imageBaseUrl + jsonArray.getJSONObject(i).getString("native"));
                adItem.setBannerLink(""+AppConfig.imageBaseUrl + jsonArray.getJSONObject(i).getString("banner"));
                adItem.setDesc(jsonArray.getJSONObject(i).getString("desc"));
                ads.add(adItem);
            }
        }catch(Exception e){
            return null;
        }
        return ads;
    }

    public void loadNativeAds(final Context context, String path){
        try {
            // A fresh request queue is made per call.
            RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            // With path p and appId a, the URL is serviceUrl + p + "/" + a.
            String url = AppConfig.serviceUrl + path + "/" + AppConfig.appId;

            JSONObject request = new JSONObject();

            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox


                    .JsonObjectRequest(Request.Method.GET, url, request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Logging dereferences response before it is null-checked, so a null reply
                        // throws and reaches the catch, which reports null.
                        Log.e("custom native",response.toString());
                        if(response!=null) {
                            // Stored regardless of status, under the same key as
                            // InterstitialAdsLoader, so whichever reply arrives last wins.
                            AppConfig.savePrefString(context,"ads_json",response.toString());

                            if(response.getBoolean("status")){
                                JSONArray data = response.getJSONArray("data");
                                if(data!=null){
                                    listener = (NativeAdsListener) context;
                                    // parseAds returns null when any element is incomplete, so
                                    // this success path can still pass null.
                                    listener.onAdsLoaded(parseAds(data));

                                }else{
                                    listener = (NativeAdsListener) context;
                                    listener.onAdsLoaded(null);
                                }
                            }else{
                                listener = (NativeAdsListener) context;
                                listener.onAdsLoaded(null);
                            }
                        }else{
                            listener = (NativeAdsListener) context;
                            listener.onAdsLoaded(null);
                        }
                    }catch(Exception e){
                        // An exception from the listener's own onAdsLoaded also lands here and
                        // causes a second call, with null.
                        e.printStackTrace();
                        listener = (NativeAdsListener) context;
                        listener.onAdsLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Connection, timeout and HTTP errors look the same to the listener as an
                    // unusable reply.
                    listener = (NativeAdsListener) context;
                    listener.onAdsLoaded(null);
                }
            });
            requestQueue.add(jsonObjectRequest);
        }catch(Exception e){
            // Reached synchronously when the request cannot be built or queued.
            e.printStackTrace();
            listener = (NativeAdsListener) context;
            listener.onAdsLoaded(null);
        }
    }

    /**
     * The context handed to loadNativeAds must implement this; ads is null on any failure.
     */
    public interface NativeAdsListener {
        public void onAdsLoaded(ArrayList<AdItem> ads);
    }
}
