/*
 * Injection runs first, inside super.onCreate through Hilt_MainActivity. Only then is HomeActivity
 * started and this activity finished, without it ever setting a layout.
 */
package com.zentaro.child

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zentaro.child.ui.home.HomeActivity

import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher. It hands on to the home screen and finishes, so back from the home screen leaves
 * the app.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
