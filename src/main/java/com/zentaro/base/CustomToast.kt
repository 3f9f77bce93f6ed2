/*
 * Builds a short toast, centred with no offset, on the application context and hands it back
 * unshown, so the caller must still call show().
 */
package com.zentaro.base

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * 通用toast: a short toast in the middle of the screen.
 */
object CustomToast {

    fun makeText(context: Context, text: CharSequence): Toast {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }
}
