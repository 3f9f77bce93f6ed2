/*
 * Holds app-wide settings as mutable companion-object fields, so all callers read and write one
 * shared copy.
 */
package com.zentaro.child.common

/**
 * 对外部配置的一些设置
 * 显示广告
 */
class AppSetting {
    companion object {
        val APP_ID = "YOUR_WECHAT_APP_ID"
        var isShowAd = false
        var versionTime = 0L
        var PATH = ""
        var IMAGE_PATH = ""
        var speedType = 1
        var playMode = 1
        var screenBrightness: Float = -1f
    }
}
