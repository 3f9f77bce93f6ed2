/*
 * Runs DownLoadService in-process against a MockWebServer and checks the download rows and files
 * it leaves, starting the service with MSG intents as the screens do. The server answers every
 * path with 64 KiB of bytes, except /audio/3.m4a, which gets a 404. When slow is set, bodies are
 * throttled so a transfer is still running when a test pauses or cancels it. setUp observes the
 * service's download LiveData into rows for good, and tests poll that list with waitUntil.
 * Robolectric only records the intents the app passes to startService, so deliverStartedServices
 * hands them to the service controller.
 */
package com.zentaro.child.download

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.child.R
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.ui.book.BatchDownloadActivity
import com.zentaro.child.view.ColorfulRingProgressView
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers

/** Runs the main looper (Room, LiveData, coroutines and the service's handler post to it) until [cond] holds. */
internal fun waitUntil(what: String, cond: () -> Boolean) {
    // The condition is checked after every idle, so one met on the first pass returns at once. The
    // check fails after 15 seconds, naming the condition.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Lays a list out at a phone's size and gives its row [i], as a user would see and tap it. */
internal fun RecyclerView.row(i: Int): View {
    // A RecyclerView makes no view holders until it is measured and laid out, so without this pass
    // findViewHolderForAdapterPosition would give null.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** DownLoadService, HttpDownload and DownloadManager against a local server, driven as the screens drive them. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val size = 64 * 1024
    private val server = MockWebServer()
    /**
     * The dispatcher reads this on the server's thread while the test thread writes it.
     */
    @Volatile private var slow = false
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<DownLoadService>
    private var rows: List<DBAudioVO> = emptyList()
    /**
     * Each startCommand gets a new start id, so every delivery is a separate start request.
     */
    private var startId = 0

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path == "/audio/3.m4a") return MockResponse().setResponseCode(404).setBody("not found")
                // Every byte is 7; the tests check only the file length, which must be exactly
                // size.
                val response = MockResponse().setBody(Buffer().write(ByteArray(size) { 7 }))
                // Throttled, the 65,536 bytes go out as 16 chunks of 4096, one every 150 ms, which
                // takes about 2.4 seconds per file.
                return if (slow) response.throttleBody(4096, 150, TimeUnit.MILLISECONDS) else response
            }
        }
        server.start()
        service = Robolectric.buildService(DownLoadService::class.java).create()
        // The observer is never removed, so rows follows every change to the table for the whole
        // test.
        service.get().downloadRepository.getDownloadAudioListLiveData().observeForever { rows = it }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun chapter(id: Int) = AudioVO(id, "第${id}集", server.url("/audio/$id.m4a").toString(),
        7, "书", "", size, "01:00", 0, 0, 0L)

    /** Queues the chapters in the temp table and starts the service with MSG 5, as the select screen does. */
    private fun batchDownload(vararg ids: Int) {
        val temp = ids.map { chapter(it) }.map {
            // Queued rows start with status 0, nothing completed and insert date 0.
            DBTempAudioVO(it.audioId, it.audioTitle, it.audioUrl, it.bookId, it.bookTitle, it.bookImg, it.size, it.time, 0, 0, 0L)
        }
        runBlocking { service.get().downloadRepository.batchInsertDownloadTempAudio(temp) }
        service.withIntent(Intent(app, DownLoadService::class.java).putExtra("MSG", 5)).startCommand(0, ++startId)
    }

    /** Hands the intents the app passed to startService on to the running service; returns how many. */
    private fun deliverStartedServices(): Int {
        var n = 0
        while (true) {
            // nextStartedService removes each intent it returns, so the loop drains the queue.
            // Intents for other components are dropped and not counted.
            val intent = shadowOf(app).nextStartedService ?: return n
            if (intent.component?.className == DownLoadService::class.java.name) {
                service.withIntent(intent).startCommand(0, ++startId)
                n++
            }
        }
    }

    /** Taps a chapter's download (MSG 1) or pause (MSG 2), as the download list's rows do. */
    private fun send(msg: Int, id: Int) =
        service.withIntent(Intent(app, DownLoadService::class.java).putExtra("MSG", msg).putExtra("vo", chapter(id))).startCommand(0, ++startId)

    private fun file(id: Int) = File(AppSetting.PATH, "$id.m4a")

    private fun openDownloadsScreen(): BatchDownloadActivity {
        val activity = Robolectric.buildActivity(BatchDownloadActivity::class.java).setup().get()
        waitUntil("the rows listed") {
            // The count of two matches the two chapters each caller queues before opening the
            // screen.
            activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 2
        }
        return activity
    }

    @Test
    fun batchDownloadOfTwoChaptersEndsWithBothFilesAndRowsFinished() {
        batchDownload(1, 2)
        // Status 4 is the finished state these tests wait for.
        waitUntil("both rows finished") { rows.size == 2 && rows.all { it.status == 4 } }
        assertEquals(size.toLong(), file(1).length())
        assertEquals(size.toLong(), file(2).length())
        // Every recorded request is taken. Comparing as a set requires both paths to be asked for,
        // but collapses repeats.
        assertEquals(setOf("/audio/1.m4a", "/audio/2.m4a"), List(server.requestCount) { server.takeRequest().path }.toSet())
    }

    @Test
    fun aChapterTheServerLacksIsDroppedAndTheNextOneDownloads() {
        batchDownload(3, 2)
        // The exact list requires that chapter 3's row, which got a 404, is gone, while chapter 2
        // still finishes.
        waitUntil("chapter 2 alone, finished") { rows.map { it.audioId to it.status } == listOf(2 to 4) }
        assertFalse(file(3).exists())
    }

    @Test
    fun aChapterPausedThenQueuedAndPausedAgainIsNotDownloaded() {
        slow = true
        // Slow bodies keep chapter 1 at status 2 long enough to be paused (status 3).
        send(1, 1)
        waitUntil("chapter 1 downloading") { rows.any { it.audioId == 1 && it.status == 2 } }
        send(2, 1)
        waitUntil("chapter 1 paused") { rows.any { it.audioId == 1 && it.status == 3 } }
        send(1, 2)
        send(1, 1) // queued behind chapter 2
        send(2, 1)
        waitUntil("chapter 2 finished") { rows.any { it.audioId == 2 && it.status == 4 } }
        // Chapter 1 was fetched exactly once, before its first pause, so the queued-then-paused
        // entry never started a transfer.
        assertEquals(1, List(server.requestCount) { server.takeRequest().path }.count { it == "/audio/1.m4a" })
        assertTrue(rows.single { it.audioId == 1 }.status != 4)
    }

    @Test
    fun aPausedRowPastTwentyOneMegabytesShowsItsPercent() {
        // The row is paused at 30,000,000 of 60,000,000 bytes, which must show as 50. Multiplied
        // by 100 in Int, 30,000,000 would be 3,000,000,000, past Int's 2,147,483,647; that is why
        // the row is sized past about 21 MB.
        runBlocking { service.get().downloadRepository.insertVO(DBAudioVO(5, "第5集", "u", 7, "书", "", 60_000_000, "60:00", 3, 30_000_000)) }
        val activity = Robolectric.buildActivity(BatchDownloadActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the row") { list.adapter?.itemCount == 1 }
        val ring = list.row(0).findViewById<ColorfulRingProgressView>(R.id.colorfulRingProgressView)
        // The ring's percent field is read by reflection, and the zero tolerance demands exactly
        // 50.
        assertEquals(50f, ReflectionHelpers.getField<Float>(ring, "percent"), 0f)
    }

    @Test
    fun pauseAllThenStartAll() {
        slow = true
        batchDownload(1, 2)
        waitUntil("the first chapter downloading") { rows.any { it.status == 2 } }
        val activity = openDownloadsScreen()
        val button = activity.findViewById<TextView>(R.id.tv_download)
        // While a download runs the button offers to pause all.
        assertEquals("全部暂停", button.text.toString())

        button.performClick()
        // The click must send exactly one startService intent to the download service.
        assertEquals(1, deliverStartedServices())
        waitUntil("both rows paused, and the screen showing it") {
            rows.size == 2 && rows.all { it.status == 3 } && button.text.toString() == "全部开始"
        }

        slow = false
        button.performClick()
        // The start-all intent may be sent only after looper work, so the queue is drained on
        // every poll until one arrives.
        waitUntil("start all sent") { deliverStartedServices() == 1 }
        waitUntil("both rows finished") { rows.size == 2 && rows.all { it.status == 4 } }
        assertEquals(size.toLong(), file(1).length())
        assertEquals(size.toLong(), file(2).length())
    }

    @Test
    fun cancelAllRemovesTheRowsAndLeavesNoPartialFile() {
        slow = true
        batchDownload(1, 2)
        waitUntil("the first chapter downloading") { rows.any { it.status == 2 } && file(1).exists() }
        val activity = openDownloadsScreen()

        activity.findViewById<View>(R.id.tv_cancel).performClick()
        waitUntil("cancel all sent") { deliverStartedServices() == 1 }
        waitUntil("rows removed") { rows.isEmpty() }
        // The stopped transfer ends within one throttled chunk; nothing of it may come back.
        val settle = System.currentTimeMillis() + 600
        waitUntil("the transfer stopped") { System.currentTimeMillis() > settle }
        assertTrue(rows.isEmpty())
        assertTrue(!file(1).exists() && !file(2).exists())
    }
}
