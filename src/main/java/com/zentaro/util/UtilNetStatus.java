/*
 * Both checks read the active network through getActiveNetworkInfo. A missing ConnectivityManager
 * or no active network counts as not connected.
 */
package com.zentaro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilNetStatus {

    /**
     * Whether any network is connected.
     */
    public static boolean isHasConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Whether the connected network is Wi-Fi.
     */
    public static boolean isWifiConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Any other active transport, such as mobile data, gives false even while connected,
        // because only the active network's type is checked.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
}
