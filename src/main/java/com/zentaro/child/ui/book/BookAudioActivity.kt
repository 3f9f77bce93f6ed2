/*
 * Shows one book's audio chapters together with a bottom mini player that follows playback. The
 * book arrives as a parcelable under "vo" and is kept across recreation. It drives the header, the
 * blurred background and the chapter request, and each chapter-list result from the view model
 * fills a new adapter. Playback callbacks from the base activity show or hide the mini player with
 * a one second fade, and start or stop a progress ticker. The ticker runs on a single scheduled
 * thread but only posts to the main looper, where progress is computed from the last playback
 * state.
 */
package com.zentaro.child.ui.book

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.zentaro.child.R
import com.zentaro.child.api.Status
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.ui.book.adapter.BookAudioAdapter
import com.zentaro.child.ui.book.model.BookAudioViewModel
import com.zentaro.child.ui.play.PlayerActivity
import com.zentaro.child.ui.play.dialog.PlayListDialog
import com.zentaro.child.view.BookCoordinatorLayout
import com.zentaro.child.view.CustomItemDecoration
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilNetStatus
import com.zentaro.util.UtilStatusBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation

@AndroidEntryPoint(PlayerBaseActivity::class)
class BookAudioActivity : Hilt_BookAudioActivity() {

    private val bookAudioViewModel : BookAudioViewModel by viewModels()

    /**
     * Handle of the running progress ticker. It is cancelled before a new one is scheduled, so
     * this class keeps at most one ticker active.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null
    /**
     * Only schedules ticks and never touches views, since each tick hands its work to mHandler on
     * the main thread. It is shut down in onDestroy, and after that no new ticker is scheduled.
     */
    private val mExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val mUpdateProgressTask = Runnable { updateProgress() }
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Book shown on this page. It stays null until getIntentData runs, and initData closes the
     * page if it is still null.
     */
    private var vo: BookVO? = null

    /**
     * Rebuilt on every successful chapter load; the play-all button and the playback callbacks use
     * whichever instance is current.
     */
    private var adapter : BookAudioAdapter? = null

    private lateinit var mView: View
    private lateinit var rlActionBar: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivHeaderImg: ImageView
    private lateinit var bookImage: ImageView
    private lateinit var tvBookTitle : TextView
    private lateinit var ivPlayStatus: ImageView
    private lateinit var ivPlayQueue: ImageView
    private lateinit var ivPlayMode: ImageView
    private lateinit var tvCount: TextView
    private lateinit var flLayout: FrameLayout
    private lateinit var bookHeaderLayout : ConstraintLayout
    private lateinit var ivPlayImg: ImageView
    private lateinit var rlBottomPlayer: RelativeLayout
    private lateinit var tvPlayBookTitle: TextView
    private lateinit var tvPlayChapterTitle: TextView
    private lateinit var playProgressBar: ProgressBar

    /**
     * Collapse distance in pixels over which the header fades: 120dp minus the status bar height,
     * set in initView.
     */
    private var height = 0

    private lateinit var appBarLayout : AppBarLayout
    private lateinit var recyclerView : RecyclerView
    private lateinit var tvChapterDownload : TextView
    private lateinit var tvPlayNum : TextView
    private lateinit var bookLayout : BookCoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book)
    }

    override fun initView() {
        mView = findViewById(R.id.view)
        UtilStatusBar.setSystemStatusView(mActivity,mView)
        rlActionBar = findViewById(R.id.rl_actionbar)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivHeaderImg = findViewById(R.id.iv_header_img)
        bookImage = findViewById(R.id.iv_book_img)
        tvBookTitle = findViewById(R.id.tv_book_title)
        tvCount = findViewById(R.id.tv_count)
        flLayout = findViewById(R.id.fl_layout)
        bookHeaderLayout = findViewById(R.id.book_header_layout)
        ivPlayImg = findViewById(R.id.iv_play_img)
        ivPlayMode = findViewById(R.id.iv_play_mode)
        ivPlayMode.setOnClickListener(this)
        ivPlayStatus = findViewById(R.id.iv_play_status)
        ivPlayStatus.setOnClickListener(this)
        ivPlayQueue = findViewById(R.id.iv_play_queue)
        ivPlayQueue.setOnClickListener(this)

        rlBottomPlayer = findViewById(R.id.rl_bottom_player)
        rlBottomPlayer.setOnClickListener(this)
        tvPlayBookTitle = findViewById(R.id.tv_play_book_title)
        tvPlayChapterTitle = findViewById(R.id.tv_play_chapter_title)
        playProgressBar = findViewById(R.id.play_progress_bar)

        // Example: at 3 px per dp with a 72px status bar, 360 - 72 gives 288.
        height = UtilDisplay.dip2px(mActivity, 120f) - UtilStatusBar.getStatusBarHeight(mActivity)

        appBarLayout = findViewById(R.id.appbar_layout)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is zero when the bar is expanded and negative while collapsing,
                // so its absolute value is the distance scrolled.
                val abs = Math.abs(verticalOffset)
                // With height 288 and offset -144, alpha is (288 - 144) / 288 = 0.5. Past height
                // the alpha is no longer written and keeps its last value, while the title bar
                // text appears.
                if (abs < height) {
                    bookHeaderLayout.alpha = (height.toFloat() - abs) / height
                    tvTitle.visibility = View.GONE
                } else {
                    tvTitle.visibility = View.VISIBLE
                }
            }
        })
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        tvChapterDownload = findViewById(R.id.tv_chapter_download)
        tvChapterDownload.setOnClickListener(this)
        tvPlayNum = findViewById(R.id.tv_play_num)
        tvPlayNum.setOnClickListener(this)
        bookLayout = findViewById(R.id.book_layout)

        // LOADING shows the dialog, and SUCCESS and both failure states remove it; any other
        // status is ignored.
        bookAudioViewModel.chapterListResult.observe(this, Observer {
            when(it.status){
                Status.LOADING ->{
                    showProgressDialog()
                }
                Status.SUCCESS ->{
                    removeProgressDialog()
                    val data = it.data
                    // A null list leaves the counts and the previous adapter unchanged. An empty
                    // list still installs an adapter, which the play-all button then rejects.
                    data?.let {item ->
                        tvCount.text = "共(${item.size})个音频"
                        tvPlayNum.text = "全部播放(${item.size})"
                        adapter = BookAudioAdapter(this)
                        adapter!!.data = item
                        recyclerView.adapter = adapter
                    }
                }
                Status.FAIL,Status.ERROR ->{
                    removeProgressDialog()
                }
                else ->{
                }
            }
        })
    }

    override fun initData() {
        // Precondition: getIntentData must have filled vo. Without it nothing can be shown, so the
        // page closes at once.
        if(vo==null){
            showToast("数据异常请重新打开页面")
            finish()
            return
        }
        tvBookTitle.text = vo!!.bookTitle
        tvTitle.text = vo!!.bookTitle

        UtilGlide.loadImg(vo!!.bookImg,bookImage)

        // A blurred copy of the cover fills the header background behind the sharp cover.
        Glide.with(mActivity).load(vo!!.bookImg).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 15)))
            .into(ivHeaderImg)


        // Without a connection no request is made, and the list stays empty.
        if(UtilNetStatus.isHasConnection(this)){
            bookAudioViewModel.chapterList(vo!!.bookId)
        }
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state wins over the launching intent, so a recreated page keeps the book it
        // already had.
        if (savedInstanceState != null) {
            vo = savedInstanceState.getParcelable("vo")

        } else {
            vo = intent.extras?.getParcelable("vo")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written for a null book; after recreation getIntentData then reads null and
        // initData closes the page.
        if(vo!=null){
            outState.putParcelable("vo",vo)
        }
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun setStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id){
            R.id.iv_play_mode ->{
                // The tag holds the mode last shown. A tag not yet set is null, not 1, so the
                // first tap sends mode 1. Each tap flips between 1 and 2 and updates the icon and
                // tag at once, before any notifyPlayModeUpdate confirms the change.
                if(ivPlayMode.tag ==1){
                    val bundle = Bundle()
                    bundle.putInt("playMode",2)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
                    ivPlayMode.tag = 2
                } else {
                    val bundle = Bundle()
                    bundle.putInt("playMode",1)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
                    ivPlayMode.tag = 1
                }
            }

            R.id.iv_play_status ->{
                playOrPause()
            }

            R.id.iv_play_queue ->{
                //播放队列
                val dialog = PlayListDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(mActivity.supportFragmentManager, "PlayListDialog")
            }

            R.id.rl_bottom_player ->{
                // Opens the full player for the current chapter with isPlay false. With no current
                // chapter the mini player is hidden instead.
                if(currentPlayAudioChapterVO!=null){
                    val bundle = Bundle()
                    bundle.putInt("audioId",currentPlayAudioChapterVO!!.audioId)
                    bundle.putBoolean("isPlay",false)

                    UtilIntent.intentDIYBottomToTop(mActivity,PlayerActivity::class.java,bundle)
                } else {
                    showToast("播放异常，请重新播放")
                    hidePlayControl()
                }
            }

            R.id.tv_chapter_download ->{
                val bundle = Bundle()
                // vo is non-null here because initData finishes the page when it is null.
                bundle.putInt("bookId",vo!!.bookId)
                intent(BatchSelectDownloadActivity::class.java,bundle)
            }

            R.id.tv_play_num ->{
                // Plays the whole loaded list. With no adapter yet, or an empty list, a toast is
                // shown instead.
                if(adapter!=null && adapter!!.data.isNotEmpty()){
                    play(adapter!!.data)
                }else{
                    showToast("暂无音频数据")
                }
            }
        }
    }

    /**
     * Guards both fade directions so repeated play or pause callbacks start no extra animation. It
     * is flipped when a fade starts, not when it ends.
     */
    private var isPlayControlShow = false

    private fun showPlayControl(){
        Log.d("aaa","播放控制器显示")
        if(isPlayControlShow)return
        isPlayControlShow = true

        val objectAnimator = ObjectAnimator.ofFloat(rlBottomPlayer,"alpha",0f,1f)
        objectAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {
                // Made visible at the start so the fade-in can be seen.
                rlBottomPlayer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator?) {
                // Once the fade finishes, the list gets a 60dp bottom margin so the mini player
                // does not cover its last rows.
                var layoutParams = bookLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = UtilDisplay.dip2px(mActivity,60f)
                bookLayout.layoutParams = layoutParams
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        objectAnimator.duration = 1000
        objectAnimator.start()
    }

    private fun hidePlayControl(){
        Log.d("aaa","播放控制器隐藏")
        if(!isPlayControlShow)return
        isPlayControlShow = false
        val objectAnimator = ObjectAnimator.ofFloat(rlBottomPlayer,"alpha",1f,0f)
        objectAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                // The view is removed and the margin cleared only after the fade-out, so the
                // player stays visible while it fades, and not at all if it was shown again.
                if(isPlayControlShow)return
                rlBottomPlayer.visibility = View.GONE
                var layoutParams = bookLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = 0
                bookLayout.layoutParams = layoutParams
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        objectAnimator.duration = 1000
        objectAnimator.start()
    }


    /**
     * A seek in progress shows the loading dialog, and notifyPlay removes it.
     */
    override fun notifyRewinding(chapterVO: AudioVO, bundle: Bundle) {
        super.notifyRewinding(chapterVO, bundle)
        showProgressDialog()
    }

    override fun notifyPlay(chapterVO: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPlay(chapterVO, duration, bundle)
        removeProgressDialog()
        // Redraws the list so its rows can reflect the new current chapter.
        adapter?.notifyDataSetChanged()

        UtilGlide.loadImg(chapterVO.bookImg,ivPlayImg)

        showPlayControl()
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_pause)

        tvPlayBookTitle.text = chapterVO.bookTitle
        tvPlayChapterTitle.text = chapterVO.audioTitle

        // Progress is later set from the playback position, so duration is expected in the same
        // unit; both are narrowed to Int.
        playProgressBar.max = duration.toInt()
        // Restarts the ticker rather than adding one, so repeated play callbacks never stack
        // tickers.
        scheduleSeekbarUpdate()
    }

    override fun notifyPause(chapterVO: AudioVO, duration: Long, bundle: Bundle) {
        super.notifyPause(chapterVO, duration, bundle)
        ivPlayStatus.setImageResource(R.mipmap.book_bottom_control_play)
        adapter?.notifyDataSetChanged()

        UtilGlide.loadImg(chapterVO.bookImg,ivPlayImg)

        showPlayControl()//显示播放控制器
        tvPlayBookTitle.text = chapterVO.bookTitle
        tvPlayChapterTitle.text = chapterVO.audioTitle

        playProgressBar.max = duration.toInt()
        // One last update before the ticker stops, so the bar shows where playback paused rather
        // than a value up to a second old.
        updateProgress()
        stopSeekbarUpdate()
    }

    override fun notifyPlayModeUpdate(playMode: Int) {
        super.notifyPlayModeUpdate(playMode)
        // Only 1 maps to the mode-1 icon; any other value is shown as mode 2, matching the tag
        // that onClick reads.
        if (playMode == 1) {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_sx)
            ivPlayMode.tag =1
        } else {
            ivPlayMode.setImageResource(R.mipmap.bottom_play_model_xh)
            ivPlayMode.tag = 2
        }
    }

    override fun notifyStop() {
        super.notifyStop()
        removeProgressDialog()
        adapter?.notifyDataSetChanged()
        // Only a visible player is faded out. The progress resets to zero and the ticker stops
        // either way.
        if(rlBottomPlayer.visibility == View.VISIBLE){
            hidePlayControl()
        }
        playProgressBar.progress = 0
        stopSeekbarUpdate()
    }

    private fun initDownload(){



    }

    /**
     * 更新进度
     */
    private fun updateProgress() {
        // With no state yet there is nothing to draw, and the bar keeps its value.
        if (lastPlaybackState == null) {
            return
        }
        var currentPosition = lastPlaybackState!!.position
        // The stored position is only as fresh as lastPositionUpdateTime, so while playing, the
        // elapsed time multiplied by the speed is added. Example: position 30000, last update 2000
        // ms ago, speed 1.5 gives 30000 + 3000 = 33000. In any other state the stored position is
        // used as is.
        if (lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() - lastPlaybackState!!.lastPositionUpdateTime
            currentPosition += (timeDelta * lastPlaybackState!!.playbackSpeed).toLong()
        }
        playProgressBar.progress = currentPosition.toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down ends the periodic ticker under the executor's default policy and makes
        // scheduleSeekbarUpdate skip scheduling from then on.
        mExecutorService.shutdown()
    }

    /**
     * 停止进度更新
     */
    private fun stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) does not interrupt a tick already running, and a tick already posted
            // to mHandler still runs once.
            mScheduleFuture!!.cancel(false)
        }
    }

    /**
     * 进度控制
     */
    private fun scheduleSeekbarUpdate() {
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            // Ticks run on the scheduler thread and only post mUpdateProgressTask, because the
            // progress bar may only be changed on the main thread. Scheduling on a shut-down
            // executor would be rejected, hence the isShutdown check.
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                { mHandler.post(mUpdateProgressTask) },
                PROGRESS_UPDATE_INITIAL_INTERVAL,
                PROGRESS_UPDATE_INTERNAL,
                TimeUnit.MILLISECONDS
            )

        }
    }


    companion object {
        // Default interval for syncing data on SeekBar.
        private const val PROGRESS_UPDATE_INTERNAL: Long = 1000
        /**
         * Delay before the first tick, so the bar moves soon after play starts and then every
         * PROGRESS_UPDATE_INTERNAL ms.
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL: Long = 100
    }
}
