/*
 * Stages a temporary list of audio: deleteAll clears it, insertAll fills it, and
 * getDownloadTempAudio reads it back as AudioVO with book fields added.
 */
package com.zentaro.child.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.DBTempAudioVO

@Dao
interface DownloadTempAudioDao {
    @Query("DELETE FROM t_download_temp_audio")
    suspend fun deleteAll()

    @Insert
    suspend fun insertAll(list: List<DBTempAudioVO>)

    /**
     * The LEFT JOIN keeps temp rows whose bookId has no match in t_book, leaving bookTitle and
     * bookImg null.
     */
    @Query(
        "SELECT t.audioId, t.audioTitle, t.audioUrl, t.audioTime, t.bookId, b.bookTitle, b.bookImg FROM t_download_temp_audio t " +
                "LEFT JOIN t_book b ON t.bookId = b.bookId"
    )
    suspend fun getDownloadTempAudio(): List<AudioVO>
}
