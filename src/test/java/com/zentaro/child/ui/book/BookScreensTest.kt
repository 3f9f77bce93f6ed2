/*
 * Drives BookAudioActivity, its AudioMoreFunctionDialog and BatchSelectDownloadActivity under
 * Robolectric, with the API pointed at a MockWebServer that answers only the chapter list of book
 * 7. setUp starts the server and writes its root URL into the system property ApiModule names, and
 * tearDown clears the property before shutting the server down. Each test builds its screens after
 * setUp and waits for the three served chapters to reach the list adapter before clicking. It then
 * checks the result through the activity's repositories, the dialog's view tags or the service
 * intents that Robolectric records on the application.
 */
package com.zentaro.child.ui.book

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.child.R
import com.zentaro.child.download.row
import com.zentaro.child.api.ApiModule
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.download.waitUntil
import com.zentaro.child.player.MediaHost
import com.zentaro.child.player.barFollowsHalfSpeed
import com.zentaro.child.player.destroyEndsTheBarUpdates
import com.zentaro.child.player.stopThenPlayKeepsTheBarShown
import com.zentaro.child.ui.book.dialog.AudioMoreFunctionDialog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The book screen, its more-functions dialog and the chapter select screen, against a local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaHost.HostContext::class, MediaHost.RealMediaController::class])
class BookScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Used to build the intents and, through shadowOf, to read back the services the screens
     * start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Any path other than exactly /api/chapterList?bookId=7 gets a 404. A screen asking for
        // another book, or writing the query differently, gets no chapters, and the waits below
        // never hold.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Builds three chapter objects joined by commas: audioIds 1 to 3, titles 第1集 to
                // 第3集, and audio URLs on this same server, such as /a/2.m4a for chapter 2. All
                // belong to bookId 7, with status 0 and completeSize 0.
                val chapters = (1..3).joinToString(",") {
                    """{"audioId":$it,"audioTitle":"第${it}集","audioUrl":"${server.url("/a/$it.m4a")}","bookId":7,
                       "bookTitle":"书","bookImg":"","size":100,"time":"01:00","status":0,"completeSize":0,"insertDate":0}"""
                }
                // Wraps the chapters as the data array of a code-0 envelope; the row count 3 and
                // the count text 共(3)个音频 both come from this array.
                return if (request.path == "/api/chapterList?bookId=7") MockResponse().setBody("""{"code":0,"message":"","data":[$chapters]}""")
                else MockResponse().setResponseCode(404)
            }
        }
        // Started before the property is set, so that server.url gives the bound port both here
        // and inside the dispatcher.
        server.start()
        // Set before any activity is built, so every screen a test builds sees this server's root
        // URL.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared before shutdown so that no later test in the same JVM sees the URL of a closed
        // server.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * For tests that only need the activity and never destroy it through its controller.
     */
    private fun openBook(): BookAudioActivity = openBookScreen().get()

    private fun openBookScreen(): ActivityController<BookAudioActivity> {
        // The third BookVO argument, 7, is the bookId the dispatcher answers.
        val intent = Intent(app, BookAudioActivity::class.java).putExtra("vo", BookVO("", "书", 7))
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views can be looked up right away.
        val screen = Robolectric.buildActivity(BookAudioActivity::class.java, intent).setup()
        // The adapter is null until the screen sets it, hence the safe call; itemCount 3 means all
        // served chapters have arrived.
        waitUntil("the chapter list") { screen.get().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 3 }
        return screen
    }

    @Test
    fun chapterListComesFromTheServerAndPlayAllFillsThePlayList() {
        val screen = openBookScreen()
        val activity = screen.get()
        assertEquals("共(3)个音频", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        // row(1) is the second row, so its title is the dispatcher's 第2集.
        assertEquals("第2集", activity.findViewById<RecyclerView>(R.id.recycler_view).row(1).findViewById<TextView>(R.id.tv_title).text.toString())

        activity.findViewById<View>(R.id.tv_play_num).performClick()
        // Looks up ids 1, 2 and 3 in the play list, so the wait holds only once all three chapters
        // have been stored there.
        waitUntil("the play list") {
            runBlocking { activity.playRepository.getPlayAudioListByAudioIds(listOf(1, 2, 3)) }.size == 3
        }
        // lastPlaybackState is null until a first state arrives, hence the safe call.
        waitUntil("playing") { activity.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING }
        val bar = activity.findViewById<ProgressBar>(R.id.play_progress_bar)
        // The bar checks run in order: progress at half speed while playing, then a stop and
        // replay of the current chapter, and last the destroy, which takes the controller rather
        // than the activity.
        activity.barFollowsHalfSpeed(bar)
        activity.stopThenPlayKeepsTheBarShown(activity.currentPlayAudioChapterVO!!)
        screen.destroyEndsTheBarUpdates(bar)
    }

    @Test
    fun moreDialogLikesTheChapterAndStartsItsDownload() {
        val activity = openBook()
        // Row 0 is chapter 1, so the dialog and every check after it concern audioId 1.
        activity.findViewById<RecyclerView>(R.id.recycler_view).row(0).findViewById<View>(R.id.iv_more).performClick()
        var dialog: AudioMoreFunctionDialog? = null
        // Waits for the fragment under that tag to be added and to have a view, because
        // requireView below throws without one.
        waitUntil("the dialog") {
            dialog = activity.supportFragmentManager.findFragmentByTag("AudioMoreFunctionDialog") as AudioMoreFunctionDialog?
            dialog?.view != null
        }
        val like = dialog!!.requireView().findViewById<View>(R.id.rl_like)
        // Clicks only after the like view's tag reaches 1; after the click, the wait below expects
        // tag 2 and a like row for audioId 1.
        waitUntil("the like state") { like.tag == 1 }
        like.performClick()
        var liked: AudioVO? = null
        // observeForever needs no lifecycle owner; each emission stores the row in liked, which
        // the next wait reads.
        activity.playRepository.getLikeAudioVOByAudioId(1).observeForever { liked = it }
        waitUntil("the like row") { liked?.audioId == 1 && like.tag == 2 }

        val download = dialog!!.requireView().findViewById<View>(R.id.rl_download)
        // Same pattern as the like view: wait for tag 1 before clicking.
        waitUntil("the download state") { download.tag == 1 }
        download.performClick()
        // generateSequence ends at the first null, so other started services are skipped and
        // consumed, and first throws if DownLoadService was never started.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == DownLoadService::class.java.name }
        // The intent carries MSG 1 and the chosen chapter as the parcelable extra vo.
        assertEquals(1, started.getIntExtra("MSG", 0))
        assertEquals(1, started.getParcelableExtra<AudioVO>("vo")!!.audioId)
    }

    @Test
    fun selectScreenWritesTheChosenChaptersToTheTempTable() {
        // Builds DownLoadService only to reach its downloadRepository; create() runs its onCreate.
        val repository = Robolectric.buildService(DownLoadService::class.java).create().get().downloadRepository
        // Stores chapter 3 of book 7 with status 4, which becomes the single downloadMap entry the
        // wait below expects.
        runBlocking { repository.insertVO(DBAudioVO(3, "第3集", "u", 7, "书", "", 100, "01:00", 4)) }
        val intent = Intent(app, BatchSelectDownloadActivity::class.java).putExtra("bookId", 7)
        val activity = Robolectric.buildActivity(BatchSelectDownloadActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both the three chapters and the one downloaded entry, because the selection
        // steps below depend on both.
        waitUntil("the chapters and the downloaded one") {
            (list.adapter as? com.zentaro.child.ui.book.adapter.BatchSelectDownloadAdapter)?.let { it.itemCount == 3 && it.downloadMap.size == 1 } == true
        }
        // Select all takes the two chapters not downloaded; a tap drops chapter 2; the downloaded one cannot be tapped.
        activity.findViewById<View>(R.id.tv_all_select).performClick()
        // The count is 2 after select all (chapters 1 and 2), 1 after this tap on chapter 2, and
        // still 1 after the tap on chapter 3, hence 已选1个.
        list.row(1).performClick()
        list.row(2).performClick()
        assertEquals("已选1个", activity.findViewById<TextView>(R.id.tv_select_count).text.toString())

        activity.findViewById<View>(R.id.tv_download).performClick()
        // peekNextStartedService leaves the intent in the queue, so the next line reads that same
        // intent.
        waitUntil("the service started") { shadowOf(app).peekNextStartedService() != null }
        // MSG 5, unlike the dialog's 1, and only chapter 1 lands in the temp table.
        assertEquals(5, shadowOf(app).nextStartedService.getIntExtra("MSG", 0))
        assertEquals(listOf(1), runBlocking { repository.getDownloadTempAudio() }.map { it.audioId })
    }
}
