/*
 * Catches the lift of a touch that lands in the right-hand strip where the end drawable sits, and
 * reports it to the listener instead of passing it on.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An AutoCompleteTextView whose right-hand drawable is a clear control: a tap on it calls the
 * OnClearListener.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
  private OnClearListener onClearListener;

  public ClearableAutoCompleteTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnClearListener(OnClearListener onClearListener)
  {
    this.onClearListener = onClearListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // getTotalPaddingRight covers the right drawable plus padding. On a 500 px view with 60 px of
    // that, a lift at x 440 or more counts as a clear tap. Without a listener, every touch goes to
    // the normal handling.
    if (event.getAction() == MotionEvent.ACTION_UP && onClearListener != null
            && event.getX() >= getWidth() - getTotalPaddingRight())
    {
      onClearListener.onClear();
      return true;
    }
    return super.onTouchEvent(event);
  }

  public interface OnClearListener
  {
    void onClear();
  }
}
