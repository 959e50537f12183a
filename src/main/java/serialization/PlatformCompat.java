/*
 * Static wrappers over two Android calls. One sets the background activity start mode to 1 on
 * ActivityOptions, and the other adds visible line bounds to a CursorAnchorInfo builder.
 */
package serialization;

import android.app.ActivityOptions;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class PlatformCompat {
    public static ActivityOptions allowBackgroundStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
