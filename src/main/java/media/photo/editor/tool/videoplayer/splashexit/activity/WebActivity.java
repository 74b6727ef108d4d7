/*
 * Builds a WebView that runs JavaScript, opens zoomed out to the page width and allows pinch zoom.
 * It loads the privacy page only when a link is present. Its client keeps http and https pages
 * inside the view, hands any other scheme to the system, and shows WebView load errors as short
 * toasts.
 */
package media.photo.editor.tool.videoplayer.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

/**
 * Shows the page at AppConfig.privacyLink, which fetchApps fills from the privacy_link
 * field. The toolbar's up arrow closes it.
 */
public class WebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Setting the toolbar first makes it the bar these calls configure; the null check skips
        // this setup if no bar is available.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Privacy Policy");
        }

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // An initial scale of 1 percent lies below what the page can fit. Together with overview
        // mode and wide viewport below, the page opens zoomed out to show its full width.
        webView.setInitialScale(1);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load inside this view; any other scheme is handed to the system as an
                // ACTION_VIEW intent, and a message says so when no app can open it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // False lets the WebView load the page itself, so in-page navigation stays in
                    // this view.
                    return false;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                // True stops the WebView from loading the URL even when no app accepted it. For a
                // mailto: link, for example, the page stays where it was.
                return true;
            }
        });

        // With no link set, for example before a fetchApps response with a true status, the view
        // stays blank.
        if (AppConfig.privacyLink != null)
            webView.loadUrl(AppConfig.privacyLink);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; other items fall through to the
        // default handling.
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
