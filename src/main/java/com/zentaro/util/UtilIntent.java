/*
 * Starts or finishes activities and then sets their transition animations. Every start goes
 * through start, which attaches extras only when a bundle is given. Each finish method plays the
 * reverse pair of animations of its start method.
 */
package com.zentaro.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentaro.R;

public class UtilIntent {

    /**
     * Opens the activity sliding in from the right.
     */
    public static void intentDIY(Activity activity, Class<?> mClass) {
        intentDIY(activity, mClass, null);
    }

    public static void intentDIY(Activity activity, Class<?> mClass, Bundle bundle) {
        start(activity, mClass, bundle);
        // overridePendingTransition applies to the startActivity or finish just before it. Its
        // first resource animates the incoming screen and its second the outgoing one.
        activity.overridePendingTransition(R.anim.util_slide_in_right, R.anim.util_slide_out_left);
    }

    /**
     * Finishes the activity sliding out to the right, the reverse of intentDIY.
     */
    public static void finishDIY(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.util_slide_in_left, R.anim.util_slide_out_right);
    }

    /**
     * Opens the activity rising from the bottom over the current one.
     */
    public static void intentDIYBottomToTop(Activity activity, Class<?> mClass) {
        intentDIYBottomToTop(activity, mClass, null);
    }

    public static void intentDIYBottomToTop(Activity activity, Class<?> mClass, Bundle bundle) {
        start(activity, mClass, bundle);
        activity.overridePendingTransition(R.anim.util_bottom_in, R.anim.util_stay);
    }

    /**
     * Finishes the activity sinking to the bottom, the reverse of intentDIYBottomToTop.
     */
    public static void finishDIYBottomToTop(Activity activity) {
        activity.finish();
        // Here the roles swap: the revealed screen plays util_stay and the closing one plays
        // util_bottom_out.
        activity.overridePendingTransition(R.anim.util_stay, R.anim.util_bottom_out);
    }

    private static void start(Activity activity, Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(activity, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
