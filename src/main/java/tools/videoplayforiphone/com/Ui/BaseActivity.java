/*
 * An abstract AppCompatActivity that only requires subclasses to implement setupToolbar, which
 * takes a title resource id and a back flag.
 */
package tools.videoplayforiphone.com.Ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the library's screens: each sets up its own toolbar with a title and whether it can go
 * back.
 */
public abstract class BaseActivity extends AppCompatActivity
{
  public abstract void setupToolbar(int titleRes, boolean canGoBack);
}
