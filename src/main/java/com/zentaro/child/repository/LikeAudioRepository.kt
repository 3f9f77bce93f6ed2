/*
 * Forwards each call straight to one DAO with no added logic. AudioVO inserts, lookups and deletes
 * go to PlayAudioDao; only the like list comes from LikeAudioDao.
 */
package com.zentaro.child.repository

import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.LikeAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LikeAudioRepository @Inject constructor(
    private val dao: PlayAudioDao,
    private val likeAudioDao: LikeAudioDao,
    private val downloadAudioDao: DownloadAudioDao
) {

    suspend fun insertAudioVO(vo: AudioVO) = dao.insert(vo)

    suspend fun getPlayAudioList() = dao.getPlayAudioList()

    suspend fun getPlayAudioVOByAudioId(audioId: Int) = dao.getPlayAudioVOByAudioId(audioId)

    suspend fun deleteAudioVO(audioId: Int) = dao.deleteAudioVO(audioId)

    suspend fun deleteAll() = dao.deleteAll()

    /**
     * Not suspend, unlike the other methods, so it can be called outside a coroutine.
     */
    fun getLikeAudioList() = likeAudioDao.getLikeAudioList()
}
