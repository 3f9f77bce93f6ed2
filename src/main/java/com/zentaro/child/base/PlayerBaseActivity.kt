/*
 * Base activity for screens that control playback through MusicViewModel, which wraps the shared
 * MusicServiceConnectHelper connection. onCreate builds the view model and observes four LiveData
 * streams: connection, timer extras, play mode and playback state. updatePlaybackState turns each
 * playback state into a call to an open notify hook that subclasses override. The public play,
 * pause, seek and skip methods send commands back to the view model. lastPlaybackState and
 * currentPlayAudioChapterVO hold the latest tagged state and its audio for the skip checks.
 */
package com.zentaro.child.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentaro.base.BaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.player.MusicServiceConnectHelper
import com.zentaro.child.player.MusicViewModel
import com.zentaro.child.repository.PlayRepository
import com.zentaro.util.UtilSPutil
import javax.inject.Inject

abstract  class PlayerBaseActivity : BaseActivity() {

    /**
     * Taken from the runtime class, so log lines name the concrete subclass rather than this base.
     */
    private val TAG: String = this.javaClass.simpleName

    private lateinit var viewModel:MusicViewModel

    @Inject lateinit var playRepository: PlayRepository

    private var isNotifyInit = false
    /**
     * Set only from states whose extras carry sourceId 888; skipToPrevious and skipToNext read it
     * to decide whether anything is playing.
     */
    var lastPlaybackState: PlaybackStateCompat? = null
    /**
     * Audio from the last tagged state; the base notifyStop clears it, so overrides of notifyStop
     * should call super to keep that behaviour.
     */
    var currentPlayAudioChapterVO: AudioVO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mediaBrowserConnection = MusicServiceConnectHelper
            .getInstance(applicationContext)
        // The factory reads playRepository, so injection must be done before this point; the
        // connection helper is obtained with the application context rather than the activity.
        viewModel  = ViewModelProvider(
            this,
            MusicViewModel.Factory(mediaBrowserConnection,playRepository)
        ).get(MusicViewModel::class.java)
        // Only a true value reaches the notifyServiceConnected hook; a lost or failed connection
        // is just logged.
        viewModel.isConnect.observe(this,object :Observer<Boolean>{
            override fun onChanged(t: Boolean) {
                if(t){
                    notifyServiceConnected()
                }else{
                    Log.d("bbb","没有链接上")
                }
            }
        })

        viewModel.extrasChanged.observe(this,object :Observer<Bundle?>{
            override fun onChanged(t: Bundle?) {
                if (t != null) {
                    Log.d("aaa","定时数据========="+t)
                    // The "model" entry picks the timer event, and any other value is ignored; for
                    // a start event the "timer" int is passed on unchanged.
                    when(t.get("model") as String){
                        "MUSIC_TIMER_START" -> {
                            val time = t.getInt("timer")
                            notifyTimer(time)
                        }
                        "MUSIC_TIMER_STOP" -> {
                            notifyTimerStop()
                        }
                    }
                }
            }
        })

        viewModel.playModeChanged.observe(this,object :Observer<Int>{
            override fun onChanged(t: Int) {
                notifyPlayModeUpdate(t)
            }
        })

        // Every state goes to updatePlaybackState, but only those tagged with sourceId 888 in
        // their extras replace the remembered state and audio.
        viewModel.lastPlaybackState.observe(this,object : Observer<PlaybackStateCompat>{
            override fun onChanged(t: PlaybackStateCompat?) {
                val extras = t!!.extras
                if(extras != null  && extras.get("sourceId") == 888){
                    Log.d("aaa","Bundle======"+extras)
                    lastPlaybackState = t
                    currentPlayAudioChapterVO = extras.getParcelable("vo")
                }
                updatePlaybackState(t)
            }

        })

    }

    private fun logConnected(){
        Log.d("bbb","链接上了")
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }



    /**
     * Maps a playback state to one notify hook. Buffering, rewinding, playing and paused need
     * non-empty extras holding an AudioVO under "vo"; otherwise the state is dropped without any
     * call. States with no case here are ignored.
     */
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        when (state.state) {
            PlaybackStateCompat.STATE_NONE ->{
                notifyNone()

            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                val bundle = state.extras?:return
                if(bundle.isEmpty)return
                val vo = bundle.getParcelable<AudioVO>("vo")
                if (vo != null) {
                    notifyLoading(vo,bundle)
                }
            }
            PlaybackStateCompat.STATE_REWINDING -> {
                val bundle = state.extras?:return
                if(bundle.isEmpty)return
                val vo = bundle.getParcelable<AudioVO>("vo")
                if (vo != null) {
                    notifyRewinding(vo,bundle)
                }
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                val bundle = state.extras?:return
                if(bundle.isEmpty)return
                // A missing "totalTime" reads as 0, the same default that the paused branch spells
                // out.
                val totalTime = bundle.getLong("totalTime")
                val vo = bundle.getParcelable<AudioVO>("vo")
                if (vo != null) {
                    notifyPlay(vo,totalTime,bundle)
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                val bundle = state.extras?:return
                if(bundle.isEmpty)return
                val totalTime= bundle.getLong("totalTime",0)
                val vo = bundle.getParcelable<AudioVO>("vo")
                if (vo != null) {
                    notifyPause(vo,totalTime,bundle)
                }
            }
            // Stopped and error need no extras, so they are handled even when the bundle is null.
            PlaybackStateCompat.STATE_STOPPED -> notifyStop()
            PlaybackStateCompat.STATE_ERROR -> notifyError()
            else -> {
            }
        }
    }

    protected open fun notifyServiceConnected() {
        Log.d("bbb", "$TAG------notifyServiceConnected")
    }


    protected open fun notifyInit() {
    }

    protected open fun notifyLoading(vo: AudioVO, bundle: Bundle) {
        Log.d("aaa", "$TAG------notifyLoading")
    }

    protected open fun notifyRewinding(chapterVO:AudioVO, bundle: Bundle) {
        Log.d("aaa", "$TAG------notifyRewinding")
    }

    protected open fun notifyPlay(chapterVO:AudioVO, duration: Long,bundle: Bundle) {
        Log.d("aaa", "$TAG------notifyPlay")
    }

    protected open fun notifyPause(vo:AudioVO, duration: Long,bundle: Bundle) {
        Log.d("aaa", "$TAG------notifyPause")
    }

    /**
     * Base stop handling clears the current audio; notifyError reaches it too.
     */
    protected open fun notifyStop() {
        Log.d("aaa", "$TAG------notifyStop")
        currentPlayAudioChapterVO = null
    }

    protected open fun notifyProgress(total: Long, progress: Long) {
    }

    /**
     * Not open, so subclasses can change error handling only by overriding notifyStop, which this
     * delegates to.
     */
    protected fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")
        notifyStop()
    }

    protected open fun notifyNone() {
        Log.d("aaa", "$TAG------notifyNone")
    }

    protected open fun notifyTimer(time: Int){
        Log.d("aaa","$TAG------notifyTimer-----${time}")
    }

    protected open fun notifyTimerStop(){
        Log.d("aaa","$TAG------notifyTimerStop")
    }

    /**
     * Updates the in-memory mode and saves it under the key AppApplication reads at start; an
     * override that skips super loses both.
     */
    protected open fun notifyPlayModeUpdate(playMode:Int){
        Log.d("aaa","$TAG------notifyPlayModeUpdate")
        AppSetting.playMode = playMode
        UtilSPutil.getInstance(this).setInt("playMode",playMode)
    }




    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        Log.d("ddd","onResume")
    }

    override fun onPause() {
        super.onPause()
    }

    //Media Controller
    fun  play(vo: AudioVO){
        viewModel.play(vo)
    }

    fun  play(list: List<AudioVO>){
        viewModel.play(list)
    }

    fun openPlayActivity(vo: AudioVO){
        val lastPlaybackState = this.lastPlaybackState
        if(lastPlaybackState != null && ((lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                    || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING)
                    || lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            val extras = lastPlaybackState.extras
            if (extras != null) {
                // Unparcelling AudioVO needs a class loader that can see the app's classes;
                // without it getParcelable may fail to find the type.
                extras.classLoader = javaClass.classLoader
                val currentPlayAudioChapter = extras.getParcelable<AudioVO>("vo")
            }
        }
    }

    fun play(){
        viewModel.play()
    }

    fun pause(){
        viewModel.pause()
    }

    fun playOrPause() {
        viewModel.playOrPause()
    }

    fun stop(){
        viewModel.stop()
    }

    fun playFromSearch(bundle: Bundle){
        viewModel.playFromSearch(bundle)
    }

    fun seekTo(progress:Long){
        viewModel.seekTo(progress)
    }

    /**
     * Skips only when the remembered state is buffering, playing or paused; with no state yet, or
     * any other state, the user gets a toast instead.
     */
    fun skipToPrevious(){
        val lastPlaybackState = this.lastPlaybackState
        if(lastPlaybackState != null){
            if(lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING
                || lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED){
                viewModel.skipToPrevious()
                return
            }
        }
        showToast("请先播放音频")
    }

    /**
     * Same guard as skipToPrevious, so both react only to states tagged sourceId 888.
     */
    fun skipToNext(){
        val lastPlaybackState = this.lastPlaybackState
        if(lastPlaybackState != null){
            if(lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING
                || lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED){
                viewModel.skipToNext()
                return
            }
        }
        showToast("请先播放音频")
    }

    /**
     * Passes the action name and optional bundle straight to the view model; this base adds no
     * checks.
     */
    fun sendCustomAction(action:String,bundle: Bundle?){
        viewModel.sendCustomAction(action,bundle)
    }
}
