package com.zentaro.child.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

public class BannerPagerTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scaleSlope;
        if (position < 0) {
            scaleSlope = 1f - 0.9f;
        } else {
            scaleSlope = -(1f - 0.9f);
        }
        // The sign of scaleSlope makes pages on both sides shrink the same way. Position -1 gives
        // 1 + (-1)(0.1) ≈ 0.9, position 1 gives 1 + 1(-0.1) ≈ 0.9, and position 0 gives 1.
        float scaleFactor = 1 + position * scaleSlope;
        // Each page pivots on the edge nearest the centre page, so it shrinks away from that page.
        if (position < 0) {
            ViewCompat.setPivotX(page, page.getWidth());
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        } else {
            ViewCompat.setPivotX(page, 0);
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        }
        ViewCompat.setScaleX(page, scaleFactor);
        ViewCompat.setScaleY(page,scaleFactor);
    }
}
