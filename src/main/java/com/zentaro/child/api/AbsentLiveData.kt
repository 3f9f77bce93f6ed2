/*
 * Each create() call returns a fresh instance, whose null value reaches observers once the posted
 * value lands on the main thread.
 */
package com.zentaro.child.api

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null, for sources that have nothing to load.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        // postValue so it can be built off the main thread
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> {
            return AbsentLiveData()
        }
    }
}
