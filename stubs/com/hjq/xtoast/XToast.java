/*
 * Replacement for com.hjq.xtoast.XToast (not served here): a floating toast window over one
 * activity, added through the activity's WindowManager, that can be dragged around and whose child
 * views take clicks. Only the calls AdvertModel makes. A duration of 0 keeps it shown until the
 * activity is destroyed.
 */
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class XToast {

    /** Click on a child view of the toast. */
    public interface OnClickListener {
        void onClick(XToast toast, View view);
    }

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
    private final DragLayout mDecorView;
    private boolean mDraggable;
    private int mDuration;
    private boolean mShowing;
    private final Runnable mCancelRunnable = this::cancel;

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mDecorView = new DragLayout(activity);
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.windowAnimations = android.R.style.Animation_Toast;
        // Touches outside the toast and the keys stay with the activity.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // The window belongs to the activity, so it goes when the activity goes.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == mActivity) {
                    cancel();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public XToast setContentView(int layoutId) {
        mDecorView.removeAllViews();
        LayoutInflater.from(mActivity).inflate(layoutId, mDecorView, true);
        return this;
    }

    public XToast setDraggable() {
        mDraggable = true;
        return this;
    }

    /** Milliseconds until the toast closes itself; 0 keeps it shown. */
    public XToast setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public XToast setImageDrawable(int viewId, int drawableId) {
        ((ImageView) mDecorView.findViewById(viewId)).setImageResource(drawableId);
        return this;
    }

    public XToast setGravity(int gravity) {
        mWindowParams.gravity = gravity;
        return this;
    }

    public XToast setOnClickListener(int viewId, OnClickListener listener) {
        mDecorView.findViewById(viewId).setOnClickListener(view -> listener.onClick(this, view));
        return this;
    }

    public XToast show() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mWindowParams);
        } else {
            mWindowManager.addView(mDecorView, mWindowParams);
            mShowing = true;
        }
        mDecorView.removeCallbacks(mCancelRunnable);
        if (mDuration > 0) {
            mDecorView.postDelayed(mCancelRunnable, mDuration);
        }
        return this;
    }

    /**
     * Private in this stub, whereas the library's XToast has a public cancel(); here the toast
     * closes only when its duration timer fires or its activity is destroyed.
     */
    private void cancel() {
        if (!mShowing) {
            return;
        }
        mDecorView.removeCallbacks(mCancelRunnable);
        mWindowManager.removeViewImmediate(mDecorView);
        mShowing = false;
    }

    /** Moves the window by the given pixels, following the finger whatever the gravity. */
    private void moveBy(float dx, float dy) {
        int gravity = Gravity.getAbsoluteGravity(mWindowParams.gravity, mDecorView.getLayoutDirection());
        // With RIGHT or BOTTOM gravity the offsets count from that edge, so they run backwards.
        mWindowParams.x += (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -dx : dx;
        mWindowParams.y += (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? -dy : dy;
        mWindowManager.updateViewLayout(mDecorView, mWindowParams);
    }

    /**
     * Root of the toast window. A move past the touch slop is taken from the children and drags
     * the window; a tap stays a click on the child under it.
     */
    private final class DragLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private float mLastY;
        private boolean mDragging;

        DragLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mDraggable && track(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mDraggable) {
                return super.onTouchEvent(ev);
            }
            if (track(ev)) {
                moveBy(ev.getRawX() - mLastX, ev.getRawY() - mLastY);
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
            }
            return true;
        }

        /** Follows the gesture; true once it has become a drag. */
        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = ev.getRawX();
                    mDownY = mLastY = ev.getRawY();
                    mDragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && Math.hypot(ev.getRawX() - mDownX, ev.getRawY() - mDownY) > mTouchSlop) {
                        mDragging = true;
                    }
                    return mDragging;
                default:
                    mDragging = false;
                    return false;
            }
        }
    }
}
