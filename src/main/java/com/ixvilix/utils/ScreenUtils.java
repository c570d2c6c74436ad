/*
 * Reports whether the window has a display cutout; below API 28 it always returns false.
 */
package com.ixvilix.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenUtils {

    /**
     * 是否刘海屏：API 28 起窗口报告了 display cutout。
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Root insets are null until the decor view is attached, so a call made that early
            // returns false.
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
