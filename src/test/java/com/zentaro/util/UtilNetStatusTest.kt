/*
 * Checks UtilNetStatus against Robolectric's ConnectivityManager shadow. A connected mobile
 * network counts as a connection but not as Wi-Fi, a connected Wi-Fi network counts as Wi-Fi, and
 * no active network counts as neither.
 */
package com.zentaro.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** HomeActivity resumes pending downloads only on Wi-Fi; DownLoadService needs any network. */
@RunWith(RobolectricTestRunner::class)
class UtilNetStatusTest {

    @Test
    fun onlyAConnectedWifiNetworkCountsAsWifi() {
        val context = RuntimeEnvironment.getApplication()
        val cm = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Builds a connected, available NetworkInfo of the given type, so only the type differs
        // between the cases.
        fun network(type: Int) = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)

        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        assertTrue(UtilNetStatus.isHasConnection(context))
        assertFalse(UtilNetStatus.isWifiConnection(context))

        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        assertTrue(UtilNetStatus.isWifiConnection(context))

        // null means there is no active network at all.
        cm.setActiveNetworkInfo(null)
        assertFalse(UtilNetStatus.isHasConnection(context))
        assertFalse(UtilNetStatus.isWifiConnection(context))
    }
}
