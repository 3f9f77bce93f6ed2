/*
 * Drives the audio player screen: it mirrors playback state in the views and sends the user's
 * commands back through the base activity. Playback callbacks (notifyLoading, notifyPlay,
 * notifyPause, notifyStop and others) update the title, cover, time labels and seekbar. While
 * audio plays, a single-thread scheduler posts a tick to the main thread each second, and
 * updateProgress estimates the current position from lastPlaybackState. onClick turns buttons into
 * play, pause, seek, skip and custom-action calls, and likes go through PlayerViewModel, whose
 * LiveData sets the like icon. Whenever the cover image changes, Glide and Palette pick a contrast
 * colour that tints every control.
 */
package com.zentaro.child.ui.play

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import com.zentaro.child.R
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.ui.play.dialog.PlayListDialog
import com.zentaro.child.ui.play.dialog.SpeedDialog
import com.zentaro.child.ui.play.dialog.TimerDialog
import com.zentaro.child.ui.play.model.PlayerViewModel
import com.zentaro.child.view.PlayPauseView
import com.zentaro.util.UtilColor
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilSPutil

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * 播放页面
 */
@AndroidEntryPoint(PlayerBaseActivity::class)
class PlayerActivity : Hilt_PlayerActivity() {
    /**
     * Both delays are in milliseconds because scheduleSeekbarUpdate passes them with
     * TimeUnit.MILLISECONDS: the first tick comes 100 ms after scheduling, then one every 1000 ms.
     */
    companion object {
        // 初始延迟时间：0.1秒
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 100L

        //更新间隔
        private const val PROGRESS_UPDATE_INTERNAL = 1000L
    }

    /**
     * Holds the value UtilColor.getBlackWhiteColor returned for the current cover. The code only
     * compares it with Color.BLACK, so any other value, including this starting WHITE, selects the
     * white icon variants.
     */
    private var blackWhiteColor: Int = Color.WHITE

    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Holds the last image address passed to initColor, so the same cover is not colour-extracted
     * twice.
     */
    private var bookImg: String? = null

    /**
     * Holds the audio the like button acts on. It is set by loadingPlayData, the play/pause
     * history path, notifyLoading, notifyPlay and notifyPause. While it is still null, tapping
     * like only shows a toast.
     */
    private var currentPlayAudioVO: AudioVO? = null
    private var isPlay: Boolean = false

    private lateinit var llAd: LinearLayout

    /**
     * Holds the seconds left on the sleep timer as reported by notifyTimer. It is -1 when no timer
     * is shown, which notifyStop and notifyTimerStop restore.
     */
    private var timer: Int = -1

    private lateinit var mCardView: CardView
    private lateinit var mAdCardView: CardView

    private lateinit var llContent: LinearLayout
    private lateinit var ivImg: ImageView
    private lateinit var ivLike: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivRetreat: ImageView
    private lateinit var ivPrevious: MaterialIconView
    private lateinit var ivNext: MaterialIconView
    private lateinit var ivSpeed: ImageView
    private lateinit var mPlayPauseView: PlayPauseView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var seekbar: SeekBar
    private lateinit var progressBarLoading: ProgressBar
    private lateinit var ivClose: ImageView
    private lateinit var tvPlayList: TextView
    private lateinit var tvPlayMode: TextView
    private lateinit var tvSpeed: TextView
    private lateinit var tvTimer: TextView

    /**
     * This thread only fires ticks and never touches views; each tick is handed to mHandler.
     */
    private val mExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the handle of the periodic tick currently scheduled, replaced on every
     * scheduleSeekbarUpdate and cancelled by stopSeekbarUpdate.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null

    private val mUpdateProgressTask = object : Runnable {
        override fun run() {
            updateProgress()
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity (the
     * main thread), so posted progress updates run where views may be changed.
     */
    private val mHandler = Handler()
    /**
     * Set while the user is dragging the seekbar thumb and cleared on release.
     */
    private var isTouch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        val config: SlidrConfig = SlidrConfig.Builder()
            .primaryColor(
                resources.getColor(R.color.mainColor)
            )
            .secondaryColor(
                resources.getColor(R.color.mainColor)
            )
            .position(SlidrPosition.TOP)
            .velocityThreshold(2400f)
            .build()
        // Attaches Slidr with the main colour for both colours, the TOP position and a velocity
        // threshold of 2400 so the page can be closed with a swipe.
        Slidr.attach(this, config)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Maps the saved speed type 1 to 6 onto its label; any other value leaves the label text
        // unchanged.
        when (AppSetting.speedType) {
            1 -> tvSpeed.text = "X0.75倍速"
            2 -> tvSpeed.text = "X1倍速"
            3 -> tvSpeed.text = "X1.25倍速"
            4 -> tvSpeed.text = "X1.5倍速"
            5 -> tvSpeed.text = "X1.75倍速"
            6 -> tvSpeed.text = "X2倍速"
        }
        // Loads the play mode from preferences, defaulting to 2. Elsewhere only 1 counts as the
        // "顺序播放" mode and every other value shows "单曲循环".
        AppSetting.playMode = UtilSPutil.getInstance(this)
            .getInt("playMode", 2)
        Log.d("aaa", "播放模式======" + AppSetting.playMode)
    }

    /**
     * Binds the views and routes their clicks to onClick. It also wires the seekbar, sizes the
     * cover card from the screen height and starts observing the like state.
     */
    override fun initView() {
        ivImg = findViewById(R.id.iv_img)
        ivLike = findViewById(R.id.iv_like)
        ivLike.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.setOnClickListener(this)
        llContent = findViewById(R.id.ll_content)
        ivRetreat = findViewById(R.id.iv_retreat)
        ivRetreat.setOnClickListener(this)
        ivPrevious = findViewById(R.id.iv_previous)
        ivPrevious.setOnClickListener(this)
        ivNext = findViewById(R.id.iv_next)
        ivNext.setOnClickListener(this)
        ivSpeed = findViewById(R.id.iv_speed)
        ivSpeed.setOnClickListener(this)
        mPlayPauseView = findViewById(R.id.play_pause)
        mPlayPauseView.setOnClickListener(this)

        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        seekbar = findViewById(R.id.seek_song_touch)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes from updateProgress as well as for drags, so the
            // start-time label follows the bar either way.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tvStartTime.text =
                    UtilDate.format(
                        progress.toLong(),
                        "mm:ss"
                    )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouch = true
            }

            // Only one seek is issued, on release, using the final thumb position in the same
            // millisecond units as the bar's max.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouch = false
                seekTo(seekBar.progress.toLong())
            }

        })
        progressBarLoading = findViewById(R.id.progress_bar_loading)

        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        tvPlayList = findViewById(R.id.tv_play_list)
        tvPlayList.setOnClickListener(this)
        tvPlayMode = findViewById(R.id.tv_play_mode)
        tvPlayMode.setOnClickListener(this)
        tvSpeed = findViewById(R.id.tv_speed)
        tvSpeed.setOnClickListener(this)
        tvTimer = findViewById(R.id.tv_timer)
        tvTimer.setOnClickListener(this)

        mCardView = findViewById(R.id.card_view)
        mAdCardView = findViewById(R.id.card_ad_view)
        llAd = findViewById(R.id.ll_ad)

        // Picks the cover size from the raw screen height: 1200 gives 150 dp, 1600 gives 200 dp,
        // and 1000 or less, or over 1900, gives 250 dp, each converted with dip2px.
        val height: Int = if (UtilDisplay.getScreenHeight(this) in 1001..1500) {
            UtilDisplay.dip2px(this, 150f)
        } else if (UtilDisplay.getScreenHeight(this) in 1501..1900) {
            UtilDisplay.dip2px(this, 200f)
        } else {
            UtilDisplay.dip2px(this, 250f)
        }

        // Square params of that size replace the card's layout params.
        val lp = RelativeLayout.LayoutParams(height, height)

        mCardView.layoutParams = lp

        // 监听数据
        playerViewModel.getLikeAudioVO().observe(this, object : Observer<AudioVO> {
            // A null value means the audio is not liked and sets tag 1; any value sets tag 2.
            // onClick reads this tag to choose between insert and delete, and the icon is tinted
            // to the current theme colour.
            override fun onChanged(value: AudioVO?) {
                Log.d("aaa", "喜欢音频数据====$value")
                if (value == null) {
                    ivLike.setImageResource(R.mipmap.play_audio_like_unselect)
                    ivLike.tag = 1
                } else {
                    ivLike.setImageResource(R.mipmap.play_audio_like_select)
                    ivLike.tag = 2
                }
                ivLike.setColorFilter(blackWhiteColor)
            }
        })
    }

    /**
     * Shows the last played audio from history without starting playback: it fills
     * currentPlayAudioVO, the cover, the colours and the title. The like state arrives later
     * through the observer set up in initView. If there is no history, nothing changes.
     */
    private fun loadingPlayData() {
        lifecycleScope.launch {
            val vo = playerViewModel.getPlayHistoryAudioVO()
            if (null != vo) {
                // 获取当前音频是否喜欢
                playerViewModel.getLikeAudioVOByAudioId(vo.audioId)
                // Copies the history fields into a new AudioVO; the last three arguments are
                // always 0, 0 and 0L here.
                currentPlayAudioVO = AudioVO(
                    vo.audioId,
                    vo.audioTitle,
                    vo.audioUrl,
                    vo.bookId,
                    vo.bookTitle,
                    vo.bookImg,
                    vo.size,
                    vo.time,
                    0,
                    0,
                    0L
                )
                UtilGlide.loadImg(
                    vo.bookImg,
                    ivImg
                )
                initColor(vo.bookImg)
                tvTitle.text = vo.audioTitle
            }
        }
    }

    /**
     * Dispatches every registered click. Playback commands go to the base class (play, pause,
     * seekTo, skipToPrevious, skipToNext, sendCustomAction), and likes go to the view model.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_like -> {
                if (null == currentPlayAudioVO) {
                    showToast("数据有误")
                    return
                }
                //播放页面喜欢
                if (v.tag == 1) {
                    // Tag 1 (not liked) stores a LikeAudioVO copy of the current audio; any other
                    // tag, including none yet, deletes by audioId. The icon changes only when the
                    // initView observer receives a new value.
                    playerViewModel.insertLikeAudioVO(
                        LikeAudioVO(
                            currentPlayAudioVO!!.audioId,
                            currentPlayAudioVO!!.audioTitle,
                            currentPlayAudioVO!!.audioUrl,
                            currentPlayAudioVO!!.bookId,
                            currentPlayAudioVO!!.bookTitle,
                            currentPlayAudioVO!!.bookImg,
                            currentPlayAudioVO!!.size,
                            currentPlayAudioVO!!.time,
                            0,
                            0,
                            0L
                        )
                    )
                } else {
                    playerViewModel.deleteLikeAudioVOByAudioId(currentPlayAudioVO!!.audioId)
                }
            }
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.iv_previous -> {
                // 上一首
                skipToPrevious()
            }
            R.id.iv_next -> {
                // 下一首
                skipToNext()
            }
            R.id.play_pause -> {
                // Playing or buffering is treated as pausable and paused is treated as resumable.
                // Any other state, including no state at all, falls through to the history path
                // below.
                if (lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING
                    ||
                    lastPlaybackState?.state == PlaybackStateCompat.STATE_BUFFERING
                ) {
                    // 暂停
                    pause()
                    return
                }
                if (lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                    // 播放
                    play()
                    return
                }
                //无记录
                lifecycleScope.launch {
                    // With no resumable state, the last history entry is loaded and played
                    // directly with play(vo); with no history the tap does nothing.
                    val vo = playerViewModel.getPlayHistoryAudioVO()
                    if (null != vo) {
                        // 获取当前音频是否喜欢
                        playerViewModel.getLikeAudioVOByAudioId(vo.audioId)
                        currentPlayAudioVO = AudioVO(
                            vo.audioId,
                            vo.audioTitle,
                            vo.audioUrl,
                            vo.bookId,
                            vo.bookTitle,
                            vo.bookImg,
                            vo.size,
                            vo.time,
                            0,
                            0,
                            0L
                        )
                        play(vo)
                    }
                }
            }
            R.id.iv_retreat -> {
                // 快退15秒
                seekTo(seekbar.progress.toLong() - (15000))
            }
            R.id.iv_speed -> {// 快进15秒
                seekTo(seekbar.progress.toLong() + (15000))
            }
            R.id.tv_play_list -> {
                // 播放列表
                val dialog = PlayListDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(mActivity.supportFragmentManager, "PlayListDialog")
            }
            R.id.tv_play_mode -> {
                // 播放模式
                if (tvPlayMode.text.toString() == "顺序播放") {
                    sendCustomAction("PLAY_MODE_UPDATE", Bundle().apply {
                        putInt("playMode", 2)
                    })
                    tvPlayMode.text = "单曲循环"
                    if (blackWhiteColor == Color.BLACK) {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.mipmap.play_mode_single_black,
                            0,
                            0
                        )
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.mipmap.play_mode_single_white,
                            0,
                            0
                        )
                    }
                } else {
                    sendCustomAction("PLAY_MODE_UPDATE", Bundle().apply {
                        putInt("playMode", 1)
                    })
                    tvPlayMode.text = "顺序播放"
                    if (blackWhiteColor == Color.BLACK) {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_mode_order_black,
                                0,
                                0
                        )
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_mode_order_white,
                                0,
                                0
                        )
                    }
                }
            }
            R.id.tv_speed -> {
                // 倍速
                val dialog = SpeedDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.mListener = (object : SpeedDialog.SpeedCallBackListener {

                    // Saves the chosen type under "speedType" and in AppSetting, shows the
                    // dialog's label, and sends the float speed to the player as a MUSIC_SPEED
                    // custom action.
                    override fun speed(type: Int, speed: Float, str: String) {
                        UtilSPutil.getInstance(this@PlayerActivity).setInt("speedType", type)
                        AppSetting.speedType = type
                        tvSpeed.text = str
                        sendCustomAction(
                            "MUSIC_SPEED", Bundle().apply {
                                putFloat("speed", speed)
                            }
                        )
                    }

                })
                dialog.show(mActivity.supportFragmentManager, "SpeedDialog")
            }
            R.id.tv_timer -> {
                // 定时
                if (lastPlaybackState == null || lastPlaybackState?.state == PlaybackStateCompat.STATE_NONE) {
                    showToast("请先收听书籍")
                    return
                }
                if (lastPlaybackState!!.state != PlaybackStateCompat.STATE_STOPPED) {
                    val dialog = TimerDialog()
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(mActivity.supportFragmentManager, "TimerDialog")
                } else {
                    showToast("请先收听书籍")
                }
            }
        }
    }

    /**
     * Shows a fresh track as loading: it switches the cover and title, blanks the times and bar,
     * and stops ticks. Unlike notifyLoading, it leaves currentPlayAudioVO and the like state
     * untouched.
     */
    override fun notifyRewinding(
        vo: AudioVO,
        bundle: Bundle
    ) {
        super.notifyRewinding(vo, bundle)
        Log.d("aaa", "Player=======notifyRewinding")
        UtilGlide.loadImg(
            vo.bookImg,
            ivImg
        )
        initColor(vo.bookImg)
        progressBarLoading.visibility = View.VISIBLE
        mPlayPauseView.visibility = View.GONE
        seekbar.progress = 0
        tvStartTime.text = "--:--"
        tvEndTime.text = "--:--"
        tvTitle.text = vo.audioTitle
        stopSeekbarUpdate()
    }

    /**
     * Switches to the loading track, refreshes its like state and the current audio, and replaces
     * the play button with the spinner until notifyPlay or notifyPause arrives.
     */
    override fun notifyLoading(vo: AudioVO, bundle: Bundle) {
        super.notifyLoading(vo, bundle)
        Log.d("aaa", "Player=======notifyLoading")
        // 获取当前音频是否喜欢
        playerViewModel.getLikeAudioVOByAudioId(vo.audioId)
        currentPlayAudioVO = vo
        UtilGlide.loadImg(
            vo.bookImg,
            ivImg
        )
        initColor(vo.bookImg)
        progressBarLoading.visibility = View.VISIBLE
        mPlayPauseView.visibility = View.GONE
        tvTitle.text = vo.audioTitle
        stopSeekbarUpdate()
    }

    /**
     * Shows the playing track. Its duration sets the end label and the seekbar max, so progress
     * values map one-to-one onto positions, and the periodic progress tick restarts.
     */
    override fun notifyPlay(chapterVO: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPlay(chapterVO, duration, bundle)
        Log.d("aaa", "Player=======notifyPlay")
        // 获取当前音频是否喜欢
        playerViewModel.getLikeAudioVOByAudioId(chapterVO.audioId)
        currentPlayAudioVO = chapterVO
        UtilGlide.loadImg(
            chapterVO.bookImg,
            ivImg
        )
        initColor(chapterVO.bookImg)

        tvTitle.text = chapterVO.audioTitle
        tvEndTime.text = UtilDate.format(
            duration
            , "mm:ss"
        )
        mPlayPauseView.visibility = View.VISIBLE
        // Only calls play() when the view is not already in its playing state.
        if (!mPlayPauseView.isPlay)
            mPlayPauseView.play()
        progressBarLoading.visibility = View.GONE
        // At position 0 the start label reads 00:00 right away; otherwise the first tick, 100 ms
        // later, fills it in.
        if (lastPlaybackState!!.position == 0L)
            tvStartTime.text = "00:00"

        seekbar.max = duration.toInt()
        scheduleSeekbarUpdate()
    }

    /**
     * Shows the paused track. updateProgress runs once before the ticks stop, so the bar rests on
     * the stored position; a paused state is not extrapolated.
     */
    override fun notifyPause(vo: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPause(vo, duration, bundle)
        Log.d("aaa", "Player=======notifyPause")
        // 获取当前音频是否喜欢
        playerViewModel.getLikeAudioVOByAudioId(vo.audioId)
        currentPlayAudioVO = vo
        UtilGlide.loadImg(
            vo.bookImg,
            ivImg
        )
        initColor(vo.bookImg)
        tvTitle.text = vo.audioTitle
        tvEndTime.text = UtilDate.format(
            duration
            , "mm:ss"
        )
        mPlayPauseView.visibility = View.VISIBLE
        mPlayPauseView.pause()
        progressBarLoading.visibility = View.GONE
        seekbar.max = duration.toInt()
        updateProgress()
        stopSeekbarUpdate()
    }

    /**
     * Resets the screen to idle: spinner off, blank times, bar at 0, no ticks, timer label
     * cleared. It then reloads history so the last played audio stays visible.
     */
    override fun notifyStop() {
        super.notifyStop()
        Log.d("aaa", "Player=======notifyStops")
        if (progressBarLoading.visibility == View.VISIBLE) {
            progressBarLoading.visibility = View.GONE
            mPlayPauseView.visibility = View.VISIBLE
        }
        mPlayPauseView.pause()
        seekbar.progress = 0
        tvStartTime.text = "--:--"
        tvEndTime.text = "--:--"
        stopSeekbarUpdate()
        timer = -1
        tvTimer.text = "定时"
        loadingPlayData()
    }

    /**
     * A positive value shows the time left: 90 passes 90000 to secondToTime, followed by the "后关闭"
     * suffix. Zero or less shows "定时".
     */
    override fun notifyTimer(time: Int) {
        super.notifyTimer(time)
        this.timer = time

        if (this.timer > 0) {
            tvTimer.text = UtilDate.secondToTime(this.timer * 1000) + "后关闭"
        } else {
            tvTimer.text = "定时"
        }
    }

    override fun notifyTimerStop() {
        super.notifyTimerStop()
        timer = -1
        tvTimer.text = "定时"
    }

    /**
     * Icon and label come from AppSetting.playMode rather than from the playMode argument: 1
     * selects the order icon, any other value the single icon, in the black or white variant.
     */
    override fun notifyPlayModeUpdate(playMode: Int) {
        super.notifyPlayModeUpdate(playMode)
        if (blackWhiteColor == Color.BLACK) {
            if (AppSetting.playMode == 1) {
                tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.play_mode_order_black,
                    0,
                    0
                )
                tvPlayMode.text = "顺序播放"
            } else {
                tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.play_mode_single_black,
                    0,
                    0
                )
                tvPlayMode.text = "单曲循环"
            }
        } else {
            if (AppSetting.playMode == 1) {
                tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.mipmap.play_mode_order_white,
                        0,
                        0
                )
                tvPlayMode.text = "顺序播放"
            } else {
                tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.mipmap.play_mode_single_white,
                        0,
                        0
                )
                tvPlayMode.text = "单曲循环"
            }
        }

    }

    /**
     * With no playback state, the last history entry is shown without playing it.
     */
    override fun notifyNone() {
        super.notifyNone()
        loadingPlayData()
    }

    /**
     * Closing goes through UtilIntent.finishDIYBottomToTop instead of the default back behaviour.
     */
    override fun onBackPressed() {
        UtilIntent.finishDIYBottomToTop(this)
    }

    /**
     * Estimates the live position from the last reported state. For example, position 30000, 2000
     * ms since lastPositionUpdateTime and speed 1.5 give 30000 + 3000 = 33000. With no state yet,
     * the bar is left unchanged.
     */
    private fun updateProgress() {
        if (lastPlaybackState == null) {
            return
        }
        var currentPosition = lastPlaybackState!!.position
        // Only the PLAYING state moves forward with elapsed time; paused and buffering states use
        // the stored position as is.
        if (lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta =
                    SystemClock.elapsedRealtime() - lastPlaybackState!!.lastPositionUpdateTime
            currentPosition += (timeDelta * lastPlaybackState!!.playbackSpeed).toLong()
        }
        seekbar.progress = currentPosition.toInt()
    }

    /**
     * Stop updating the progress bar.
     */
    private fun stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish; such a tick only posts to
            // the handler.
            mScheduleFuture!!.cancel(false)
        }
    }

    /**
     * Schedule (or reschedule) a task to update the progress bar once per second.
     */
    private fun scheduleSeekbarUpdate() {
        // Cancels the previous tick first, so this method leaves at most one periodic task. Once
        // the executor is shut down, nothing more is scheduled.
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    Runnable { mHandler.post(mUpdateProgressTask) },
                    PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down the scheduler makes scheduleSeekbarUpdate a no-op from here on; under the
        // executor's default policy, pending periodic ticks do not run after shutdown.
        mExecutorService.shutdown()
    }

    private fun initColor(img: String?) {
        // 如果本次图书图像和上次图书图像地址一样，就不需要从新取色
        if (bookImg == img) return
        // The cache is updated before the activity check and before the image loads. The first
        // call with null returns at once, since bookImg starts null, and a load that never
        // delivers is not retried for the same address.
        bookImg = img
        val activity = mActivity
        // mActivity comes from the base class; a destroyed activity must not start a Glide
        // request.
        if (activity == null || activity.isDestroyed) {
            return
        }
        // 根据图片颜色获取对比色
        Glide.with(activity)
                .load(img)
                .error(R.mipmap.ic_launcher)
                .into(object : SimpleTarget<Drawable>() {
                    // The loaded cover drawable goes straight to setColor.
                    override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                    ) {
                        setColor(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // The error drawable is the ic_launcher mipmap given in .error(), so a
                        // failed cover still produces a colour scheme.
                        setColor(errorDrawable!!)
                    }
                })
    }

    /**
     * Derives a contrast colour from the cover and applies it to every control, the background,
     * the seekbar and the spinner. Only bitmap drawables are analysed.
     */
    private fun setColor(resource: Drawable) {
        var bd: BitmapDrawable? = null
        // 把glide中的drawable转化为BitmapDrawable供palette使用
        if (resource is BitmapDrawable) {
            bd = resource
        }
        // Any drawable that is not a BitmapDrawable leaves the colours as they were.
        bd?.let {
            // Palette works asynchronously, and the listener updates the views directly once the
            // swatches are ready.
            Palette.Builder(it.bitmap).generate(object : Palette.PaletteAsyncListener {
                override fun onGenerated(palette: Palette?) {
                    var mSwatch: Palette.Swatch? = null
                    palette?.let {
                        // Picks the swatch with the largest population, keeping the first on ties:
                        // populations 120, 300, 300 select the second swatch.
                        var maxPopulation = 0
                        val iterator = it.swatches.iterator()
                        while (iterator.hasNext()) {
                            val swatch = iterator.next()
                            if (mSwatch == null || swatch.population > maxPopulation) {
                                mSwatch = swatch
                                maxPopulation = swatch.population
                            }
                        }
                    }

                    // If no swatch was found, the muted swatch is used, then the vibrant one, and
                    // finally #E8E8E8 when both are absent.
                    val rgb: Int
                    if (mSwatch != null) {
                        rgb = mSwatch!!.getRgb()
                    } else {
                        val swatch = if (palette!!.mutedSwatch == null)
                            palette.vibrantSwatch
                        else
                            palette.mutedSwatch

                        rgb = if (swatch == null) Color.parseColor("#E8E8E8") else swatch.rgb

                    }
                    // Every later tint uses this value, and each black-or-white icon pair is
                    // chosen by comparing it with Color.BLACK.
                    blackWhiteColor = UtilColor.getBlackWhiteColor(rgb)
                    // The background uses the palette's muted colour, with the fixed fallback
                    // constant when there is none.
                    llContent.setBackgroundColor(
                            palette!!.getMutedColor(
                                    -0x171718
                            )
                    )

                    mPlayPauseView.setCircleColor(blackWhiteColor)

                    mPlayPauseView.setCircleAlpah(255)
                    mPlayPauseView.setDrawableColor(rgb)
                    tvPlayList.setTextColor(blackWhiteColor)
                    if (blackWhiteColor == Color.BLACK) {
                        tvPlayList.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_list_black,
                                0,
                                0
                        )
                    } else {
                        tvPlayList.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_list_white,
                                0,
                                0
                        )
                    }
                    tvPlayMode.setTextColor(blackWhiteColor)
                    if (blackWhiteColor == Color.BLACK) {
                        // Uses the same mode-to-icon mapping as notifyPlayModeUpdate, so a
                        // recolour never leaves the mode icon in the other theme.
                        if (AppSetting.playMode == 1) {
                            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.mipmap.play_mode_order_black,
                                    0,
                                    0
                            )
                            tvPlayMode.text = "顺序播放"
                        } else {
                            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.mipmap.play_mode_single_black,
                                    0,
                                    0
                            )
                            tvPlayMode.text = "单曲循环"
                        }
                    } else {
                        if (AppSetting.playMode == 1) {
                            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.mipmap.play_mode_order_white,
                                    0,
                                    0
                            )
                            tvPlayMode.text = "顺序播放"
                        } else {
                            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.mipmap.play_mode_single_white,
                                    0,
                                    0
                            )
                            tvPlayMode.text = "单曲循环"
                        }
                    }

                    tvSpeed.setTextColor(blackWhiteColor)
                    if (blackWhiteColor == Color.BLACK) {
                        tvSpeed.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_speed_black,
                                0,
                                0
                        )
                    } else {
                        tvSpeed.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_speed_white,
                                0,
                                0
                        )
                    }
                    tvTimer.setTextColor(blackWhiteColor)
                    if (blackWhiteColor == Color.BLACK) {
                        tvTimer.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_timer_black,
                                0,
                                0
                        )
                    } else {
                        tvTimer.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.play_timer_white,
                                0,
                                0
                        )
                    }
                    tvTitle.setTextColor(blackWhiteColor)
                    ivRetreat.setColorFilter(blackWhiteColor)
                    ivPrevious.setColor(blackWhiteColor)
                    ivNext.setColor(blackWhiteColor)
                    ivSpeed.setColorFilter(blackWhiteColor)
                    ivClose.setColorFilter(blackWhiteColor)
                    ivLike.setColorFilter(blackWhiteColor)

                    // Requires the seekbar's progress drawable to be a LayerDrawable whose
                    // R.id.progress layer is a ScaleDrawable wrapping a GradientDrawable. Three
                    // equal gradient colours give a solid fill.
                    val progressDrawable = seekbar.progressDrawable as LayerDrawable
                    (progressDrawable.findDrawableByLayerId(R.id.progress) as ScaleDrawable)
                            .drawable.let {
                                (it as GradientDrawable).setColors(
                                        intArrayOf(
                                                blackWhiteColor,
                                                blackWhiteColor,
                                                blackWhiteColor
                                        )
                                )
                            }

                    // SRC_ATOP tints the spinner and thumb while keeping their own shapes.
                    progressBarLoading.indeterminateDrawable.setColorFilter(blackWhiteColor, PorterDuff.Mode.SRC_ATOP)
                    seekbar.thumb.setColorFilter(blackWhiteColor, PorterDuff.Mode.SRC_ATOP)

                    tvStartTime.setTextColor(blackWhiteColor)
                    tvEndTime.setTextColor(blackWhiteColor)
                }
            })
        }
    }

    /**
     * No intent data or extra loading is needed; the screen is filled by loadingPlayData, the
     * notify callbacks and the like observer.
     */
    override fun getIntentData(bundle: Bundle?) {}

    override fun initData() {}

    /**
     * Returns no title and no action bar for this full-screen page.
     */
    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean {
        return false
    }

}
