/*
 * Keeps only the latest play-history record. insert empties t_play_history_audio and then writes
 * the new row inside one transaction, so readers find at most one row, joined with its book's
 * title and image.
 */
package com.zentaro.child.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.PlayHistoryAudioVO

@Dao
interface PlayHistoryAudioDao {
    @Transaction
    suspend fun insert(vo: PlayHistoryAudioVO) {
        // Clearing first keeps the table at one row. Because both steps run in one transaction, if
        // insertPlayHistory fails, the previous record is kept.
        deleteAll()
        insertPlayHistory(vo)
    }

    @Query("DELETE FROM t_play_history_audio")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayHistory(audioVO: PlayHistoryAudioVO)

    @Query(
        "SELECT a.*, b.bookTitle, b.bookImg FROM t_play_history_audio a " +
                "LEFT JOIN t_book b ON a.bookId = b.bookId"
    )
    suspend fun getPlayHistoryAudioVO(): AudioVO


    @Query(
        "SELECT a.*, b.bookTitle, b.bookImg FROM t_play_history_audio a " +
                "LEFT JOIN t_book b ON a.bookId = b.bookId"
    )
    fun getPlayHistoryAudioVOLiveData(): LiveData<AudioVO>
}
