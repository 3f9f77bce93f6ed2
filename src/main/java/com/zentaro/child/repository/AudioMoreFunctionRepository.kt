/*
 * Passes per-audio operations straight through to three DAOs: the play table, the liked table and
 * the downloaded table. Writes and nullable lookups suspend and need a coroutine. The liked and
 * downloaded checks return LiveData for callers to observe.
 */
package com.zentaro.child.repository

import androidx.lifecycle.LiveData
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.LikeAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.LikeAudioVO
import javax.inject.Inject

class AudioMoreFunctionRepository @Inject constructor(
    private val dao: PlayAudioDao,
    private val likeAudioDao: LikeAudioDao,
    private val downloadAudioDao: DownloadAudioDao
) {

    suspend fun insertAudioVO(vo: AudioVO) {
        dao.insert(vo)
    }

    /**
     * The nullable result lets callers handle an id with no stored play entry.
     */
    suspend fun getPlayAudioVOByAudioId(audioId: Int): AudioVO? {
        return dao.getPlayAudioVOByAudioId(audioId)
    }

    /**
     * 插入喜欢的音频
     */
    suspend fun insertLikeAudioVO(vo: LikeAudioVO) {
        likeAudioDao.insert(vo)
    }

    /**
     * 取消喜欢的音频
     */
    suspend fun deleteLikeAudioVO(audioId: Int) {
        // Removal is keyed by audio id, while insertion takes a whole LikeAudioVO.
        likeAudioDao.deleteLikeAudioVO(audioId)
    }

    /**
     * 判断是否喜欢这首音频
     */
    fun getLikeAudioVOByAudioId(audioId: Int): LiveData<AudioVO> {
        return likeAudioDao.getLikeAudioVOByAudioId(audioId)
    }

    /**
     * 判断是否已经下载
     */
    fun getDownloadAudioVOByAudioId(audioId: Int): LiveData<DBAudioVO> {
        // This is the same lookup as the liked check, but it reads the download table and yields
        // DBAudioVO rather than AudioVO.
        return downloadAudioDao.getDownloadAudioVOByAudioIdLiveData(audioId)
    }

    /**
     * 删除下载的音频
     */
    suspend fun deleteDBAudio(audioId: Int) {
        // This makes the same DAO call as DownloadRepository.deleteDBAudio.
        downloadAudioDao.deleteDBAudio(audioId)
    }
}
