/*
 * Plays the play list's audio through one MediaPlayer behind a media session. Session callbacks
 * turn into playAudio, which reads the list and the download record in serviceScope, writes play
 * history and gives prepare either a local file or a URL. Every player change ends in setState,
 * which publishes the state, the current item and its position. The coroutines run on
 * Dispatchers.Main and the timer on the main looper, so the main thread is shared with the
 * callbacks that read and change mediaPlayer, isPrepared, currentAudioVO and state.
 */
package com.zentaro.child.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.PlayHistoryAudioVO
import com.zentaro.child.repository.MusicRepository
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 播放服务：媒体会话 + MediaPlayer，播放的是播放列表(t_play_audio)里的音频。
 * 每个播放状态的extras都带 "sourceId" 888；缓冲、播放、暂停时还带 "vo"(AudioVO) 和 "totalTime"(毫秒)。
 */
@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MusicService : Hilt_MusicService() {

    companion object {
        const val PLAY_MODE_UPDATE = "PLAY_MODE_UPDATE"
        const val MUSIC_SPEED = "MUSIC_SPEED"
        const val MUSIC_TIMER_START = "MUSIC_TIMER_START"
        const val MUSIC_TIMER_STOP = "MUSIC_TIMER_STOP"
        const val MUSIC_UPDATE_PLAY_LIST = "MUSIC_UPDATE_PLAY_LIST"

        private const val SOURCE_ID = 888

        //下载完成的状态
        private const val DOWNLOAD_COMPLETE = 4

        /**
         * The same actions are offered in every state. A handler that cannot act, such as onPause
         * with no prepared player, simply returns.
         */
        private const val ACTIONS = PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
    }

    @Inject
    lateinit var musicRepository: MusicRepository

    /**
     * With a SupervisorJob, one failing child does not cancel the scope or its other children.
     * onDestroy cancels everything at once.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(serviceJob + Dispatchers.Main)

    private lateinit var mediaSession: MediaSessionCompat

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds from the OnPreparedListener until the next releasePlayer. duration, currentPosition,
     * seekTo and pause are only reached while it is true.
     */
    private var isPrepared = false

    /**
     * 播放列表，按插入时间排序
     */
    private var playList: List<AudioVO> = emptyList()
    /**
     * The audio last handed to prepare. It outlives releasePlayer, so onPlay can reload it after a
     * stop or an error, and skip can find its place in the list.
     */
    private var currentAudioVO: AudioVO? = null
    /**
     * The last value passed to setState. It is read back to re-send the state with a new position
     * or speed, and to keep onPlay from starting a second load while buffering.
     */
    private var state = PlaybackStateCompat.STATE_NONE

    /**
     * The running load of playAudio; a stop or a newer choice cancels it.
     */
    private var loadJob: Job? = null

    /**
     * speedType 1..6 is 0.75x..2x in steps of 0.25, as SpeedDialog lists them.
     */
    private var speed = 1f

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Seconds left on the sleep timer; 0 when no timer runs.
     */
    private var timer = 0

    /**
     * Example: startTimer(3) publishes 3, then 2 and 1 on the next ticks, and on the third tick
     * publishes 0 and stops playback without posting again.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            timer--
            sendTimerExtras()
            if (timer <= 0) {
                //定时结束，停止播放
                stopPlayback()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // speedType 3, for example, gives 0.5 + 0.75 = 1.25.
        speed = 0.5f + 0.25f * AppSetting.speedType
        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setCallback(MediaSessionCallback())
            isActive = true
        }
        // A defined STATE_NONE is in place before the token is published, so a controller that
        // connects reads a state rather than nothing.
        setState(PlaybackStateCompat.STATE_NONE)
        // MusicServiceConnectHelper builds its MediaControllerCompat from this token once its
        // browser connects.
        sessionToken = mediaSession.sessionToken
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Every client is accepted with a root, and onLoadChildren sends no items, so clients act
        // only through the session.
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    override fun onDestroy() {
        // The timer and the player go first, so no tick or player callback touches the released
        // session. Cancelling the scope last drops any pending playAudio.
        handler.removeCallbacks(timerTask)
        releasePlayer()
        mediaSession.isActive = false
        mediaSession.release()
        serviceScope.cancel()
        super.onDestroy()
    }

    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            // The id travels in extras under "audioId", not in query. When it is missing, -1 goes
            // to playAudio like any other id.
            val audioId = extras?.getInt("audioId", -1) ?: -1
            Log.d("aaa", "MusicService播放音频=====$audioId")
            playAudio(audioId)
        }

        override fun onPlay() {
            val player = mediaPlayer
            // A prepared but paused player resumes. One that is already playing is left alone.
            if (player != null && isPrepared) {
                if (!player.isPlaying) {
                    startPlayer()
                }
                return
            }
            // Stopped or failed: load the current audio again.
            if (state != PlaybackStateCompat.STATE_BUFFERING) {
                // While buffering, a load is already under way, so no second one starts. With no
                // currentAudioVO there is nothing to reload.
                currentAudioVO?.let { playAudio(it.audioId) }
            }
        }

        override fun onPause() {
            val player = mediaPlayer
            if (player != null && isPrepared && player.isPlaying) {
                player.pause()
                setState(PlaybackStateCompat.STATE_PAUSED)
            }
        }

        override fun onStop() {
            // A manual stop also drops the sleep timer, so its countdown cannot end a later
            // playback.
            if (timer > 0) {
                stopTimer()
            }
            stopPlayback()
        }

        override fun onSeekTo(pos: Long) {
            val player = mediaPlayer
            if (player != null && isPrepared) {
                // Example: pos 90000 on a 60000 ms track seeks to 60000, and a negative pos seeks
                // to 0.
                val position = pos.coerceIn(0L, player.duration.toLong())
                player.seekTo(position.toInt())
                // The target position is passed explicitly because the player's own position lags
                // until OnSeekCompleteListener sends the state again.
                setState(state, position)
            }
        }

        override fun onSkipToNext() {
            skip(1)
        }

        override fun onSkipToPrevious() {
            skip(-1)
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            Log.d("aaa", "MusicService自定义动作=====$action")
            when (action) {
                PLAY_MODE_UPDATE -> {
                    // A missing extra keeps the current mode. The mode is stored in AppSetting and
                    // the preferences, then echoed as a session event that
                    // MusicServiceConnectHelper turns into playModeChanged.
                    val playMode = extras?.getInt("playMode", AppSetting.playMode) ?: AppSetting.playMode
                    AppSetting.playMode = playMode
                    UtilSPutil.getInstance(this@MusicService).setInt("playMode", playMode)
                    mediaSession.sendSessionEvent(PLAY_MODE_UPDATE, Bundle().apply {
                        putInt("playMode", playMode)
                    })
                }
                MUSIC_SPEED -> {
                    // A missing extra keeps the old speed. If not playing, startPlayer applies the
                    // new speed on the next start. The state is re-sent so controllers see the new
                    // rate, except in STATE_NONE.
                    speed = extras?.getFloat("speed", speed) ?: speed
                    if (mediaPlayer?.isPlaying == true) {
                        applySpeed()
                    }
                    if (state != PlaybackStateCompat.STATE_NONE) {
                        setState(state)
                    }
                }
                // With no "timer" extra the countdown starts at 0, and the first tick one second
                // later stops playback.
                MUSIC_TIMER_START -> startTimer(extras?.getInt("timer") ?: 0)
                MUSIC_TIMER_STOP -> stopTimer()
                // This only refreshes the list that skip walks; the current audio keeps playing.
                MUSIC_UPDATE_PLAY_LIST -> serviceScope.launch {
                    playList = loadPlayList()
                }
            }
        }
    }

    /**
     * Ascending insertDate means skip(1) moves to the audio added after the current one.
     */
    private suspend fun loadPlayList(): List<AudioVO> =
        musicRepository.getPlayAudioList().sortedBy { it.insertDate }

    /**
     * Plays the audio with this id from the play list: its finished download under
     * AppSetting.PATH when there is one, its URL otherwise. The play history keeps it.
     */
    private fun playAudio(audioId: Int) {
        loadJob?.cancel()
        loadJob = serviceScope.launch {
            // The list is read again on every call, so rows added since the last
            // MUSIC_UPDATE_PLAY_LIST are found here and used by a later skip.
            playList = loadPlayList()
            val vo = playList.firstOrNull { it.audioId == audioId }
            // For an id not in the list, any player is released and STATE_STOPPED reported, but
            // currentAudioVO keeps its old value.
            if (vo == null) {
                Log.d("aaa", "播放列表中没有该音频=====$audioId")
                releasePlayer()
                setState(PlaybackStateCompat.STATE_STOPPED)
                return@launch
            }
            val download: DBAudioVO? = musicRepository.getDownloadAudioVOByAudioId(audioId)
            val file = File(AppSetting.PATH, "$audioId.m4a")
            // The file wins only when the download row has DOWNLOAD_COMPLETE and "<audioId>.m4a"
            // exists under AppSetting.PATH, for example "42.m4a" for id 42. A missing row, any
            // other status or a deleted file falls back to audioUrl.
            val source = if (download != null && download.status == DOWNLOAD_COMPLETE && file.exists()) {
                file.absolutePath
            } else {
                vo.audioUrl
            }
            // History is written before the player is prepared, so an audio that then fails to
            // open is still recorded. The timestamp is in seconds.
            musicRepository.insertPlayHistory(
                PlayHistoryAudioVO(
                    vo.audioId, vo.audioTitle, vo.audioUrl, vo.bookId, vo.bookTitle, vo.bookImg,
                    vo.size, vo.time, vo.status, vo.completeSize, System.currentTimeMillis() / 1000
                )
            )
            prepare(vo, source)
        }
    }

    private fun prepare(vo: AudioVO, source: String) {
        // Releasing first ends any earlier player and clears isPrepared before the new player is
        // built.
        releasePlayer()
        currentAudioVO = vo
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        player.setOnPreparedListener {
            // Each listener compares against mediaPlayer, so callbacks from a player that has been
            // released or replaced are ignored.
            if (it === mediaPlayer) {
                isPrepared = true
                startPlayer()
            }
        }
        player.setOnCompletionListener {
            if (it === mediaPlayer) {
                // End of track goes through skip, so it follows the play mode: the next item in
                // the list, or the same audio again in mode 2.
                skip(1)
            }
        }
        // Until a seek completes the player reports the old position, so a play right after a
        // seek sent that one: report the state again with the new position.
        player.setOnSeekCompleteListener {
            if (it === mediaPlayer && isPrepared) setState(state)
        }
        player.setOnErrorListener { mp, what, extra ->
            Log.d("aaa", "播放错误=====$what=====$extra")
            if (mp === mediaPlayer) {
                releasePlayer()
                setState(PlaybackStateCompat.STATE_ERROR)
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, which would skip on to the next audio.
            true
        }
        // Controllers see buffering with the new vo but no totalTime until the player is prepared.
        setState(PlaybackStateCompat.STATE_BUFFERING)
        try {
            player.setDataSource(source)
            player.prepareAsync()
        } catch (e: Exception) {
            Log.d("aaa", "播放地址无法打开=====$source", e)
            releasePlayer()
            setState(PlaybackStateCompat.STATE_ERROR)
        }
    }

    private fun startPlayer() {
        val player = mediaPlayer ?: return
        player.start()
        // A speed chosen while paused takes effect here, right after start.
        applySpeed()
        setState(PlaybackStateCompat.STATE_PLAYING)
    }

    /**
     * Only while playing: on a paused player a new speed would start it again.
     */
    private fun applySpeed() {
        val player = mediaPlayer ?: return
        // Below API 23 the player keeps its normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.playbackParams = PlaybackParams().setSpeed(speed)
        }
    }

    /**
     * Next (step 1) or previous (step -1) in the play list by the play mode: 1 goes through the
     * list in order and round again, 2 plays the current audio again.
     */
    private fun skip(step: Int) {
        val vo = currentAudioVO ?: return
        // Mode 2 and an empty list both replay the current audio; any other mode walks the list.
        if (AppSetting.playMode == 2 || playList.isEmpty()) {
            playAudio(vo.audioId)
            return
        }
        val index = playList.indexOfFirst { it.audioId == vo.audioId }
        // An audio no longer in the list restarts at index 0. Otherwise floorMod wraps both ways:
        // with 5 items, index 4 + 1 gives 0 and index 0 - 1 gives 4.
        val next = if (index < 0) 0 else Math.floorMod(index + step, playList.size)
        playAudio(playList[next].audioId)
    }

    private fun stopPlayback() {
        // The pending load is cancelled too, so a stop during buffering is not undone when the
        // load finishes.
        loadJob?.cancel()
        releasePlayer()
        setState(PlaybackStateCompat.STATE_STOPPED)
    }

    private fun releasePlayer() {
        isPrepared = false
        // mediaPlayer is cleared before release, so the released player already fails the ===
        // checks in its own listeners.
        mediaPlayer?.let {
            mediaPlayer = null
            it.release()
        }
    }

    private fun startTimer(seconds: Int) {
        // Removing the callback first keeps a restart from running two countdowns at once.
        handler.removeCallbacks(timerTask)
        timer = seconds
        sendTimerExtras()
        handler.postDelayed(timerTask, 1000)
    }

    private fun stopTimer() {
        handler.removeCallbacks(timerTask)
        timer = 0
        // The timer travels in session extras rather than in the playback state;
        // MusicServiceConnectHelper passes them on as extrasChanged.
        mediaSession.setExtras(Bundle().apply {
            putString("model", MUSIC_TIMER_STOP)
        })
    }

    private fun sendTimerExtras() {
        mediaSession.setExtras(Bundle().apply {
            putString("model", MUSIC_TIMER_START)
            putInt("timer", timer)
        })
    }

    private fun setState(newState: Int, position: Long = -1L) {
        state = newState
        val extras = Bundle()
        extras.putInt("sourceId", SOURCE_ID)
        val player = mediaPlayer
        // Position stays 0 in NONE, STOPPED and ERROR, and while buffering before the player is
        // prepared.
        var currentPosition = 0L
        if (newState == PlaybackStateCompat.STATE_BUFFERING
            || newState == PlaybackStateCompat.STATE_PLAYING
            || newState == PlaybackStateCompat.STATE_PAUSED
        ) {
            extras.putParcelable("vo", currentAudioVO)
            if (player != null && isPrepared) {
                extras.putLong("totalTime", player.duration.toLong())
                // An explicit position from onSeekTo wins over the player's own.
                currentPosition = if (position >= 0) position else player.currentPosition.toLong()
            }
        }
        // speed is sent as the playback rate, so controllers see it even while paused.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(newState, currentPosition, speed)
                .setExtras(extras)
                .build()
        )
    }
}
