/*
 * Draws a download-state button. setState is reached through the four public download methods; it
 * stores whether to show the ring, a clamped percent and the icon, then calls invalidate so onDraw
 * paints them. The ring is centred in the padded area and sized to its shorter side, and the icon
 * takes half of that side. Init and wait hide the ring, while resume and pause show it with the
 * arc swept from the top.
 */
package com.zentaro.child.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A download button: a grey ring with the download percent drawn over it as a coloured arc, and
 * the state's icon in the middle.
 */
public class ColorfulRingProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent = 0f;
    private boolean showRing = false;
    private Drawable icon;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulRingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is two dp in pixels: at density 3 the stroke is 6 px. Both paints share it, so the
        // arc lies exactly over the background ring.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps give the coloured arc rounded ends where it stops on the grey ring.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF8A00"));
    }

    /**
     * Not downloaded: the icon only.
     */
    public void downloadInit(int resId) {
        setState(false, 0f, resId);
    }

    /**
     * Queued: the icon only.
     */
    public void downloadWait(int resId) {
        setState(false, 0f, resId);
    }

    /**
     * Downloading, percent 0 to 100.
     */
    public void downloadResume(float percent, int resId) {
        setState(true, percent, resId);
    }

    /**
     * Paused at percent 0 to 100.
     */
    public void downloadPause(float percent, int resId) {
        setState(true, percent, resId);
    }

    private void setState(boolean showRing, float percent, int resId) {
        this.showRing = showRing;
        // Clamps the percent to 0..100, so 150 draws a full circle and -5 an empty one.
        this.percent = Math.max(0f, Math.min(100f, percent));
        this.icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // A stroke is centred on its path, so the radius is reduced by half the stroke width to
        // keep the ring inside the view. Size 100 with stroke 6 gives half 47, which puts the
        // outer edge at 50.
        float half = (size - bgPaint.getStrokeWidth()) / 2f;
        if (showRing) {
            oval.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawArc(oval, 0, 360, false, bgPaint);
            // The sweep starts at -90 degrees, which is the top, and runs clockwise; 25 percent
            // sweeps 90 degrees and ends at the right.
            canvas.drawArc(oval, -90, percent * 360 / 100f, false, progressPaint);
        }
        if (icon != null) {
            // The icon box is half the ring's side: size 100 gives a 50 px square around the
            // centre.
            int iconHalf = (int) (size / 4f);
            icon.setBounds((int) cx - iconHalf, (int) cy - iconHalf, (int) cx + iconHalf, (int) cy + iconHalf);
            icon.draw(canvas);
        }
    }
}
