/*
 * Connects a dialog to the music playback service through a MusicViewModel and turns its LiveData
 * updates into overridable notify callbacks for subclasses. onActivityCreated builds the view
 * model from the service connect helper and the injected repository. It then observes connection,
 * custom extras, play mode and playback state. updatePlaybackState sends each playback state to
 * one notify method. The first state whose extras hold sourceId 888 also stores the current audio
 * and fires notifyInit. play and sendCustomAction forward to the view model, so they need
 * onActivityCreated to have run first.
 */
package com.zentaro.child.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.player.MusicServiceConnectHelper
import com.zentaro.child.player.MusicViewModel
import com.zentaro.child.repository.PlayRepository
import com.zentaro.util.UtilSPutil

import javax.inject.Inject

/**
 *********************** *
 *
 *
 * 描述：     基本播放器的封装
 *
 *************************
 */
open class PlayerDialogFragment : DialogFragment() {
    private val TAG = javaClass.simpleName
    /**
     * Set by the first state from source 888, so notifyInit runs at most once per fragment
     * instance.
     */
    private var isNotifyInit = false//确保Notify只初始化一次
    /**
     * Taken from the "vo" parcelable of a matching playback state; stays null until one arrives.
     */
    var currentPlayAudioVO: AudioVO? = null
    var lastPlaybackState: PlaybackStateCompat? = null
    @Inject
    lateinit var playRepository: PlayRepository
    /**
     * Assigned only in onActivityCreated; calling play or sendCustomAction earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MusicViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 建立绑定
        val connectHelper = MusicServiceConnectHelper.getInstance(activity?.applicationContext!!)
        // 获取MusicViewModel
        val factory = MusicViewModel.Factory(connectHelper, playRepository)
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = ViewModelProvider(this, factory)
            .get(MusicViewModel::class.java)

        // Only a true value triggers notifyServiceConnected; a false one is ignored.
        viewModel.isConnect
            .observe(viewLifecycleOwner, Observer { connected ->
                if (connected) {// true if the app is connected to the service.
                    notifyServiceConnected()
                }
            })
        // The "model" string picks the timer callback: "MUSIC_TIMER_START" forwards three ints,
        // "MUSIC_TIMER_STOP" stops, and any other model does nothing.
        viewModel.extrasChanged.observe(viewLifecycleOwner, Observer { extras ->

            if (extras != null) {
                val model = extras.get("model") as String
                if (TextUtils.equals(model, "MUSIC_TIMER_START")) {
                    // Bundle.getInt gives 0 for a missing key, so absent timer fields arrive as 0.
                    val time = extras.getInt("timer")
                    val timerPosition = extras.getInt("timerPosition")
                    val timerStatus = extras.getInt("timerStatus")
                    notifyTimer(time, timerPosition, timerStatus)
                } else if (TextUtils.equals(model, "MUSIC_TIMER_STOP")) {
                    notifyTimerStop()
                }
            }
        })
        viewModel.playModeChanged.observe(viewLifecycleOwner, Observer { playMode ->
            notifyPlayModeUpdate(playMode)
        })

        // Only states tagged with sourceId 888 update the stored audio and state, but every state
        // still goes to updatePlaybackState.
        viewModel.lastPlaybackState.observe(viewLifecycleOwner, Observer { state ->
            val bundle = state.extras
            if (bundle != null && bundle.get("sourceId") == 888) {
                lastPlaybackState = state
                // The class loader is set first so the AudioVO parcelable can be read from the
                // bundle.
                bundle.setClassLoader(javaClass.classLoader)
                currentPlayAudioVO = bundle.getParcelable("vo")
                if (!isNotifyInit) {
                    isNotifyInit = true
                    notifyInit()
                }
            }
            updatePlaybackState(state)
            Log.d("aaa", "PlayerBaseFragment========嘎嘎嘎")
        })
    }

    //-----------------------------播放回调----------------------
    protected open fun notifyServiceConnected() {
        Log.d("bbb", "$TAG------notifyServiceConnected")//连接上服务
    }

    protected open fun notifyLoadPlayQueue() {
        Log.d("aaa", "$TAG------notifyLoadPlayQueue")//加载章节列表
    }

    protected open fun notifyInit() {

    }

    protected open fun notifyProgress(total: Long, progress: Long) {

    }

    protected open fun notifyRewinding(chapterVO: AudioVO) {
        Log.d("aaa", "$TAG------notifyRewinding")//快倒
    }

    protected open fun notifyLoading() {
        Log.d("aaa", "$TAG------notifyLoading")//加载中
    }

    protected open fun notifyPlay(chapterVO: AudioVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPlay")//播放中
    }

    protected open fun notifyPause() {
        Log.d("aaa", "$TAG------notifyPause")//暂停播放
    }

    protected open fun notifyStop() {
        Log.d("aaa", "$TAG------notifyStop")//停止播放
    }

    /**
     * Subclasses cannot override this, so an error reaches them only as notifyStop.
     */
    private fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")//播放错误
        notifyStop()
    }

    protected open fun notifyTimer(time: Int, timerPosition: Int, timerStatus: Int) {
        Log.d(
            "aaa",
            "$TAG------notifyTimer-----$time-------------$timerPosition==================$timerStatus"
        )

    }

    protected open fun notifyTimerStop() {
        Log.d("aaa", "$TAG------notifyTimerStop")
    }

    /**
     * The default stores the mode in AppSetting and under "playMode" through UtilSPutil, so
     * overrides should call super to keep both.
     */
    protected open fun notifyPlayModeUpdate(playMode: Int) {
        Log.d("aaa", "$TAG------notifyPlayModeUpdate")
        AppSetting.playMode = playMode
        UtilSPutil.getInstance(activity).setInt("playMode", playMode)
    }

    //-----------------------------更新播放状态
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        // A null state is dropped without any callback.
        if (state == null) {
            return
        }
        Log.d("aaa", "updatePlaybackState===" + state.state)
        when (state.state) {
            // Playing needs non-empty extras and a "vo" audio; without the audio no callback
            // fires, and a missing totalTime gives 0.
            PlaybackStateCompat.STATE_PLAYING -> {
                val bundle = state.extras ?: return
                if (bundle.isEmpty) {
                    return
                }
                bundle.classLoader = javaClass.classLoader
                val duration = bundle.getLong("totalTime")
                val chapterVO = bundle.getParcelable<AudioVO>("vo")
                if (chapterVO != null) {
                    notifyPlay(chapterVO, duration)
                }
            }

            PlaybackStateCompat.STATE_BUFFERING -> notifyLoading()
            PlaybackStateCompat.STATE_PAUSED -> notifyPause()
            // Both stopped and none are reported as a stop.
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> notifyStop()
            // Works like the playing case but passes only the audio, with no duration.
            PlaybackStateCompat.STATE_REWINDING -> {
                val bundle = state.extras
                if (bundle == null || bundle.isEmpty) {
                    return
                }
                bundle.classLoader = javaClass.classLoader
                val chapter = bundle.getParcelable<AudioVO>("vo")
                if (chapter != null) {
                    notifyRewinding(chapter)
                }
            }
            PlaybackStateCompat.STATE_ERROR -> notifyError()
            else -> {
            }
        }
    }

    fun play(vo: AudioVO) {
        Log.d("aaa", "插入数据")
        // Stamps the time in whole seconds, so 1700000000500 ms becomes 1700000000, before the
        // view model plays it.
        vo.insertDate = System.currentTimeMillis() / 1000
        viewModel.play(vo)
    }

    /**
     * The action name and optional bundle go unchanged to the view model.
     */
    fun sendCustomAction(action: String, bundle: Bundle?) {
        viewModel.sendCustomAction(action, bundle)
    }

}
