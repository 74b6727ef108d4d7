/*
 * Keeps the running Application in a static field that onCreate sets, for callers with no Context
 * at hand; getInstance returns null before that.
 */
package tools.videoplayforiphone.com;

import android.app.Application;

/**
 * The application; getInstance() returns the running one.
 */
public class AppController1 extends Application {
    private static AppController1 instance;

    public static synchronized AppController1 getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
