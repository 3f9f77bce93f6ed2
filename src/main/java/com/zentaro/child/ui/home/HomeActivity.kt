/*
 * Runs the home screen. It fills a carousel and a two-column book grid from the view model's home
 * result, and it drives a bottom mini player from the play history and from the playback callbacks
 * of the player base class. On Wi-Fi it also queues unfinished downloads for the download service.
 * initView binds views and observers and must run before initData, because initData touches
 * refreshLayout, which initView assigns. While audio plays, a single-thread scheduler posts a
 * progress refresh to the main thread about once a second, and pause or stop cancels it.
 */
package com.zentaro.child.ui.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zentaro.base.BaseActivity
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.R
import com.zentaro.child.api.Resource
import com.zentaro.child.api.Status
import com.zentaro.child.bean.result.HomeResult
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.bean.vo.LoopVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.ui.book.BookAudioActivity
import com.zentaro.child.ui.home.adapter.HomeBookAdapter
import com.zentaro.child.ui.home.model.HomeViewModel
import com.zentaro.child.ui.play.PlayerActivity
import com.zentaro.child.ui.play.dialog.PlayListDialog
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilNetStatus
import com.zentaro.util.UtilSystem
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * The class is a Hilt entry point whose generated parent, Hilt_HomeActivity, extends the
 * PlayerBaseActivity named in the annotation. The activity therefore gets injection and the player
 * callbacks that are overridden below.
 */
@AndroidEntryPoint(PlayerBaseActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * The view model is created lazily on first use, is scoped to this activity and outlives
     * configuration changes, so its LiveData keeps the last home result.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    private lateinit var loopBanner: Banner<LoopVO, ImageAdapter>
    private lateinit var recyclerView: RecyclerView
    /**
     * Its bottom margin switches between 0 and 60dp so the content never sits under the mini
     * player. Its parent must be a FrameLayout for the layout-params casts below to succeed.
     */
    private lateinit var llContent: LinearLayout//根布局
    //播放控制器
    private lateinit var rlBottomPlayer: RelativeLayout
    private lateinit var ivPlayImg: ImageView
    private lateinit var ivPlayStatus: ImageView
    private lateinit var ivPlayMode: ImageView
    private lateinit var ivPlayQueue: ImageView
    private lateinit var tvPlayBookTitle: TextView
    private lateinit var tvPlayChapterTitle: TextView
    private lateinit var playProgressBar: ProgressBar
    private lateinit var ivLike: ImageView
    private lateinit var refreshLayout: SwipeRefreshLayout

    //更新播放进度
    private val mExecutorService: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    /**
     * The task touches views, so it always runs on the main thread through mHandler. The executor
     * thread only posts it.
     */
    private val mUpdateProgressTask: Runnable = Runnable { updateProgress() }
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the current periodic tick. It is replaced on each schedule and cancelled on pause or
     * stop.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null

    private var adapter: HomeBookAdapter? = null
    /**
     * The flag flips when an animation starts, not when it ends, so a repeated show or hide call
     * during a running fade returns at once.
     */
    private var isPlayControlShow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        AdvertModel.showTransActivity(this)
        AdvertModel.showXToast(this)
        // Posting to the decor view delays this call until after onCreate returns.
        window.decorView.post { AdvertModel.showPrivate(this) }
    }

    override fun initView() {
        llContent = findViewById(R.id.ll_content)
        loopBanner = findViewById(R.id.banner)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A swipe reloads the home data. The observer below clears the spinner on success
                // or error.
                homeViewModel.home()
            }
        })
        //播放控制器
        ivPlayImg = findViewById(R.id.iv_play_img)
        ivPlayStatus = findViewById(R.id.iv_play_status)
        ivPlayStatus.setOnClickListener(this)
        ivPlayQueue = findViewById(R.id.iv_play_queue)
        ivPlayQueue.setOnClickListener(this)
        rlBottomPlayer = findViewById(R.id.rl_bottom_player)
        rlBottomPlayer.setOnClickListener(this)
        tvPlayBookTitle = findViewById(R.id.tv_play_book_title)
        tvPlayChapterTitle = findViewById(R.id.tv_play_chapter_title)
        playProgressBar = findViewById(R.id.play_progress_bar)
        ivLike = findViewById(R.id.iv_like)
        ivLike.setOnClickListener(this)
        ivPlayMode = findViewById(R.id.iv_play_mode)
        ivPlayMode.setOnClickListener(this)
        // A SUCCESS result fills the screen, LOADING leaves the spinner as it is, and any other
        // status stops the spinner and shows the error layout.
        homeViewModel.homeResult.observe(this, Observer<Resource<HomeResult>> { resource ->
            Log.d("aaa", "首页数据=====$resource")
            when (resource.status) {
                Status.SUCCESS -> {
                    showDataLayout()
                    refreshLayout.isRefreshing = false
                    // A null adapter marks the first successful load. The carousel gets its
                    // lifecycle observer, adapter and indicator only then, and later loads just
                    // swap the data, so the observer is never added twice.
                    resource.data?.let { data ->
                        if (adapter == null) {
                            //轮播图
                            loopBanner.addBannerLifecycleObserver(this)
                                .setAdapter(ImageAdapter(this, data.loop))
                                .setIndicator(CircleIndicator(this))
                            //图书列表
                            adapter = HomeBookAdapter(this)
                            adapter?.data = data.books
                            recyclerView.adapter = adapter
                        } else {
                            loopBanner.setDatas(data.loop)
                            adapter?.data = data.books
                            // The whole list is replaced, so every item is rebound.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                Status.LOADING -> {
                }
                else -> {
                    refreshLayout.isRefreshing = false
                    showErrorLayout()
                }
            }
        })
        // A null history hides the mini player. Otherwise the item goes into ivPlayStatus's tag
        // for the play button's fallback, and the play icon is shown because nothing is playing
        // yet.
        homeViewModel.playListResult.observe(this, Observer<AudioVO?> { vo ->
            Log.d("aaa", "播放历史数据=======$vo")
            if (vo == null) {
                hidePlayControl()
            } else {
                ivPlayStatus.tag = vo
                ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
                tvPlayBookTitle.text = vo.bookTitle
                tvPlayChapterTitle.text = vo.audioTitle
                UtilGlide.loadImg(vo.bookImg, ivPlayImg)
                showPlayControl()
            }
        })
        //启动下载
        val isConnectWifi = UtilNetStatus.isWifiConnection(this)
        // The check matches the service by this literal class name, so it must keep matching
        // DownLoadService's fully qualified name.
        val isDownLoadRun = UtilSystem.isServiceRunning(
            this,
            "com.zentaro.child.download.DownLoadService"
        )
        Log.d("aaa", "运行的下载Service======$isDownLoadRun")
        // Queuing runs only on Wi-Fi and only when the service is not already running, so
        // reopening the screen does not start a second batch.
        if (isConnectWifi && !isDownLoadRun) {
            // The coroutine belongs to the activity's lifecycle and is cancelled if the activity
            // is destroyed first.
            lifecycleScope.launch {
                // Finished downloads (status 4) stay in the table; only the others are resumed.
                val downloadAudioList = homeViewModel.getDownloadAudioList().filter { it.status != 4 }//下载的音频数据
                Log.d("aaa", "下载的数据列表======$downloadAudioList")
                if (downloadAudioList.isEmpty()) {
                    return@launch
                }
                //生成下载临时音频数据
                val tempAudios: MutableList<DBTempAudioVO> = ArrayList()
                for (audio in downloadAudioList) {
                    // Each temp row copies the audio's identity and book metadata. The last three
                    // constructor arguments start at 0.
                    val downloadTempAudio = DBTempAudioVO(
                        audio.audioId, audio.audioTitle, audio.audioUrl,
                        audio.bookId, audio.bookTitle, audio.bookImg,
                        audio.size, audio.time, 0, 0, 0L
                    )
                    tempAudios.add(downloadTempAudio)
                }
                // The temp rows are handed to the view model before the service is started with
                // the batch action.
                homeViewModel.insertAllDownloadTempAudio(tempAudios)
                //启动下载服务
                val intent = Intent(mActivity, DownLoadService::class.java)
                // The "MSG" extra selects which action the service performs.
                intent.putExtra("MSG", DownLoadService.ACTION_BATCH_DOWNLOAD)
                mActivity.startService(intent)
            }
        }
    }

    override fun initData() {
        // The first load is not started by a swipe, so the spinner is turned on by hand.
        refreshLayout.isRefreshing = true
        homeViewModel.home()
        // This feeds playListResult, which decides whether the mini player shows.
        homeViewModel.playHistory()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_bottom_player -> UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java)
            R.id.iv_like -> intent(LikeAudioActivity::class.java)
            R.id.iv_play_status -> {
                // The state is null when the session has reported nothing yet. Buffering or
                // playing leads to pause, paused leads to resume, and any other state uses the
                // fallback below.
                val state = lastPlaybackState?.state
                if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING) {
                    pause()
                } else if (state == PlaybackStateCompat.STATE_PAUSED) {
                    play()
                } else {
                    // With no usable session state, start the history item the play-history
                    // observer stored in the tag, if it stored one.
                    val tag = ivPlayStatus.tag
                    if (tag is AudioVO) play(tag)
                }
            }
            R.id.iv_play_queue -> {
                val playListDialog = PlayListDialog()
                playListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                playListDialog.show(mActivity.supportFragmentManager, "PlayListDialog")
            }
            // The tag holds the current mode. A tag of 1 sends mode 2 and shows the loop icon. A
            // tag of 2, or a null tag before any mode update, sends mode 1 and shows the sequence
            // icon.
            R.id.iv_play_mode -> if (ivPlayMode.tag == 1) {
                //切换到循环播放
                val bundle = Bundle()
                bundle.putInt("playMode", 2)
                sendCustomAction("PLAY_MODE_UPDATE", bundle)
                ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
                ivPlayMode.tag = 2
            } else {
                //切换到顺序播放
                val bundle = Bundle()
                bundle.putInt("playMode", 1)
                sendCustomAction("PLAY_MODE_UPDATE", bundle)
                ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
                ivPlayMode.tag = 1
            }
        }
    }

    /**
     * This screen reads no intent extras.
     */
    override fun getIntentData(bundle: Bundle?) {}

    /**
     * Returns false to the base class's action-bar hook.
     */
    override fun showActionBar(): Boolean {
        return false
    }

    //显示播放控制器播放
    private fun showPlayControl() {
        Log.d("aaa", "播放控制器显示")
        // Nothing happens if the player is already shown.
        if (isPlayControlShow) return
        isPlayControlShow = true
        // The alpha fades from 0 to 1 over 1000 ms. The bar becomes visible when the fade starts
        // so the fade can be seen, and the 60dp content margin is applied only at the end.
        val bottomPlayerAnim = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 0.0f, 1.0f)
        bottomPlayerAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                rlBottomPlayer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                //调整边距
                val layoutParams = llContent.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = UtilDisplay.dip2px(mActivity, 60f)
                llContent.layoutParams = layoutParams
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        bottomPlayerAnim.duration = 1000
        bottomPlayerAnim.start()
    }

    //隐藏播放控制器
    private fun hidePlayControl() {
        Log.d("aaa", "播放控制器隐藏")
        if (!isPlayControlShow) return
        isPlayControlShow = false
        // Both GONE and the zero margin wait for the fade's end, so the content does not move
        // under a bar that is still fading.
        val bottomPlayerAnim = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 1.0f, 0.0f)
        bottomPlayerAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                rlBottomPlayer.visibility = View.GONE
                //调整边距
                val layoutParams = llContent.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = 0
                llContent.layoutParams = layoutParams
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        bottomPlayerAnim.duration = 1000
        bottomPlayerAnim.start()
    }

    /**
     * The progress dialog stays up until notifyPlay or notifyStop removes it.
     */
    override fun notifyLoading(vo: AudioVO, bundle: Bundle) {
        super.notifyLoading(vo, bundle)
        showProgressDialog();
    }

    override fun notifyPlay(chapterVO: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPlay(chapterVO, duration, bundle)
        removeProgressDialog()
        UtilGlide.loadImg(chapterVO.bookImg, ivPlayImg)
        // showPlayControl also checks its own flag, so this visibility test only skips a redundant
        // call.
        if (rlBottomPlayer.visibility == View.GONE) {
            showPlayControl()
        }
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_pause)
        tvPlayBookTitle.text = chapterVO.bookTitle
        tvPlayChapterTitle.text = chapterVO.audioTitle
        // The bar's max takes the duration truncated to Int. updateProgress sets its progress from
        // session positions.
        playProgressBar.max = duration.toInt()
        // Periodic progress ticks start or restart from here.
        scheduleSeekbarUpdate()
    }

    override fun notifyPause(vo: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPause(vo, duration, bundle)
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
        if (rlBottomPlayer.visibility == View.GONE) {
            showPlayControl()
        }
        UtilGlide.loadImg(vo.bookImg, ivPlayImg)
        tvPlayBookTitle.text = vo.bookTitle
        tvPlayChapterTitle.text = vo.audioTitle
        playProgressBar.max = duration.toInt()
        // The bar is refreshed once to show the paused position, and then the ticks stop.
        updateProgress()
        stopSeekbarUpdate()
    }

    override fun notifyPlayModeUpdate(playMode: Int) {
        super.notifyPlayModeUpdate(playMode)
        // Mode 1 shows the sequence icon and any other value shows the loop icon. The tag is kept
        // in step so the next tap toggles from the reported mode.
        if (playMode == 1) {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
            ivPlayMode.tag = 1
        } else {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
            ivPlayMode.tag = 2
        }
    }

    override fun notifyStop() {
        super.notifyStop()
        removeProgressDialog()
        // History is reloaded after a stop, so the mini player shows the last item or hides when
        // the history is null.
        homeViewModel.playHistory()
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
        playProgressBar.setProgress(0)
        stopSeekbarUpdate()
    }

    //更新播放进度
    private fun updateProgress() {
        // Nothing is drawn until the session has reported a state.
        val state = lastPlaybackState ?: return
        var currentPosition = state.position
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            // While playing, estimate the current position from the time elapsed since
            // the last position update and the playback speed.
            val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
            // For example, a reported position of 30000 that was updated 2000 ms ago at speed 1.0
            // gives 32000. At speed 1.5 it gives 33000.
            currentPosition += (timeDelta * state.playbackSpeed).toLong()
        }
        playProgressBar.setProgress(currentPosition.toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // After shutdown the executor drops its pending periodic tick under the default policy,
        // and scheduleSeekbarUpdate stops scheduling because it checks isShutdown.
        mExecutorService.shutdown()
    }

    //取消同步播放进度
    private fun stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // Passing false lets a tick that is already running finish. A refresh it has already
            // posted to the handler can still run once.
            mScheduleFuture?.cancel(false)
        }
    }

    //定时同步播放进度
    private fun scheduleSeekbarUpdate() {
        // Cancelling first keeps repeated notifyPlay calls from stacking several periodic tasks.
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            // The first tick comes after 100 ms and the rest follow every 1000 ms. Each tick only
            // posts the refresh to the main looper.
            mScheduleFuture = mExecutorService.scheduleAtFixedRate({
                mHandler.post(mUpdateProgressTask)
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL,
                TimeUnit.MILLISECONDS
            )
        }
    }

    //轮播图
    class ImageAdapter(
        val mActivity: HomeActivity,
        mDatas: List<LoopVO>
    ) : BannerAdapter<LoopVO, ImageAdapter.BannerViewHolder>(mDatas) {

        inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Expects home_loop_item to contain an ImageView with id iv_img.
             */
            var imageView: ImageView = view.findViewById(R.id.iv_img)
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_loop_item, parent, false)
            )
        }

        /**
         * Both data and holder are asserted non-null. A tap opens the book page only when loopType
         * is 0, with loopLink converted to Int as BookVO's third argument; a tap on any other type
         * does nothing.
         */
        override fun onBindView(holder: BannerViewHolder?, data: LoopVO?, position: Int, size: Int) {
            UtilGlide.loadLoopImg(data!!.loopImg, holder!!.imageView)
            holder.itemView.setOnClickListener {
                if (data.loopType == 0) {
                    //to bookDetail
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "vo", BookVO(
                            data.bookImg, data.bookTitle,
                            data.loopLink.toInt()
                        )
                    )
                    mActivity.intent(BookAudioActivity::class.java, bundle)
                }
            }
        }
    }

    companion object {

        /**
         * These are the progress tick period and the first delay, both in milliseconds.
         */
        private const val PROGRESS_UPDATE_INTERNAL = 1000L
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 100L
    }
}
