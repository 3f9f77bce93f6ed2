/*
 * Starts the launcher that the package manager names, follows its started intent into
 * HomeActivity, and compares injected objects across two screens to show they come from one shared
 * graph.
 */
package com.zentaro.child

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.zentaro.child.ui.home.HomeActivity
import com.zentaro.child.ui.home.LikeAudioActivity
import com.zentaro.child.ui.home.model.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hilt without its plugin: the manifest's launcher hands on to the home screen, built from the app's component. */
@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {

    @Test
    fun launcherOpensHomeWithInjectedRepositoryAndViewModelFromTheMap() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher class comes from the manifest through the package manager, so the test
        // follows whatever activity the manifest names.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val main = Robolectric.buildActivity(launcher, launch).setup().get()
        // A launcher that hands on finishes itself; nextStartedActivity then holds the intent it
        // sent.
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        // The launcher's own intent is passed on, so HomeActivity sees its extras.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // One PlayRepository for the whole application, whichever screen is injected.
        val likes = Robolectric.buildActivity(LikeAudioActivity::class.java).create().get()
        assertSame(home.playRepository, likes.playRepository)
        // HomeViewModel has no default constructor: only the map's assisted factory can build it
        // (the screen's `by viewModels()` already did; this reads it from the screen's store).
        assertNotNull(ViewModelProvider(home).get(HomeViewModel::class.java))
    }
}
