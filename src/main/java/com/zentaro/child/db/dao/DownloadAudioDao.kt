/*
 * Reads and writes download records in t_download_audio, keyed by audioId. Suspend functions do
 * one-off writes and reads, while the LiveData variants re-query and re-emit whenever the table
 * changes.
 */
package com.zentaro.child.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.child.db.vo.DBAudioVO

@Dao
interface DownloadAudioDao {
    /**
     * REPLACE overwrites the whole row that has the same audioId, so updated status or
     * completeSize is saved by inserting the record again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVO(vo: DBAudioVO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsertVO(data: List<DBAudioVO>)

    @Query("DELETE FROM t_download_audio WHERE audioId = :audioId")
    suspend fun deleteDBAudio(audioId: Int)

    @Query("DELETE FROM t_download_audio WHERE audioId in (:audioIds)")
    suspend fun batchDeleteDBAudio(audioIds: List<Int>)

    @Query("SELECT * FROM t_download_audio WHERE audioId = :audioId")
    fun getDownloadAudioVOByAudioIdLiveData(audioId: Int): LiveData<DBAudioVO>

    @Query("SELECT * FROM t_download_audio WHERE audioId = :audioId")
    suspend fun getDownloadAudioVOByAudioId(audioId: Int): DBAudioVO

    /**
     * insertDate holds whole seconds, so records inserted within the same second come back in no
     * fixed order relative to each other.
     */
    @Query("SELECT * FROM t_download_audio WHERE bookId = :bookId ORDER BY insertDate")
    fun getDownloadAudioListByBookId(bookId: Int): LiveData<List<DBAudioVO>>

    /**
     * Counts only rows whose status equals 3.
     */
    @Query("SELECT COUNT(*) FROM t_download_audio WHERE status = 3")
    fun getDownloadAudioCount(): LiveData<Int>

    @Query("SELECT * FROM t_download_audio ORDER BY insertDate")
    fun getDownloadAudioListLiveData(): LiveData<List<DBAudioVO>>

    /**
     * There is no ORDER BY, so row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM t_download_audio")
    suspend fun getDownloadAudioList(): List<DBAudioVO>
}
