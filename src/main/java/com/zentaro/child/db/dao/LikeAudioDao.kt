/*
 * Stores liked audio in t_like_audio and reads it back joined with its book's title and image.
 * Insert uses REPLACE, so a conflicting row is overwritten rather than raising an error.
 */
package com.zentaro.child.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.LikeAudioVO

@Dao
interface LikeAudioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vo: LikeAudioVO)

    @Query("DELETE FROM t_like_audio WHERE audioId = :audioId")
    suspend fun deleteLikeAudioVO(audioId: Int)

    @Query(
        "SELECT a.*, b.bookTitle, b.bookImg FROM t_like_audio a " +
                "LEFT JOIN t_book b ON a.bookId = b.bookId ORDER BY a.insertDate"
    )
    fun getLikeAudioList(): LiveData<List<AudioVO>>


    @Query(
        "SELECT a.*, b.bookTitle, b.bookImg FROM t_like_audio a " +
                "LEFT JOIN t_book b ON a.bookId = b.bookId WHERE a.audioId = :audioId"
    )
    /**
     * Room's LiveData emits null while no liked row has this audioId, so observers see the like
     * state change as rows are added or removed.
     */
    fun getLikeAudioVOByAudioId(audioId: Int): LiveData<AudioVO>
}
