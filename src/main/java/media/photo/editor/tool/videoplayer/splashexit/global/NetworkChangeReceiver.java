/*
 * Reacts to broadcasts by asking the screen it was built for to reload: SplashActivity re-runs
 * initAds, while ActivityCatwiseMore and FinalExitActivity re-run reloadData. The intent's
 * contents are never read, so every broadcast the receiver is registered for triggers a reload.
 */
package media.photo.editor.tool.videoplayer.splashexit.global;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import media.photo.editor.tool.videoplayer.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.videoplayer.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.videoplayer.splashexit.activity.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context host;
    /**
     * A receiver made with this constructor has no host and ignores every broadcast.
     */
    public NetworkChangeReceiver(){

    }
    public NetworkChangeReceiver(Context host){
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hosts of any other type are ignored without notice.
        if(host!=null){
            if(host instanceof SplashActivity){
                ((SplashActivity)host).initAds();
            }else if(host instanceof ActivityCatwiseMore){
                ((ActivityCatwiseMore)host).reloadData();
            }else if(host instanceof FinalExitActivity){
                ((FinalExitActivity)host).reloadData();
            }
        }
    }
}
