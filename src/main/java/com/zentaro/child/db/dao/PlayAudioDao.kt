/*
 * Manages t_play_audio rows of AudioVO. Single and batch inserts overwrite conflicting rows, and
 * deletes remove one audioId or every row. Reads either fetch raw rows by id or join t_book to add
 * book title, image and counts.
 */
package com.zentaro.child.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.child.bean.vo.AudioVO

@Dao
interface PlayAudioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vo: AudioVO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsert(list: List<AudioVO>)

    @Query("DELETE FROM t_play_audio WHERE audioId = :audioId")
    suspend fun deleteAudioVO(audioId: Int)

    @Query("DELETE FROM t_play_audio")
    suspend fun deleteAll()

    @Query("SELECT * FROM t_play_audio WHERE audioId = :audioId")
    suspend fun getPlayAudioVOByAudioId(audioId: Int): AudioVO

    @Query("SELECT * FROM t_play_audio WHERE audioId in (:audioIds)")
    suspend fun getPlayAudioListByAudioIds(audioIds: List<Int>): List<AudioVO>

    /**
     * Room observes both tables in this query, so the LiveData re-emits when either t_play_audio
     * or t_book changes.
     */
    @Query("SELECT a.*, b.bookTitle, b.bookImg, b.playCount, b.likeCount, b.useDeprecated FROM t_play_audio a LEFT JOIN t_book b ON a.bookId = b.bookId")
    fun getPlayAudioListLiveData(): LiveData<List<AudioVO>>

    /**
     * Same join as the LiveData version, but it returns one snapshot taken at call time.
     */
    @Query("SELECT a.*, b.bookTitle, b.bookImg, b.playCount, b.likeCount, b.useDeprecated FROM t_play_audio a LEFT JOIN t_book b ON a.bookId = b.bookId")
    suspend fun getPlayAudioList(): List<AudioVO>

}
