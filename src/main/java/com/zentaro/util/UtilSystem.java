/*
 * Scans the system's list of running services and compares each service component's class name
 * with the given name.
 */
package com.zentaro.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class UtilSystem {

    /**
     * Whether a service with the given full class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system reports, so the limit cuts
        // none off.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The match is exact and case-sensitive, so the fully qualified name is needed.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
