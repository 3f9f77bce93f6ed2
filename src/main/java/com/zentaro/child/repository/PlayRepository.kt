/*
 * One injected instance that covers the play list, play history and likes. Each method forwards to
 * one of three DAOs without caching or combining results. AudioVO rows and likes are both looked
 * up or removed by an Int audioId.
 */
package com.zentaro.child.repository

import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.LikeAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import com.zentaro.child.db.dao.PlayHistoryAudioDao
import com.zentaro.child.db.vo.LikeAudioVO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayRepository @Inject constructor(
    private val dao: PlayAudioDao,
    private val playHistoryAudioDao: PlayHistoryAudioDao,
    private val likeAudioDao: LikeAudioDao
) {
    suspend fun insertAudioVO(vo: AudioVO) = dao.insert(vo)

    /**
     * Hands the whole list to one DAO call rather than looping over insertAudioVO here.
     */
    suspend fun batchInsertAudioVO(list: List<AudioVO>) = dao.batchInsert(list)

    suspend fun getPlayAudioList(): List<AudioVO> = dao.getPlayAudioList()

    suspend fun getPlayAudioVOByAudioId(audioId: Int): AudioVO? = dao.getPlayAudioVOByAudioId(audioId)

    suspend fun getPlayAudioListByAudioIds(audioIds: List<Int>): List<AudioVO> = dao.getPlayAudioListByAudioIds(audioIds)

    suspend fun deleteAudioVO(audioId: Int) = dao.deleteAudioVO(audioId)

    suspend fun deleteAll() = dao.deleteAll()

    suspend fun getPlayHistoryAudioVO() = playHistoryAudioDao.getPlayHistoryAudioVO()

    /**
     * Not suspend, unlike its neighbours, so it can run outside a coroutine; its result type is
     * whatever LikeAudioDao returns.
     */
    fun getLikeAudioVOByAudioId(audioId: Int) = likeAudioDao.getLikeAudioVOByAudioId(audioId)

    suspend fun insertLikeAudioVO(vo: LikeAudioVO) = likeAudioDao.insert(vo)

    suspend fun deleteLikeAudioVOByAudioId(audioId: Int) = likeAudioDao.deleteLikeAudioVO(audioId)
}
