/*
 * Turns millisecond counts into clock-style text, either through a SimpleDateFormat pattern or by
 * plain integer division.
 */
package com.zentaro.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilDate {

    /**
     * Formats a duration in milliseconds with the given pattern, e.g. 90000 with "mm:ss" gives
     * "01:30". GMT keeps the local zone's offset out of the result.
     */
    public static String format(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(time));
    }

    /**
     * Milliseconds to "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secondToTime(int time) {
        // Only whole seconds count: 3,725,999 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown
        // as 01:02:05. 59,999 ms shows 00:59.
        int second = time / 1000;
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 60;
        // Hours have no upper limit, so 100 hours prints 100:00:00.
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
