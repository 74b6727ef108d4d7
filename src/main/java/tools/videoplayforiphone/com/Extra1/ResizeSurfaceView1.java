/*
 * A SurfaceView whose size callers set directly by rewriting its own layout params.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The video surface; adjustSize makes it lay out at the given size.
 */
public class ResizeSurfaceView1 extends SurfaceView {

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void adjustSize(int width, int height) {
        // Needs layout params already set, as they are once the view sits in a parent; before that
        // this is null.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
