/*
 * Builds the Room database and its DAOs through the DBModule factory methods and wraps them in
 * PlayRepository and DownloadRepository. It then checks that rows come back as written, that
 * re-inserts replace, and that deletes remove. Play-list calls run straight inside runBlocking.
 * Download reads return LiveData and go through await, which idles the main looper until a value
 * arrives. The play-history DAO is called directly, with its writes on Dispatchers.IO. One
 * database serves every step and is closed only at the end.
 */
package com.zentaro.child.data

import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.DBModule
import com.zentaro.child.db.DBModule_ProvideDbFactory
import com.zentaro.child.db.DBModule_ProvideDownloadAudioDaoFactory
import com.zentaro.child.db.DBModule_ProvideDownloadTempAudioDaoFactory
import com.zentaro.child.db.DBModule_ProvideLikeAudioDaoFactory
import com.zentaro.child.db.DBModule_ProvidePlayAudioDaoFactory
import com.zentaro.child.db.DBModule_ProvidePlayHistoryAudioDaoFactory
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.PlayHistoryAudioVO
import com.zentaro.child.repository.DownloadRepository
import com.zentaro.child.repository.PlayRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The play list and the download table round-trip through the Room database DBModule builds. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRoundTripTest {

    /**
     * Every audio belongs to book 7, so every download row built from it matches
     * getDownloadAudioListByBookId(7). Only the id and title vary, and the asserts compare whole
     * objects.
     */
    private fun audio(id: Int, title: String = "chapter $id") =
        AudioVO(id, title, "http://127.0.0.1/$id.wav", 7, "book", "http://127.0.0.1/7.png", 8044, "00:01", 0, 0, 0L)

    /**
     * Copies an audio's fields into a download row and adds the status, completed size and insert
     * date that the ordering and replacement checks vary.
     */
    private fun download(id: Int, status: Int, completeSize: Int, insertDate: Long) = with(audio(id)) {
        DBAudioVO(audioId, audioTitle, audioUrl, bookId, bookTitle, bookImg, size, time, status, completeSize, insertDate)
    }

    @Test
    fun playListAndDownloadsRoundTrip() = runBlocking {
        val module = DBModule()
        val db = DBModule_ProvideDbFactory.provideDb(module, RuntimeEnvironment.getApplication())
        val play = PlayRepository(
            DBModule_ProvidePlayAudioDaoFactory.providePlayAudioDao(module, db),
            DBModule_ProvidePlayHistoryAudioDaoFactory.providePlayHistoryAudioDao(module, db),
            DBModule_ProvideLikeAudioDaoFactory.provideLikeAudioDao(module, db))
        val downloads = DownloadRepository(
            DBModule_ProvideDownloadAudioDaoFactory.provideDownloadAudioDao(module, db),
            DBModule_ProvideDownloadTempAudioDaoFactory.provideDownloadTempAudioDao(module, db))

        // play list: batch add, re-add replaces, by ids, delete one, clear
        play.batchInsertAudioVO(listOf(audio(1), audio(2), audio(3)))
        // Inserting id 2 again with a new title replaces its row rather than adding one, which is
        // why the list below still holds three entries.
        play.insertAudioVO(audio(2, "renamed"))
        // Sorting by id keeps the check independent of the order the query returns.
        assertEquals(listOf(audio(1), audio(2, "renamed"), audio(3)), play.getPlayAudioList().sortedBy { it.audioId })
        assertEquals(listOf(1, 3), play.getPlayAudioListByAudioIds(listOf(1, 3)).map { it.audioId }.sorted())
        play.deleteAudioVO(1)
        assertNull(play.getPlayAudioVOByAudioId(1))
        assertEquals(audio(3), play.getPlayAudioVOByAudioId(3))
        play.deleteAll()
        assertEquals(emptyList<AudioVO>(), play.getPlayAudioList())

        // downloads: progress rows replace each other, list by book in insert order, count, deletes
        downloads.insertVO(download(11, 2, 100, 20L))
        downloads.batchInsertVO(listOf(download(12, 3, 50, 10L), download(13, 4, 8044, 30L)))
        // A second row for id 11 replaces the first: status 2, 100 bytes and date 20 become status
        // 3, 400 bytes and date 25. Date 25 places it between 12 (date 10) and 13 (date 30) in the
        // expected list.
        downloads.insertVO(download(11, 3, 400, 25L))
        assertEquals(listOf(download(12, 3, 50, 10L), download(11, 3, 400, 25L), download(13, 4, 8044, 30L)),
            downloads.getDownloadAudioListByBookId(7).await())
        // Three rows give a count of 2, so the count leaves out row 13, the only one with status 4
        // and a completed size equal to its size.
        assertEquals(2, downloads.getDownloadCount().await())
        downloads.batchDeleteDBAudio(listOf(12, 13))
        // Deleting an id that has no row is harmless; the next assert still sees row 11 alone.
        downloads.deleteDBAudio(99)
        assertEquals(listOf(download(11, 3, 400, 25L)), downloads.getDownloadAudioListLiveData().await())
        downloads.deleteDBAudio(11)
        assertEquals(emptyList<DBAudioVO>(), downloads.getDownloadAudioListLiveData().await())

        // play history: a second row for the same audio replaces the first
        val history = DBModule_ProvidePlayHistoryAudioDaoFactory.providePlayHistoryAudioDao(module, db)
        withContext(Dispatchers.IO) {
            history.insertPlayHistory(PlayHistoryAudioVO(5, "第5集", "u", 7, "书", "", 1, "01:00", 0, 0, 1))
            history.insertPlayHistory(PlayHistoryAudioVO(5, "第5集", "u", 7, "书", "", 1, "01:00", 0, 0, 2))
        }
        // Both inserts are for audio 5 and differ only in insert date; the row read back carries
        // date 2, the second write's.
        assertEquals(2L, history.getPlayHistoryAudioVO().insertDate)
        db.close()
    }
}
