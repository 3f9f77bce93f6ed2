/*
 * Backs the home screen with one network call and several local reads over four DAOs. home() goes
 * through NetworkBoundResource with every database path turned off. The play list and the last
 * played audio come back as LiveData to observe. The download list is a suspend one-shot read.
 * insertAllDownloadTempAudio stages rows in the same temp table that DownloadRepository and
 * BatchSelectDownloadRepository use.
 */
package com.zentaro.child.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.child.api.AbsentLiveData
import com.zentaro.child.api.ApiResponse
import com.zentaro.child.api.ApiService
import com.zentaro.child.api.AppExecutors
import com.zentaro.child.api.NetworkBoundResource
import com.zentaro.child.api.Resource
import com.zentaro.child.bean.result.HomeResult
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.DownloadTempAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import com.zentaro.child.db.dao.PlayHistoryAudioDao
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import javax.inject.Inject

class HomeRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val downloadAudioDao: DownloadAudioDao,
    private val playAudioDao: PlayAudioDao,
    private val playHistoryDao: PlayHistoryAudioDao,
    private val downloadTempAudioDao: DownloadTempAudioDao
) {

    /**
     * 首页接口
     */
    fun home(): LiveData<Resource<HomeResult>> {
        // Nothing is loaded or saved locally: saveCallResult is empty, loadFromDb gives
        // AbsentLiveData and isCacheDB is false. The HomeResult therefore comes only from
        // apiService.home().
        return object : NetworkBoundResource<HomeResult, BaseResult<HomeResult>>(appExecutors) {

            override fun saveCallResult(item: HomeResult) {
            }

            override fun shouldFetch(data: HomeResult?) = false

            override fun loadFromDb(): LiveData<HomeResult> {
                return AbsentLiveData.create()
            }

            override fun isCacheDB(): Boolean {
                return false
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<HomeResult>>> {
                return apiService.home()
            }
        }.asLiveData()
    }

    /**
     * 正在播放列表
     */
    fun getPlayAudioListLiveData(): LiveData<List<AudioVO>> {
        // The play table read here is the one AudioMoreFunctionRepository writes with
        // insertAudioVO.
        return playAudioDao.getPlayAudioListLiveData()
    }

    /**
     * 获取最后一次播放的音频
     */
    fun getPlayHistoryAudioVO(): LiveData<AudioVO> {
        // The history DAO backs this read, which is emitted as LiveData so observers see new
        // entries.
        return playHistoryDao.getPlayHistoryAudioVOLiveData()
    }

    /**
     *  获取下载的音频列表
     */
    suspend fun getDownloadAudioList(): List<DBAudioVO> {
        // Unlike DownloadRepository's LiveData lists, this suspends and returns a single snapshot
        // of every download.
        return downloadAudioDao.getDownloadAudioList()
    }

    /**
     * This writes to the shared temp download table; it does not clear existing rows first.
     */
    suspend fun insertAllDownloadTempAudio(list: List<DBTempAudioVO>) {
        downloadTempAudioDao.insertAll(list)
    }
}
