/*
 * Drives HomeActivity and LikeAudioActivity under Robolectric. The home tests point the API at a
 * MockWebServer that answers /api/home with one banner and two books while serverUp is true, and
 * with a 500 otherwise. setUp and tearDown set and clear the base-URL property around the server's
 * life. Other tests first seed the app's database, either through a separately built database or
 * through the likes screen's repository, and then wait for the screen to show the rows. Started
 * activities and services are read back from Robolectric's shadows, and each read consumes one
 * intent.
 */
package com.zentaro.child.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.youth.banner.Banner
import com.zentaro.child.R
import com.zentaro.child.download.row
import com.zentaro.child.api.ApiModule
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.bean.vo.LoopVO
import com.zentaro.child.db.DBModule
import com.zentaro.child.db.DBModule_ProvideDbFactory
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.db.vo.PlayHistoryAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.download.waitUntil
import com.zentaro.child.player.barFollowsHalfSpeed
import com.zentaro.child.player.destroyEndsTheBarUpdates
import com.zentaro.child.player.stopThenPlayKeepsTheBarShown
import com.zentaro.child.ui.book.BookAudioActivity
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
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The home screen against a local API server, and the likes screen on the app's database. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val server = MockWebServer()
    @Volatile private var serverUp = true

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The banner's loopLink "2" matches the bookId of 三只小猪, the book the banner click is
            // expected to open. Any other path, or serverUp false, gets a 500.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (serverUp && request.path == "/api/home") MockResponse().setBody("""{"code":0,"message":"","data":{
                    "loop":[{"id":1,"loopImg":"","loopLink":"2","loopTitle":"猪","loopType":0,"bookTitle":"三只小猪","bookImg":"p.png"}],
                    "books":[{"bookId":1,"bookTitle":"小兔子乖乖","bookImg":""},{"bookId":2,"bookTitle":"三只小猪","bookImg":""}]}}""")
                else MockResponse().setResponseCode(500)
        }
        server.start()
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    private fun HomeActivity.grid() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Takes the next started activity intent from the shadow, so consecutive calls check
     * consecutive clicks. It fails unless the intent targets BookAudioActivity, and it returns the
     * intent's vo extra.
     */
    private fun HomeActivity.opened(): BookVO {
        val next = shadowOf(this).nextStartedActivity
        assertEquals(BookAudioActivity::class.java.name, next.component!!.className)
        return next.getParcelableExtra("vo")!!
    }

    @Test
    fun homeShowsTheServersBooksAndBannerAndOpensABook() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Two books are served, so itemCount 2 means the grid holds them all.
        waitUntil("the books") { home.grid().adapter?.itemCount == 2 }
        assertEquals("三只小猪", home.grid().row(1).findViewById<TextView>(R.id.tv_title).text.toString())

        home.grid().row(1).performClick()
        // Empty image and id 2, as served for the second book.
        assertEquals(BookVO("", "三只小猪", 2), home.opened())

        // A type-0 banner opens the book its link names.
        val banner = (home.findViewById<Banner<LoopVO, HomeActivity.ImageAdapter>>(R.id.banner)).adapter
        assertEquals(1, banner.realCount)
        val holder = banner.onCreateHolder(FrameLayout(home), 0)
        banner.onBindView(holder, banner.getData(0), 0, 1)
        holder.itemView.performClick()
        // The image p.png and the title come from the banner entry, and id 2 comes from its
        // loopLink.
        assertEquals(BookVO("p.png", "三只小猪", 2), home.opened())

        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_bottom_player).visibility) // no play history
        home.findViewById<View>(R.id.iv_like).performClick()
        assertEquals(LikeAudioActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun serverFailureShowsTheErrorLayoutWhoseButtonReloads() {
        // Flipped before the activity is built, so the first home request already fails.
        serverUp = false
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // btn_refresh may not exist until the error layout is shown, hence the safe call.
        waitUntil("the error layout") { home.findViewById<View>(R.id.btn_refresh)?.isShown == true }
        assertEquals(View.GONE, home.findViewById<View>(R.id.frame_layout).visibility)
        // The pull-to-refresh indicator must have stopped after the failure.
        assertEquals(false, home.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)

        // Restored before the click so that the reload gets the books.
        serverUp = true
        home.findViewById<View>(R.id.btn_refresh).performClick()
        waitUntil("the books") { home.grid().adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.frame_layout).visibility)
        assertEquals(false, home.findViewById<View>(R.id.btn_refresh).isShown)
    }

    @Test
    fun bottomBarShowsTheLastPlayedAudio() {
        // A separate instance of the app's database, built with a fresh DBModule, seeds the
        // history row and is closed before the screen is built.
        val db = DBModule_ProvideDbFactory.provideDb(DBModule(), RuntimeEnvironment.getApplication())
        // Title 第5集 and book title 书 are what the two checks below expect on the bar.
        runBlocking { db.playHistoryAudioDao().insert(PlayHistoryAudioVO(5, "第5集", "u", 7, "书", "", 1, "01:00", 0, 0, 0)) }
        db.close()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the history item") { home.findViewById<TextView>(R.id.tv_play_chapter_title).text.toString() == "第5集" }
        // Advances the paused main looper by two seconds of virtual time, so delayed UI work runs
        // before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the bar fades in
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rl_bottom_player).visibility)
        assertEquals("书", home.findViewById<TextView>(R.id.tv_play_book_title).text.toString())
    }

    @Test
    fun bottomBarFollowsPlaybackAtHalfSpeedUntilTheScreenIsDestroyed() {
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        // Starts playback by calling play directly rather than through a click.
        home.play(AudioVO(5, "第5集", "http://127.0.0.1/5.m4a", 7, "书", "", 1, "01:00", 0, 0, 0))
        waitUntil("playing") { home.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING }
        val bar = home.findViewById<ProgressBar>(R.id.play_progress_bar)
        home.barFollowsHalfSpeed(bar)
        // Runs last, on the controller, after the check that uses the live activity.
        screen.destroyEndsTheBarUpdates(bar)
    }

    @Test
    fun onWifiHomeQueuesTheDownloadsAndStartsTheDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        // A connected Wi-Fi network is the case UtilNetStatus.isWifiConnection accepts, as
        // UtilNetStatusTest checks.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val db = DBModule_ProvideDbFactory.provideDb(DBModule(), app)
        runBlocking {
            // Row 3 has status 2 and row 4 has status 4; afterwards only row 3 is expected in the
            // temp table.
            db.downloadAudioDao().insertVO(DBAudioVO(3, "第3集", "u", 7, "书", "", 100, "01:00", 2))
            db.downloadAudioDao().insertVO(DBAudioVO(4, "第4集", "u", 7, "书", "", 100, "01:00", 4)) // finished: stays
        }
        // The controller is not kept, because the test only needs the screen's start-up work.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        var started: Intent? = null
        waitUntil("the download service") {
            // firstOrNull gives null until DownLoadService has started, so the condition stays
            // false; other started services are consumed along the way.
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DownLoadService::class.java.name }
            started != null
        }
        // MSG 5, the same value the chapter select screen sends.
        assertEquals(5, started!!.getIntExtra("MSG", 0))
        // Only the status-2 row, audioId 3, was queued.
        assertEquals(listOf(3), runBlocking { db.downloadTempAudioDao().getDownloadTempAudio() }.map { it.audioId })
        db.close()
    }

    /**
     * like(2) gives title 第2集 and the URL /a/2.wav on the server; the last argument is the id as a
     * Long.
     */
    private fun like(id: Int) = LikeAudioVO(id, "第${id}集", server.url("/a/$id.wav").toString(), 7, "书", "", 100, "01:00", 0, 0, id.toLong())

    @Test
    fun likesListsLikedAudioPlaysAllAndDropsAnUnlikedOne() {
        val screen = Robolectric.buildActivity(LikeAudioActivity::class.java).setup()
        val likes = screen.get()
        val repository = likes.playRepository
        // Audio 9 of another book goes into the play list first, so play-all must replace the list
        // rather than extend it: the wait below needs exactly ids 1 and 2.
        runBlocking {
            repository.insertAudioVO(AudioVO(9, "旧", "u", 8, "旧书", "", 1, "00:01", 0, 0, 0))
            repository.insertLikeAudioVO(like(1))
            repository.insertLikeAudioVO(like(2))
        }
        val list = likes.findViewById<RecyclerView>(R.id.recycler_view)
        val playAll = likes.findViewById<TextView>(R.id.tv_play_num)
        // Two likes were inserted, so the list has two rows and the button reads 全部播放(2).
        waitUntil("two liked audios") { list.adapter?.itemCount == 2 }
        assertEquals("全部播放(2)", playAll.text.toString())

        playAll.performClick()
        // Sorted, so the check does not depend on the stored order.
        waitUntil("the play list replaced by the likes") {
            runBlocking { repository.getPlayAudioList() }.map { it.audioId }.sorted() == listOf(1, 2)
        }
        // Needs both the playing state and audioId 1, the first liked audio.
        waitUntil("the first liked audio playing") {
            likes.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING && likes.currentPlayAudioChapterVO?.audioId == 1
        }

        // Unliking through the repository alone must update the list: one row left, the count text
        // 全部播放(1), and row 0 now 第2集.
        runBlocking { repository.deleteLikeAudioVOByAudioId(1) }
        waitUntil("the unliked audio gone") { list.adapter?.itemCount == 1 }
        assertEquals("全部播放(1)", playAll.text.toString())
        assertEquals("第2集", list.row(0).findViewById<TextView>(R.id.tv_title).text.toString())

        val bar = likes.findViewById<ProgressBar>(R.id.play_progress_bar)
        // Same bar checks as the book screen test, with the destroy last on the controller.
        likes.barFollowsHalfSpeed(bar)
        likes.stopThenPlayKeepsTheBarShown(likes.currentPlayAudioChapterVO!!)
        screen.destroyEndsTheBarUpdates(bar)
    }
}
