/*
 * Wraps two DAOs: permanent download records (DBAudioVO) and a temporary table (DBTempAudioVO)
 * used as a staging list. Writes and one-shot reads suspend. Lists and the download count are
 * returned as LiveData for observation. Single and batch variants exist for insert and delete.
 */
package com.zentaro.child.repository

import androidx.lifecycle.LiveData
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.DownloadTempAudioDao
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import javax.inject.Inject

class DownloadRepository @Inject constructor(
    private val downloadAudioDao: DownloadAudioDao,
    private val downloadTempAudioDao: DownloadTempAudioDao
) {
    suspend fun insertVO(vo: DBAudioVO) {
        downloadAudioDao.insertVO(vo)
    }

    /**
     * This is the batch form of insertVO and writes the whole list in one DAO call.
     */
    suspend fun batchInsertVO(list: List<DBAudioVO>) {
        downloadAudioDao.batchInsertVO(list)
    }

    suspend fun deleteDBAudio(audioId: Int) {
        downloadAudioDao.deleteDBAudio(audioId)
    }

    /**
     * Deletion is by audio id, so the caller needs only the ids, not the records.
     */
    suspend fun batchDeleteDBAudio(audioIds: List<Int>) {
        downloadAudioDao.batchDeleteDBAudio(audioIds)
    }

    /**
     * The result is restricted to one book; getDownloadAudioListLiveData returns every download.
     */
    fun getDownloadAudioListByBookId(bookId: Int): LiveData<List<DBAudioVO>> {
        return downloadAudioDao.getDownloadAudioListByBookId(bookId)
    }

    fun getDownloadAudioListLiveData(): LiveData<List<DBAudioVO>> {
        return downloadAudioDao.getDownloadAudioListLiveData()
    }

    suspend fun batchInsertDownloadTempAudio(list: List<DBTempAudioVO>) {
        downloadTempAudioDao.insertAll(list)
    }

    /**
     * The temp table stores DBTempAudioVO, but this read returns AudioVO, so the DAO query
     * produces the playback type directly.
     */
    suspend fun getDownloadTempAudio(): List<AudioVO> {
        return downloadTempAudioDao.getDownloadTempAudio()
    }

    /**
     * This clears every staged row.
     */
    suspend fun deleteDownloadTempAudio() {
        downloadTempAudioDao.deleteAll()
    }

    /**
     * 获取我的下载列表的数量
     */
    fun getDownloadCount(): LiveData<Int> {
        // The count comes from the permanent download table, not the temp table.
        return downloadAudioDao.getDownloadAudioCount()
    }
}
