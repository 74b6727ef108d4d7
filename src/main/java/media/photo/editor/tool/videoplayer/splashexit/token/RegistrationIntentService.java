/*
 * An IntentService whose only work, done on its worker thread for each start request, is storing
 * true under the "token" key through AppConfig.savePrefBoolean; the intent's contents are ignored.
 */
package media.photo.editor.tool.videoplayer.splashexit.token;

import android.app.IntentService;
import android.content.Intent;

import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

/**
 * Started from SplashActivity while the "token" preference is false. There is no push service to
 * register with, so it only records "token" as true and is not started again.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppConfig.savePrefBoolean(this, "token", true);
    }
}
