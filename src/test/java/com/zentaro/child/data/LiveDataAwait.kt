/*
 * Lets tests read LiveData that Room or OkHttp fills from other threads, by idling the main looper
 * for up to ten seconds.
 */
package com.zentaro.child.data

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Observes until [done] accepts a value, running the paused main looper while Room/OkHttp work. */
fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
    var last: T? = null
    var seen = false
    val observer = androidx.lifecycle.Observer<T> { last = it; seen = true }
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The seen flag separates a delivered null from no delivery at all.
            if (seen && done(last)) return last
            Thread.sleep(10)
        }
        throw AssertionError("LiveData gave no accepted value; last = $last")
    } finally {
        removeObserver(observer)
    }
}
