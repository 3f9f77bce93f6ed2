/*
 * Wraps the private preferences file named by SP_NAME in one shared instance that reads and writes
 * int values.
 */
package com.zentaro.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilSPutil {

    private static final String SP_NAME = "config";
    private static UtilSPutil instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private UtilSPutil(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context. It is rebuilt when the application changes.
     */
    public static synchronized UtilSPutil getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            // The constructor keeps the application context, so any activity or service of the
            // same application reuses this instance.
            instance = new UtilSPutil(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a getInt right
        // after sees the new value.
        sp.edit().putInt(key, value).apply();
    }
}
