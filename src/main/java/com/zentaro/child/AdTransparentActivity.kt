/*
 * Starts and ends within one onCreate call and never sets a content view, so each launch runs only
 * the lifecycle callbacks and draws nothing.
 */
package com.zentaro.child

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The ad activity that AdvertModel.showTransActivity opens every 40 s, with a transparent window
 * (TransparentTheme). It has no ad of its own to show, so it closes at once and the screen below
 * is left as it was.
 */
class AdTransparentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
