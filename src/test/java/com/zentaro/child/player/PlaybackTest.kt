/*
 * Drives PlayerActivity and MusicService through MediaHost's fake binding and media session. setUp
 * builds the screen and waits until MusicServiceConnectHelper reports a connection. Each test then
 * calls play on the screen and waits on lastPlaybackState. The looper clock moves only when the
 * looper is idled, so idleFor can let a one-minute track, MediaHost's length for every http
 * source, end, repeat or hand over within a test. The three top-level helpers take any
 * PlayerBaseActivity or activity controller and its bar.
 */
package com.zentaro.child.player

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.child.R
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.download.waitUntil
import com.zentaro.child.ui.play.PlayerActivity
import com.zentaro.util.UtilSPutil
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** At half speed, a screen's bar shows the last reported position plus half the time since. */
internal fun PlayerBaseActivity.barFollowsHalfSpeed(bar: ProgressBar) {
    // The speed goes to the service as a custom action carrying the float under "speed".
    sendCustomAction("MUSIC_SPEED", Bundle().apply { putFloat("speed", 0.5f) })
    waitUntil("half speed") { lastPlaybackState?.playbackSpeed == 0.5f }
    // Four seconds pass after the speed change, so the time since the last position update is
    // large enough to show the halving.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    waitUntil("the bar at half speed") {
        val s = lastPlaybackState!!
        // For example, a position of 10,000 ms reported 4,000 ms ago at half speed must show as
        // 10,000 + 4,000 / 2 = 12,000.
        bar.progress.toLong() == s.position + (SystemClock.elapsedRealtime() - s.lastPositionUpdateTime) / 2
    }
}

/** A stop fades the bottom bar out; a play within that second must leave it shown. */
internal fun PlayerBaseActivity.stopThenPlayKeepsTheBarShown(vo: AudioVO) {
    ShadowChoreographer.setPaused(true) // animations move only with the clock
    stop()
    waitUntil("stopped") { lastPlaybackState?.state == PlaybackStateCompat.STATE_STOPPED }
    play(vo)
    // Playing must resume within 900 ms of uptime, which is inside the fade-out's second.
    val end = SystemClock.uptimeMillis() + 900 // within the fade-out's second
    while (lastPlaybackState?.state != PlaybackStateCompat.STATE_PLAYING) {
        check(SystemClock.uptimeMillis() < end) { "not playing again within the fade" }
        // Small clock steps keep the looper inside the fade while the sleep gives the service's
        // other threads time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        Thread.sleep(20)
    }
    // Two more seconds let any fade-out run to its end, after which the bar must still be visible.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertEquals(View.VISIBLE, findViewById<View>(R.id.rl_bottom_player).visibility)
}

/** Destroys a playing screen: its bar's once-a-second updater must end with it. */
internal fun ActivityController<out Activity>.destroyEndsTheBarUpdates(bar: ProgressBar) {
    pause().stop().destroy()
    // The sleep gives work posted from other threads time to land before the idle runs it.
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idle()
    // The bar is zeroed after destroy; any update in the next 1.5 seconds, longer than the
    // one-second period, would move it.
    bar.progress = 0
    val end = System.currentTimeMillis() + 1_500
    waitUntil("a second and a half") { System.currentTimeMillis() > end }
    assertEquals(0, bar.progress)
}

/** MusicService and MusicServiceConnectHelper driven from the player screen and its dialogs. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private lateinit var screen: ActivityController<PlayerActivity>
    private lateinit var a: PlayerActivity

    private fun audio(id: Int, url: String = "http://127.0.0.1/$id.m4a") =
        AudioVO(id, "第${id}集", url, 1, "书", "", 0, "01:00", 0, 0, 0L)

    @Before
    fun setUp() {
        screen = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        a = screen.get()
        // Until the helper reports a connection, play and custom actions would have no session to
        // reach.
        waitUntil("the service") { MusicServiceConnectHelper.getInstance(a).isConnected.value == true }
    }

    private fun state() = a.lastPlaybackState?.state

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits for audio [id] playing in a state set no earlier than [since] (elapsed ms). */
    private fun playing(id: Int, since: Long = 0) = waitUntil("audio $id playing") {
        // The since bound rejects a playing state set before the action under test, so an older
        // state cannot satisfy the wait.
        state() == PlaybackStateCompat.STATE_PLAYING && a.currentPlayAudioChapterVO?.audioId == id &&
                a.lastPlaybackState!!.lastPositionUpdateTime >= since
    }

    private fun mode(playMode: Int) {
        a.sendCustomAction("PLAY_MODE_UPDATE", Bundle().apply { putInt("playMode", playMode) })
        // The service updates AppSetting.playMode, so this waits until the mode has reached it.
        waitUntil("mode $playMode") { AppSetting.playMode == playMode }
    }

    private fun click(id: Int) = a.findViewById<View>(id).performClick()

    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun dialogRow(tag: String, i: Int): View {
        // Idling runs the pending fragment transaction, so the dialog's view exists.
        idleFor(0)
        val root = (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        // The dialogs use one of two list ids, so the second lookup covers the dialog that lacks
        // the first.
        val list = root.findViewById<RecyclerView>(R.id.recycler_view) ?: root.findViewById(R.id.recycle_time_view)
        waitUntil("$tag rows") { (list.adapter?.itemCount ?: 0) > i }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun playsByIdPausesAndResumesAndTheScreenShowsIt() {
        a.play(audio(1))
        playing(1)
        assertEquals("第1集", text(R.id.tv_title))
        assertEquals("01:00", text(R.id.tv_end_time))
        assertEquals(60_000L, a.lastPlaybackState!!.extras!!.getLong("totalTime"))
        // Playing audio 1 also writes it to the play history.
        assertEquals(1, runBlocking { a.playRepository.getPlayHistoryAudioVO() }.audioId)
        click(R.id.play_pause)
        waitUntil("paused") { state() == PlaybackStateCompat.STATE_PAUSED }
        click(R.id.play_pause)
        playing(1)
    }

    @Test
    fun beforeAnyPlaybackStateTheTimerAsksToListenFirst() {
        // The screen is only created and never connected or played, so it has no playback state
        // yet.
        val fresh = Robolectric.buildActivity(PlayerActivity::class.java).create().get()
        fresh.findViewById<View>(R.id.tv_timer).performClick()
        assertEquals("请先收听书籍", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyListKeepsThePlayListAndTheBarStopsWithTheScreen() {
        a.play(listOf(audio(1)))
        playing(1)
        // An empty list is ignored: the stored play list is still [1] after the wait.
        a.play(emptyList())
        idleFor(3)
        assertEquals(listOf(1), runBlocking { a.playRepository.getPlayAudioList() }.map { it.audioId })
        screen.destroyEndsTheBarUpdates(a.findViewById(R.id.seek_song_touch))
    }

    @Test
    fun nextFollowsThePlayModeSingleLoopRepeatsAndABadUrlEndsInError() {
        click(R.id.iv_next)
        // Before anything plays, the next button only shows a toast.
        assertEquals("请先播放音频", ShadowToast.getTextOfLatestToast())
        // Audio 3's ftp URL gets no media info from MediaHost.
        a.play(listOf(audio(1), audio(2), audio(3, "ftp://127.0.0.1/3.m4a")))
        playing(1)
        // Mode 1 moves to the next item, and mode 2 repeats the current one, as the waits below
        // show.
        mode(1)
        click(R.id.iv_next)
        playing(2)
        mode(2)
        idleFor(30)
        // t is taken before the click, so the wait requires a playing state set by the repeat it
        // triggers.
        val t = SystemClock.elapsedRealtime()
        click(R.id.iv_next)
        playing(2, t)
        idleFor(61) // the track ends and starts again
        // After 61 more seconds the one-minute track has ended and restarted, so its new state is
        // dated at least 60,000 ms after t.
        playing(2, t + 60_000)
        mode(1)
        // Back in mode 1, the end of audio 2 hands over to audio 3, whose URL ends in the error
        // state.
        idleFor(61) // then the next one, whose URL cannot be played
        waitUntil("error") { state() == PlaybackStateCompat.STATE_ERROR }
    }

    @Test
    fun theSleepTimerStopsPlayback() {
        a.play(audio(1))
        playing(1)
        click(R.id.tv_timer)
        dialogRow("TimerDialog", 0).findViewById<View>(R.id.tv_name).performClick() // 10 minutes
        idleFor(1)
        assertTrue(text(R.id.tv_timer).endsWith("后关闭"))
        // Together with the second idled above, 599 of the timer's 600 seconds have passed.
        idleFor(598) // the 60-second chapter ends and starts again on the way
        playing(1)
        val held = LinkedBlockingQueue<Runnable>() // the database answers only after the timer's end
        // Disk-IO tasks are held instead of run, so the database reads the new chapter needs stay
        // pending past the timer's end.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held.add(runnable) }
        })
        try {
            click(R.id.iv_next) // in the timer's last second: the chapter starts loading
            idleFor(1)
        } finally {
            // The default executor is restored even if the click throws, so later database work
            // runs normally.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        // The held reads run only now, after the timer's last second has passed.
        held.forEach(ArchTaskExecutor.getInstance()::executeOnDiskIO)
        val loaded = System.currentTimeMillis() + 1_000 // the load reads the database on its own thread
        waitUntil("the load") { System.currentTimeMillis() > loaded }
        idleFor(5)
        // Even though the chapter finished loading late, the timer's end leaves playback stopped,
        // and the timer label is reset.
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        assertEquals("定时", text(R.id.tv_timer))
    }

    @Test
    fun speedAndModeReachTheService() {
        a.play(audio(1))
        playing(1)
        click(R.id.tv_speed)
        dialogRow("SpeedDialog", 3).findViewById<View>(R.id.tv_name).performClick() // X1.5倍速
        waitUntil("1.5x") { a.lastPlaybackState!!.playbackSpeed == 1.5f }
        // Choosing row 3 stores speedType 4.
        assertEquals(4, UtilSPutil.getInstance(a).getInt("speedType", 0))
        // The current label decides which of the two modes the click must switch to.
        val mode = if (text(R.id.tv_play_mode) == "顺序播放") 2 else 1
        click(R.id.tv_play_mode)
        waitUntil("mode $mode") { UtilSPutil.getInstance(a).getInt("playMode", 0) == mode }
        assertEquals(mode, AppSetting.playMode)
    }

    @Test
    fun thePlayListDialogMarksThePlayingItemAndDeletesOne() {
        a.play(listOf(audio(1), audio(2)))
        playing(1)
        mode(1)
        click(R.id.tv_play_list)
        // Row 0 is audio 1, the playing item, so its mark is shown.
        assertEquals(View.VISIBLE, dialogRow("PlayListDialog", 0).findViewById<View>(R.id.play_mark).visibility)
        dialogRow("PlayListDialog", 1).findViewById<View>(R.id.iv_delete).performClick()
        waitUntil("one row left") { runBlocking { a.playRepository.getPlayAudioList() }.map { it.audioId } == listOf(1) }
        idleFor(5)
        // This is real time, because the reload reads the database off the main thread.
        val reloaded = System.currentTimeMillis() + 1_000 // the service reloads the list on a database thread
        waitUntil("the reload") { System.currentTimeMillis() > reloaded }
        val t = SystemClock.elapsedRealtime()
        // In mode 1 with audio 1 as the only item left, next plays audio 1 again, and t requires
        // that new state.
        click(R.id.iv_next) // the service reloaded the list: next is the same audio again
        playing(1, t)
    }
}
