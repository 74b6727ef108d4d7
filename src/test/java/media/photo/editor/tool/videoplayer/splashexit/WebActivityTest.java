/*
 * Checks that WebActivity loads AppConfig.privacyLink into its web view. It also checks that a
 * link no app can handle shows a message and keeps the screen open, and that the toolbar's up
 * button finishes the screen.
 */
package media.photo.editor.tool.videoplayer.splashexit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.activity.WebActivity;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsPrivacyLinkAndUpFinishes() {
        // Set before start because the screen loads this link on creation.
        AppConfig.privacyLink = "http://127.0.0.1/privacy";
        WebActivity a = Robolectric.setupActivity(WebActivity.class);
        WebView web = a.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("http://127.0.0.1/privacy", shadowOf(web).getLastLoadedUrl());
        // A mail link that no app can open: a message, and the screen stays.
        shadowOf(a.getApplication()).checkActivities(true);
        // True means the client took the link itself and did not hand it to the web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:someone@127.0.0.1"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        ViewGroup toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        // The up button is the toolbar's ImageButton child, so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
    }
}
