/*
 * Connects a playback screen to a media service. It keeps the stored play list in the repository
 * and issues transport commands through the helper. Each play call first writes the chosen audio
 * to the repository. It then reads the helper's current playback state to decide whether to
 * resume, pause or load the audio again with playFromSearch. The exposed LiveData are the helper's
 * own streams, so observers see the service state directly. The repository work runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.zentaro.child.player

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.support.v4.media.session.PlaybackStateCompat
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.repository.PlayRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MusicViewModel(
    private val helper: MusicServiceConnectHelper,
    private val repository: PlayRepository
) : ViewModel() {

     /**
      * These fields hold the same LiveData objects the helper held at construction. Reassigning
      * one of the var fields detaches it from the helper.
      */
     var lastPlaybackState: LiveData<PlaybackStateCompat> = helper.playbackState
     var extrasChanged: LiveData<Bundle> = helper.extrasChanged
     val playModeChanged: LiveData<Int> = helper.playModeChanged
     var isConnect: LiveData<Boolean> = helper.isConnected

    class Factory(
        private val helper: MusicServiceConnectHelper,
        private val repository: PlayRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The factory ignores modelClass and always builds a MusicViewModel, with an unchecked
         * cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MusicViewModel(helper, repository) as T
        }
    }


    /**
     * Inserts the audio only when no row with the same audioId exists, so calling it twice adds
     * one entry. The returned Job lets the caller wait for the insert.
     */
    fun insertAudioVO(vo: AudioVO): Job {
        return viewModelScope.launch {
            val playAudioVO = repository.getPlayAudioVOByAudioId(vo.audioId)
            if (null == playAudioVO) {
                Log.d("aaa", "插入到播放列表")
                repository.insertAudioVO(vo)
            }
        }
    }

    /**
     * 播放歌曲
     * @param vo
     */
    fun play(vo: AudioVO): Job {
        return viewModelScope.launch  {
            // insertDate is in seconds since the epoch. When the audio is already stored, the
            // stored insertDate replaces it, so playing again keeps the date of the first insert.
            vo.insertDate = System.currentTimeMillis()/1000
            val playAudioVO = repository.getPlayAudioVOByAudioId(vo.audioId)
            if (null != playAudioVO) {
                Log.d("aaa", "插入到播放列表")
                vo.insertDate = playAudioVO.insertDate
            }

            repository.insertAudioVO(vo)
            Log.d("aaa", "播放音频====$vo")
            // Decision table: with no state or STATE_NONE, the audio is loaded fresh. When paused
            // on the same audioId, playback resumes. When playing the same audioId, playback
            // pauses, so a second tap toggles. Every other case loads the audio. Example: track 7
            // is playing; tapping 7 pauses it, and tapping 9 sends playFromSearch with audioId 9.
            if (helper.playbackState.value == null
                || helper.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE
            ) { //没有正在播放，从头开始播放
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            }
            // 已有播放状态，根据当前状态和正在播放的音频决定播放、暂停或重新加载
            val extras = helper.playbackState.value!!.extras!!
            // Without this class loader, getParcelable could not unmarshal the app's AudioVO
            // stored under "vo".
            extras.classLoader = javaClass.classLoader
            if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
                val playingVO: AudioVO? = extras.getParcelable("vo")
                if (playingVO != null) {
                    if (vo.audioId == playingVO.audioId) {
                        helper.transportControls.play() //点击的是同一个歌曲，播放即可
                        return@launch
                    }
                    //不是同一个音频，重新加载再播放
                    val bundle = Bundle()
                    bundle.putInt("audioId", vo.audioId)
                    helper.transportControls.playFromSearch(
                        "zm",
                        bundle
                    )
                    return@launch
                }
                // The state has no "vo" entry, so the current audio is unknown and the clicked
                // audio is loaded.
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            } else if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING) {
                val playingVO: AudioVO? = extras.getParcelable("vo")
                if (playingVO != null) {
                    if (vo.audioId == playingVO.audioId) {
                        helper.transportControls.pause() //如果是同一个歌曲，则暂停
                        return@launch
                    }
                    //不一样播放新点击的音频
                    val bundle = Bundle()
                    bundle.putInt("audioId", vo.audioId)
                    helper.transportControls.playFromSearch("zm", bundle)
                    return@launch
                }
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            }
            // Reached for states other than NONE, PAUSED and PLAYING, such as STOPPED, BUFFERING
            // or ERROR; the audio is loaded from the start.
            val bundle = Bundle()
            bundle.putInt("audioId", vo.audioId)
            helper.transportControls.playFromSearch("zm", bundle)
        }
    }

    /**
     * 播放歌曲
     * @param list
     */
    fun play(list: List<AudioVO>): Job {

        return viewModelScope.launch {
            // offset gives every item its own insertDate in list order. For example, three items
            // at time 1000 get 1000, 1001 and 1002.
            var offset = 0
            list.forEach {vo->
                vo.insertDate = System.currentTimeMillis()/1000 + offset
                offset++
            }

            // An empty list leaves the old play list as it is; otherwise the old one is cleared
            // before the new one is inserted.
            if (list.isEmpty()) return@launch
            // The old play list is removed before the new one is written, so the stored list ends
            // up matching the given list.
            repository.deleteAll()
            repository.batchInsertAudioVO(list)
            // Only the first item is started; the rest are just stored for the service to move
            // through.
            val vo = list[0]
            Log.d("aaa", "播放音频====$vo")
            // The same decision table as the single-audio play, keyed on the first item of the
            // list.
            if (helper.playbackState.value == null
                || helper.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE
            ) { //没有正在播放，从头开始播放
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            }
            // 已有播放状态，根据当前状态和正在播放的音频决定播放、暂停或重新加载
            val extras = helper.playbackState.value!!.extras!!
            extras.classLoader = javaClass.classLoader
            if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
                val playingVO: AudioVO? = extras.getParcelable("vo")
                if (playingVO != null) {
                    if (vo.audioId == playingVO.audioId) {
                        helper.transportControls.play() //点击的是同一个歌曲，播放即可
                        return@launch
                    }
                    //不是同一个音频，重新加载再播放
                    val bundle = Bundle()
                    bundle.putInt("audioId", vo.audioId)
                    helper.transportControls.playFromSearch(
                        "zm",
                        bundle
                    )
                    return@launch
                }
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            } else if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING) {
                val playingVO: AudioVO? = extras.getParcelable("vo")
                if (playingVO != null) {
                    if (vo.audioId == playingVO.audioId) {
                        helper.transportControls.pause() //如果是同一个歌曲，则暂停
                        return@launch
                    }
                    //不一样播放新点击的音频
                    val bundle = Bundle()
                    bundle.putInt("audioId", vo.audioId)
                    helper.transportControls.playFromSearch("zm", bundle)
                    return@launch
                }
                val bundle = Bundle()
                bundle.putInt("audioId", vo.audioId)
                helper.transportControls.playFromSearch("zm", bundle)
                return@launch
            }
            val bundle = Bundle()
            bundle.putInt("audioId", vo.audioId)
            helper.transportControls.playFromSearch("zm", bundle)
        }
    }


    fun playFromSearch(bundle: Bundle) {
        // Uses the query "shengjing" rather than "zm", and passes the caller's bundle unchanged.
        helper.transportControls?.playFromSearch("shengjing", bundle)
    }

    fun pause() {
        // Throws if no playback state has arrived yet. The call does nothing unless the state is
        // STATE_PLAYING.
        if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING) {
            helper.transportControls?.pause()
        }
    }

    fun play() {
        // Throws if no playback state has arrived yet. The call only resumes from STATE_PAUSED.
        if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
            helper.transportControls?.play()
        }
    }

    /**
     * 播放或暂停
     */
    fun playOrPause() {
        // The infix and binds tighter than !=, so each test is (actions and FLAG) != 0L. Playback
        // pauses when it is buffering or playing and the session allows pause or play/pause. It
        // resumes when paused and the session allows play or play/pause. Any other state leaves it
        // as it is.
        if ((helper.playbackState.value!!.state == PlaybackStateCompat.STATE_BUFFERING || helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING) && (helper.playbackState.value!!.actions and PlaybackStateCompat.ACTION_PAUSE != 0L
                    || helper.playbackState.value!!.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L)
        ) {
            helper.transportControls?.pause()
        } else if (helper.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED && (helper.playbackState.value!!.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                    || helper.playbackState.value!!.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L)
        ) {
            helper.transportControls?.play()
        }
    }

    fun stop() {
        // Sends stop only from an active state. A state that is already stopped, none or error
        // gets no command.
        if (helper.playbackState.value!!.state != PlaybackStateCompat.STATE_STOPPED && helper.playbackState.value!!.state != PlaybackStateCompat.STATE_NONE && helper.playbackState.value!!.state != PlaybackStateCompat.STATE_ERROR) {
            helper.transportControls?.stop()
        }
    }

    fun seekTo(progress: Long) {
        // Seeking also calls play, so seeking while paused starts playback. MediaController
        // positions are in milliseconds.
        helper.transportControls?.let {
            it.seekTo(progress)
            it.play()
        }
    }

    fun skipToPrevious() {
        helper.transportControls?.skipToPrevious()
    }

    fun skipToNext() {
        helper.transportControls?.skipToNext()
    }

    /**
     * Passes the action name and bundle through unchanged. Their meaning is decided by the
     * service's custom action handling.
     */
    fun sendCustomAction(action: String, bundle: Bundle?) {
        helper.transportControls?.sendCustomAction(action, bundle)
    }

}
