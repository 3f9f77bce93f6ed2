/*
 * The test method asserts nothing; it fails only if a step throws. Every wait idles the main
 * looper by hand, because work posted to it, such as results from background loads, reaches the
 * views only when it is idled.
 */
package com.zentaro.child

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (stubs/start), not a test: it does the host's part and no more (the device's part,
 * binding the playback service, is player/MediaHost, named in robolectric.properties). It launches the
 * manifest's launcher activity, follows it to the screen it opens, runs the main looper until that
 * screen's lists have their data from the API server, then prints what the screen shows and
 * writes target/start-home.png. Surefire leaves it out of `mvn test` (its name is no test name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<out Activity>, launch).setup().get()
        var next = shadowOf(activity).nextStartedActivity
        // Each screen that finishes after starting another is replaced by the one it started. The
        // chain of hand-offs ends on the first screen that stays open.
        while (activity.isFinishing && next != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
            next = shadowOf(activity).nextStartedActivity
        }
        val root = activity.window.decorView
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only lists that are shown count, so a hidden list with no data cannot hold up the
            // wait.
            val lists = views(root).filterIsInstance<RecyclerView>().filter { it.isShown }
            // A screen with no shown list never passes this check, so it waits the full 30
            // seconds.
            if (lists.isNotEmpty() && lists.all { (it.adapter?.itemCount ?: 0) > 0 }) break
            // Sleeping lets background threads, such as network calls, finish and post their
            // results between idles.
            Thread.sleep(100)
        }
        // A little longer, so the images that the lists load arrive too.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        println("Screen: ${activity.javaClass.name}")
        views(root).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.isNotBlank() }
            .forEach { println("  ${it.text}") }
        // A window that is not yet laid out reports 0, so a 1080 by 1920 bitmap is used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The native graphics mode set on the class makes draw produce real pixels in the bitmap.
        root.draw(Canvas(bitmap))
        val png = File("target/start-home.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    /**
     * Collects the view and all its descendants depth-first, parents before children, so root
     * itself is included.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)
}
