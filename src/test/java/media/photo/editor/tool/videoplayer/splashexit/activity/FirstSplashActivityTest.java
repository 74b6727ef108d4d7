/*
 * Checks the launcher splash screen on the main looper's clock. After the ad no-fill, it opens the
 * home screen exactly 3 s later and finishes. Pressing back during the wait means nothing is
 * opened later.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashActivityTest {

    @Test
    public void noFillOpensHomeAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent resolving to FirstSplashActivity shows it is the app's entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstSplashActivity.class.getName(), launch.getComponent().getClassName());
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertNotNull(shadow.getContentView());

        // The no-fill has arrived; the home screen waits 3 s after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        // At 2999 ms nothing has started; one more millisecond reaches 3000 ms, which opens
        // SplashActivity and finishes the splash.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheWaitOpensNothingLater() {
        ActivityController<FirstSplashActivity> c = Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // Back during the wait, then teardown; even after 15 s of looper time nothing starts, so
        // the pending open is dropped.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
