/*
 * Shows the user's liked audio list and a bottom mini-player that follows the playback callbacks
 * of the player base class. The view model's LiveData fills a BookAudioAdapter and the "play all"
 * count, and tapping that count passes the adapter's list to play. notifyPlay, notifyPause and
 * notifyStop refresh the bar, fade it in or out, and start or stop a single-thread scheduler that
 * posts updateProgress to the main thread about once a second. updateProgress estimates the
 * current position from lastPlaybackState, so the bar only moves once the base class holds a
 * state. The flag isPlayControlShow is shared by the show and hide paths, so repeated callbacks do
 * not restart a fade.
 */
package com.zentaro.child.ui.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.child.R
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.ui.book.adapter.BookAudioAdapter
import com.zentaro.child.ui.home.model.LikeAudioViewModel
import com.zentaro.child.ui.play.PlayerActivity
import com.zentaro.child.ui.play.dialog.PlayListDialog
import com.zentaro.child.view.CustomItemDecoration
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Hilt_LikeAudioActivity extends the PlayerBaseActivity named in the annotation, so the player
 * callbacks and helpers used below, such as play, playOrPause and sendCustomAction, come from that
 * class.
 */
@AndroidEntryPoint(PlayerBaseActivity::class)
class LikeAudioActivity : Hilt_LikeAudioActivity() {

    companion object {
        /**
         * The first tick runs 100 ms after scheduling, and later ticks follow every 1000 ms.
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL: Long = 100
        private const val PROGRESS_UPDATE_INTERNAL: Long = 1000
    }

    //相关控件
    private lateinit var tvPlayNum: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until the first non-empty list arrives, which is why the empty-list branch and
     * the play-all click reach it only through safe calls.
     */
    private var adapter: BookAudioAdapter? = null

    private lateinit var ivPlayImg: ImageView

    private lateinit var ivPlayMode: ImageView
    private lateinit var ivPlayStatus: ImageView
    private lateinit var ivPlayQueue: ImageView
    private lateinit var rlBottomPlayer: RelativeLayout
    private lateinit var tvPlayBookTitle: TextView
    private lateinit var tvPlayChapterTitle: TextView
    private lateinit var playProgressBar: ProgressBar

    private lateinit var llContent: LinearLayout

    /**
     * Set at the start of a fade rather than at its end, so a second call made while the animation
     * runs returns early.
     */
    private var isPlayControlShow: Boolean = false

    //增加定时器来同步秒数
    private val mExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the repeating tick. stopSeekbarUpdate cancels it, and scheduleSeekbarUpdate replaces
     * it.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null
    /**
     * The executor thread must not touch views, so each tick only posts mUpdateProgressTask here,
     * and the progress bar is then written on the main thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mUpdateProgressTask = Runnable { this.updateProgress() }

    //ViewModel
    private val likeAudioViewModel: LikeAudioViewModel by viewModels()

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun setTitle(): String {
        return "我喜欢"
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_like_audio_list)
    }

    override fun initView() {
        tvPlayNum = findViewById(R.id.tv_play_num)
        tvPlayNum.setOnClickListener(this)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            CustomItemDecoration(
                1,
                ResourcesCompat.getColor(resources, R.color.white, null)
            )
        )
        //底部播放控制器
        ivPlayImg = findViewById(R.id.iv_play_img)
        ivPlayMode = findViewById(R.id.iv_play_mode);ivPlayMode.setOnClickListener(this)
        ivPlayStatus = findViewById(R.id.iv_play_status);ivPlayStatus.setOnClickListener(this)
        ivPlayQueue = findViewById(R.id.iv_play_queue);ivPlayQueue.setOnClickListener(this)
        rlBottomPlayer = findViewById(R.id.rl_bottom_player);rlBottomPlayer.setOnClickListener(this)
        tvPlayBookTitle = findViewById(R.id.tv_play_book_title)
        tvPlayChapterTitle = findViewById(R.id.tv_play_chapter_title)
        playProgressBar = findViewById(R.id.play_progress_bar)
        llContent = findViewById(R.id.ll_content)

        // The observer follows the activity lifecycle. A non-empty list creates and attaches the
        // adapter on first use, and later lists replace its data with a full refresh. An empty
        // list clears an existing adapter and does nothing if none exists. The count always
        // updates, so three items give "全部播放(3)" and none give "全部播放(0)".
        likeAudioViewModel.likeAudioListResult.observe(this){ list ->
            Log.d("aaa", "喜欢的音频列表=====$list")
            if(list.isNotEmpty()){
                if (adapter == null) {
                    adapter = BookAudioAdapter(this)
                    adapter!!.data = list
                    recyclerView.adapter = adapter
                } else {
                    adapter!!.data = list
                    adapter?.notifyDataSetChanged()
                }
            }else{
                adapter?.data = emptyList()
                adapter?.notifyDataSetChanged()
            }
            tvPlayNum.text = "全部播放(" + list.size + ")"
        }
    }


    override fun initData() {
    }

    //################################################播放事件回调##########################################################

    override fun notifyLoading(vo: AudioVO, bundle: Bundle) {
        super.notifyLoading(vo, bundle)
        showProgressDialog()
    }

    /**
     * Hides the loading dialog that notifyLoading opened, then fills the bar for the chapter that
     * started.
     */
    override fun notifyPlay(chapterVO: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPlay(chapterVO, duration, bundle)
        removeProgressDialog()

        UtilGlide.loadImg(chapterVO.bookImg, ivPlayImg)
        // showPlayControl's own flag skips a bar already shown; a fade-out still running does not
        // count.
        showPlayControl()
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_pause)
        tvPlayBookTitle.text = chapterVO.bookTitle
        tvPlayChapterTitle.text = chapterVO.audioTitle
        // The bar's maximum is the duration truncated to Int, which puts it on the same scale as
        // the position that updateProgress writes.
        playProgressBar.max = duration.toInt()
        scheduleSeekbarUpdate()
    }

    /**
     * While paused, the stored state is not PLAYING, so the single updateProgress call shows the
     * stored position with no extrapolation before the ticks stop.
     */
    override fun notifyPause(vo: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPause(vo, duration, bundle)
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
        showPlayControl()
        UtilGlide.loadImg(vo.bookImg, ivPlayImg)
        tvPlayBookTitle.text = vo.bookTitle
        tvPlayChapterTitle.text = vo.audioTitle
        playProgressBar.max = duration.toInt()
        //暂停时更新一次
        updateProgress()
        stopSeekbarUpdate()
    }


    override fun notifyPlayModeUpdate(playMode: Int) {
        super.notifyPlayModeUpdate(playMode)
        // Mode 1 selects the sx icon, and every other value selects the xh icon.
        if (playMode == 1) {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
            // The tag records the mode for onClick. 1 means in order and 2 means any other mode,
            // matching the "playMode" value sent on toggle.
            ivPlayMode.tag = 1
        } else {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
            ivPlayMode.tag = 2
        }
    }


    /**
     * Fades the bar out, resets progress to 0 and stops the ticks, so a later notifyPlay starts
     * from a fresh schedule.
     */
    override fun notifyStop() {
        super.notifyStop()
        removeProgressDialog()
        hidePlayControl()
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
        playProgressBar.progress = 0
        stopSeekbarUpdate()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_bottom_player -> {
                //打开播放器
                UtilIntent.intentDIYBottomToTop(
                    mActivity,
                    PlayerActivity::class.java
                )
            }

            // A missing adapter and an empty list both end in the same "无音频数据" toast, so play is
            // only called with at least one item.
            R.id.tv_play_num -> {
                adapter?.let { it ->
                    if (it.data.isNotEmpty()) {
                        play(it.data)
                    } else {
                        showToast("无音频数据")
                    }
                } ?: showToast("无音频数据")
            }

            R.id.iv_play_mode -> {
                // The tag is compared by boxed equality with 1. A tag that is still null, because
                // no notifyPlayModeUpdate has arrived, takes the else branch and switches to mode
                // 1. The icon and tag change at once, without waiting for the service to confirm
                // the change.
                if (ivPlayMode.tag == 1) {
                    val bundle = Bundle()
                    bundle.putInt("playMode", 2)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
                    ivPlayMode.tag = 2
                } else {
                    val bundle = Bundle()
                    bundle.putInt("playMode", 1)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
                    ivPlayMode.tag = 1
                }
            }

            R.id.iv_play_queue -> {
                // Each tap creates a new dialog and shows it under the same tag.
                val dialog = PlayListDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(mActivity.supportFragmentManager, "PlayListDialog")
            }

            R.id.iv_play_status -> {
                //播放或者暂停
                playOrPause()
            }
        }
    }
    //############################################播放控制################################################################
    private fun showPlayControl() {
        Log.d("aaa","播放控制器显示")
        if (isPlayControlShow) {
            return
        }
        isPlayControlShow = true

        // Fades alpha from 0 to 1 over one second. The bar becomes visible when the fade starts so
        // the fade can be seen, and the 60dp bottom margin on the content is added only when the
        // fade ends, leaving room for the bar.
        val animator = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                rlBottomPlayer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // The cast needs llContent's layout params to be RelativeLayout.LayoutParams; any
                // other parent type would throw a ClassCastException here.
                val params = llContent.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = UtilDisplay.dip2px(mActivity, 60f)
                llContent.layoutParams = params
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.setDuration(1000)
        animator.start()
    }

    private fun hidePlayControl() {
        Log.d("aaa","播放控制器隐藏")
        if (!isPlayControlShow) {
            return
        }

        isPlayControlShow = false
        // The bar stays visible while its alpha falls from 1 to 0, and only the end listener
        // removes it from the layout.
        val animator = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The bar is hidden and the margin removed only after the fade-out ends, unless a
                // play or pause showed the bar again meanwhile.
                if (isPlayControlShow) return
                rlBottomPlayer.visibility = View.GONE
                val params = llContent.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 0
                llContent.layoutParams = params
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(1000)
        animator.start()
    }

    /**
     * Does nothing until the base class holds a state. While playing, it adds the real time
     * elapsed since the state's last update, scaled by speed. For example, a position of 5000 with
     * an update at 10000, a current time of 12500 and speed 1.0 gives 5000 + 2500 = 7500. The
     * result is truncated to Int for the bar.
     */
    private fun updateProgress() {
        val state = lastPlaybackState ?: return
        var currentTime = state.position
        if(state.state == PlaybackStateCompat.STATE_PLAYING){
            currentTime += ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
        }
        playProgressBar.progress = currentTime.toInt()
    }

    /**
     * Shutdown stops new ticks from being scheduled, and the isShutdown check in
     * scheduleSeekbarUpdate keeps a late play callback from submitting to the stopped executor.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExecutorService.shutdown()
    }

    private fun stopSeekbarUpdate() {
        // Passing false does not interrupt a tick that is already running, so one post may still
        // reach the handler after cancelling.
        mScheduleFuture?.cancel(false)
    }

    private fun scheduleSeekbarUpdate() {
        // Cancelling first prevents two repeating tasks from running side by side when notifyPlay
        // fires again without a pause or stop in between.
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate({
                mHandler.post(mUpdateProgressTask)
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS)
        }
    }
}
