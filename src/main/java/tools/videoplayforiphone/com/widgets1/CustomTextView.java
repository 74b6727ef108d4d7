/*
 * An AppCompatTextView subclass that adds nothing beyond the constructor used for XML inflation,
 * so layouts can name it directly.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The toolbar's title text.
 */
public class CustomTextView extends AppCompatTextView
{
  public CustomTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
