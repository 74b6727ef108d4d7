/*
 * Finds a child view by id, letting the caller's target type pick the return type without a cast.
 */
package media.photo.editor.tool.videoplayer.splashexit.e;

import android.view.View;

public class ViewUtils {
    public static <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }
}
