/*
 * Looks up the platform's status_bar_height dimension by name and applies it as the height of a
 * placeholder view.
 */
package com.zentaro.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class UtilStatusBar {

    /**
     * Height of the system status bar in px, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is read.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Sizes the given placeholder view to the status bar height, so content under a translucent
     * status bar starts below it.
     */
    public static void setSystemStatusView(Activity activity, View view) {
        // The view must already have layout params, which means it was inflated in or added to a
        // parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }
}
