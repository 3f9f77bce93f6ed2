/*
 * Hilt builds it through the no-argument constructor, and the two-argument constructor lets other
 * executors be passed in. Because diskIO has a single thread, its tasks run one after another in
 * submission order.
 */
package com.zentaro.child.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Disk work runs on one background thread; mainThread posts to the main looper.
 */
@Singleton
class AppExecutors(
    private val diskIO: Executor,
    private val mainThread: Executor
) {

    @Inject
    constructor() : this(
        Executors.newSingleThreadExecutor(),
        MainThreadExecutor()
    )

    fun diskIO(): Executor {
        return diskIO
    }

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // Posts even when already on the main thread, so the command always runs later, never
            // inline.
            mainThreadHandler.post(command)
        }
    }
}
