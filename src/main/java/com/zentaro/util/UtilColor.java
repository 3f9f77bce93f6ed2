/*
 * Chooses black or white to contrast with a colour by weighting its red, green and blue channels;
 * alpha plays no part. Pure red scores about 76, which gives white.
 */
package com.zentaro.util;

import android.graphics.Color;

public class UtilColor {

    /**
     * Black for a light colour, white for a dark one, so text and icons drawn in the returned
     * colour stay readable on it. Lightness is the ITU-R BT.601 luma.
     */
    public static int getBlackWhiteColor(int color) {
        double luma = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luma >= 128 ? Color.BLACK : Color.WHITE;
    }
}
