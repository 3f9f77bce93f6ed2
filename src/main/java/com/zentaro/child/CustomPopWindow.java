/*
 * Wraps a wrap-content PopupWindow whose options a builder collects. showAtLocation dims the host
 * activity when asked, and a dismiss listener restores full opacity. Dimming sets the alpha of the
 * activity's own window, so it takes effect only when the builder's context is an Activity.
 */
package com.zentaro.child;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made through {@link PopupWindowBuilder}. With the background dark, the activity
 * behind is dimmed while the popup shows.
 */
public class CustomPopWindow {
    /**
     * Window alpha while the popup shows: 0.7 leaves the activity at 70 percent opacity, and 1f
     * restores it.
     */
    private static final float BACKGROUND_DARK_ALPHA = 0.7f;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mIsBackgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mIsBackgroundDark = builder.mIsBackgroundDark;
        mPopupWindow = new PopupWindow(builder.mContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(builder.mFocusable);
        // An outside touch only dismisses a popup that has a background.
        if (builder.mOutsideTouchableDismiss) {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchableDismiss);
        // Runs on every dismissal, whichever path closes the popup, so the dim is always undone
        // with it.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mIsBackgroundDark) {
            setBackgroundAlpha(BACKGROUND_DARK_ALPHA);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Both the dim in showAtLocation and the restore on dismiss pass through here, so a popup
     * built without dimming never alters the activity window.
     */
    private void setBackgroundAlpha(float alpha) {
        if (mIsBackgroundDark && mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Every flag starts false, so a builder given only setView yields an undimmed popup that takes
     * no focus and does not close on an outside touch.
     */
    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private boolean mIsBackgroundDark;
        private boolean mFocusable;
        private boolean mOutsideTouchableDismiss;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideTouchableDismiss = dismiss;
            return this;
        }

        /**
         * The window is built from the builder's values at this moment, and setter calls made
         * afterwards do not reach it.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
