/*
 * Draws a filled circle sized to the shorter padded side, then either two bars or a triangle
 * inside it, chosen by the isPlay flag. play and pause set the flag, and the colour setters change
 * the two paints. Each of them then calls invalidate, so onDraw repaints from the stored state.
 * The glyph is drawn at 80 percent of the radius, so it scales with the view.
 */
package com.zentaro.child.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A round play/pause button. While playing it shows the pause bars, while paused the play
 * triangle, drawn in the drawable colour on a filled circle.
 */
public class PlayPauseView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts false, so a new view shows the triangle.
     */
    private boolean isPlay = false;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
        drawablePaint.setStyle(Paint.Style.FILL);
        drawablePaint.setColor(Color.BLACK);
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Shows the playing state (pause bars).
     */
    public void play() {
        isPlay = true;
        invalidate();
    }

    /**
     * Shows the paused state (play triangle).
     */
    public void pause() {
        isPlay = false;
        invalidate();
    }

    public void setCircleColor(int color) {
        // Keeps the alpha set through setCircleAlpah.
        int alpha = circlePaint.getAlpha();
        circlePaint.setColor(color);
        circlePaint.setAlpha(alpha);
        invalidate();
    }

    public void setCircleAlpah(int alpha) {
        circlePaint.setAlpha(alpha);
        invalidate();
    }

    public void setDrawableColor(int color) {
        drawablePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // With radius 50 the glyph box is 40 px: each bar is 40 tall and about 13.3 wide, with a
        // gap of about 13.3 between the bars.
        float size = radius * 0.8f;
        if (isPlay) {
            float barWidth = size / 3f;
            canvas.drawRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + barWidth, cy + size / 2f, drawablePaint);
            canvas.drawRect(cx + size / 2f - barWidth, cy - size / 2f, cx + size / 2f, cy + size / 2f, drawablePaint);
        } else {
            // The same Path object serves every draw, so it is reset before each triangle is
            // traced.
            path.reset();
            // The triangle is shifted right by a sixth of its size so it looks centred.
            float left = cx - size / 2f + size / 6f;
            path.moveTo(left, cy - size / 2f);
            // The tip lies 0.87 of the size right of the flat side. With size 40 the base sits
            // near cx - 13.3 and the tip near cx + 21.5.
            path.lineTo(left + size * 0.87f, cy);
            path.lineTo(left, cy + size / 2f);
            path.close();
            canvas.drawPath(path, drawablePaint);
        }
    }
}
