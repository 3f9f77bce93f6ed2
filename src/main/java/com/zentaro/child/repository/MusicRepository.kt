/*
 * Reads play-list and downloaded audio rows by audio id and records play history. Each method
 * forwards to one DAO, and the class keeps no state of its own.
 */
package com.zentaro.child.repository

import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import com.zentaro.child.db.dao.PlayHistoryAudioDao
import com.zentaro.child.db.vo.PlayHistoryAudioVO
import javax.inject.Inject

/**
 * Unscoped, so injection may build a fresh instance each time; it holds nothing beyond the DAOs.
 */
class MusicRepository @Inject constructor(
    private val dao: PlayAudioDao,
    private val downloadAudioDao: DownloadAudioDao,
    private val playHistoryAudioDao: PlayHistoryAudioDao
) {
    suspend fun getDownloadAudioVOByAudioId(audioId: Int) = downloadAudioDao.getDownloadAudioVOByAudioId(audioId)

    suspend fun getPlayAudioVOByAudioId(audioId: Int) = dao.getPlayAudioVOByAudioId(audioId)

    suspend fun getPlayAudioList() = dao.getPlayAudioList()

    suspend fun insertPlayHistory(vo: PlayHistoryAudioVO) = playHistoryAudioDao.insert(vo)
}
