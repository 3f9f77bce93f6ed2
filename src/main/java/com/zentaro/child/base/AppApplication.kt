/*
 * Runs once at process start to fill AppSetting with the app's own external download and picture
 * folders, each ending in a slash, and then the saved speed type and play mode.
 */
package com.zentaro.child.base

import android.app.Application
import android.os.Build
import android.os.Environment
import android.util.Log
import com.zentaro.child.common.AppSetting
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AppApplication : Hilt_AppApplication() {

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If external storage is unavailable, getExternalFilesDir gives null and toString
            // turns it into the text "null", so the path becomes "null/".
            AppSetting.PATH = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.toString()}/"
            AppSetting.IMAGE_PATH =
                "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath.toString()}/"
        } else {
            AppSetting.PATH =
                "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.toString()}/"
            AppSetting.IMAGE_PATH =
                "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath.toString()}/"
        }
        // Both values fall back to 2 when never saved; playMode is written back by
        // PlayerBaseActivity.notifyPlayModeUpdate.
        AppSetting.speedType = UtilSPutil.getInstance(this).getInt("speedType", 2)
        AppSetting.playMode = UtilSPutil.getInstance(this).getInt("playMode", 2)

        Log.d("aaa", "倍速=====${AppSetting.speedType}=====播放模式======${AppSetting.playMode}")

    }


}
