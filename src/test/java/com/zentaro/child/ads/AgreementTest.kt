/*
 * Drives the launcher and the home screen under Robolectric to check the agreement popup whose
 * root is AdvertModel.root. Accepting the popup clears "isFirst" in the "install" preferences, so
 * a second launch skips it. A clickable span in its text opens AdWebViewActivity on a bundled
 * asset page. An icon in a separate toast window brings the popup back. Each launch builds
 * MainActivity, builds HomeActivity from the intent MainActivity recorded as started, and then
 * idles the main looper so that posted work, such as attaching the popup, runs before any assert.
 */
package com.zentaro.child.ads

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.zentaro.child.AdWebViewActivity
import com.zentaro.child.MainActivity
import com.zentaro.child.R
import com.zentaro.child.ui.home.AdvertModel
import com.zentaro.child.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The first-launch agreement popup, its links, and the draggable toast that reopens it. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    /**
     * This is the preferences file the app reads. isFirst defaults to true when absent, so a fresh
     * test run counts as a first launch.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("install", Context.MODE_PRIVATE)

    /** Starts the launcher and the home screen it opens, and runs what they posted. */
    private fun launch(): HomeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // HomeActivity gets the launcher's extras only by being built from the intent MainActivity
        // started; nextStartedActivity takes that intent off the queue.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The popup and the toast are attached by posted work, so without this idle agreementShown
        // would still be false.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * The popup counts as shown exactly while its root view is attached to a window, so dismissal
     * is checked as detachment.
     */
    private fun agreementShown() = AdvertModel.root.isAttachedToWindow

    @Test
    fun firstLaunchShowsAgreementAcceptingKeepsItAway() {
        launch()
        assertTrue(agreementShown())
        AdvertModel.root.findViewById<View>(R.id.sure).performClick()
        assertFalse(agreementShown())
        assertFalse(prefs.getBoolean("isFirst", true))

        // This second launch reads isFirst as false, which was written by the click above.
        launch()
        assertFalse(agreementShown())
    }

    @Test
    fun agreementLinkOpensPageUnderItsTitle() {
        val home = launch()
        val text = AdvertModel.root.findViewById<TextView>(R.id.text)
        (text.text as Spanned).getSpans(23, 24, ClickableSpan::class.java).single().onClick(text)
        // The span's click only records an intent, so the web screen is built from that intent
        // here.
        val web = Robolectric.buildActivity(AdWebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        assertEquals("file:///android_asset/privacy.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("隐私政策", web.findViewById<TextView>(com.zentaro.R.id.tv_title).text.toString())
        assertTrue(web.assets.open("privacy.html").bufferedReader().readText().contains("<h1>隐私政策</h1>"))
    }

    @Test
    fun toastIconReopensAgreement() {
        // Marking the install as not first keeps the popup away, so the toast icon is the only
        // path by which it can appear.
        prefs.edit().putBoolean("isFirst", false).commit()
        val home = launch()
        assertFalse(agreementShown())

        // The toast is added as its own window. The shadow lists every attached root view, so
        // dropping the activity's decor view leaves the toast's root, and exactly one icon must be
        // found.
        val toastIcon = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views
            .filter { it !== home.window.decorView }
            .mapNotNull { it.findViewById<ImageView>(android.R.id.icon) }
            .single()
        toastIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(agreementShown())
    }
}
