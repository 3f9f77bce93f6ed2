/*
 * Constructing the helper connects at once. onConnected then builds the MediaControllerCompat,
 * registers the callback that feeds the LiveData and sets isConnected. transportControls reads the
 * lateinit controller, so it throws until isConnected is true.
 */
package com.zentaro.child.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zentaro.child.common.AppSetting

/**
 * 连接MusicService：通过MediaBrowserCompat绑定服务，拿到媒体会话后把播放状态、会话extras和
 * 播放模式的变化放进LiveData，供MusicViewModel和各页面观察。
 */
class MusicServiceConnectHelper private constructor(
    private val appContext: Context,
    serviceComponent: ComponentName
) {

    /**
     * false until the browser has connected and the media controller exists.
     */
    val isConnected = MutableLiveData<Boolean>(false)

    /**
     * Starts as STATE_NONE, so callers that read value!! before the service reports get "nothing
     * playing" instead of null.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>(EMPTY_PLAYBACK_STATE)

    /**
     * The session extras: "model" MUSIC_TIMER_START with "timer", or MUSIC_TIMER_STOP.
     */
    val extrasChanged = MutableLiveData<Bundle>()

    /**
     * The play mode the service reports after PLAY_MODE_UPDATE: 1 sequential, 2 single loop. It
     * starts with the stored mode, so the screens show the mode in use before any change.
     */
    val playModeChanged = MutableLiveData<Int>(AppSetting.playMode)

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private lateinit var mediaController: MediaControllerCompat

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(appContext)

    /**
     * connect() runs during construction, after mediaBrowserConnectionCallback is initialised, so
     * the callback exists before any connection result.
     */
    private val mediaBrowser = MediaBrowserCompat(
        appContext,
        serviceComponent,
        mediaBrowserConnectionCallback, null
    ).apply { connect() }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            Log.d("bbb", "MusicService已连接")
            // Each connect builds a new controller from the session token the browser now holds.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            // This seeds playbackState with what the session already holds, since the controller
            // callback reports only later changes.
            mediaController.playbackState?.let { playbackState.postValue(it) }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // postValue allows these callbacks to run on any thread. A null state becomes
            // STATE_NONE, so playbackState is never set to null.
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onExtrasChanged(extras: Bundle?) {
            extrasChanged.postValue(extras)
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            if (event == MusicService.PLAY_MODE_UPDATE && extras != null) {
                // Only PLAY_MODE_UPDATE is used; other events are dropped.
                playModeChanged.postValue(extras.getInt("playMode"))
            }
        }

        /**
         * The service went away with its session: report the connection as lost.
         */
        override fun onSessionDestroyed() {
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }

    companion object {
        private val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()

        private var instance: MusicServiceConnectHelper? = null

        /**
         * One helper per application context. It is rebuilt when the application changes.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MusicServiceConnectHelper {
            val appContext = context.applicationContext
            var helper = instance
            // getInstance is synchronized, so concurrent first calls still build a single helper.
            if (helper == null || helper.appContext != appContext) {
                helper = MusicServiceConnectHelper(
                    appContext,
                    ComponentName(appContext, MusicService::class.java)
                )
                instance = helper
            }
            return helper
        }
    }
}
