/*
 * Fetches a book's chapter audio list from the network through NetworkBoundResource. It also fills
 * or clears the temporary download table through DownloadTempAudioDao. The chapter query matches
 * BookRepository.chapterList line for line. The two temp-table methods are suspend functions and
 * must run in a coroutine.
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
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadTempAudioDao
import com.zentaro.child.db.vo.DBTempAudioVO
import javax.inject.Inject

class BatchSelectDownloadRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: DownloadTempAudioDao
) {

    /**
     * 书籍音频列表
     */
    fun chapterList(bookId: Int): LiveData<Resource<List<AudioVO>>> {
        // There is no database side here: loadFromDb yields an AbsentLiveData and saveCallResult
        // drops the response. With isCacheDB false and shouldFetch false, the only data source
        // this object supplies is createCall.
        return object : NetworkBoundResource<List<AudioVO>, BaseResult<List<AudioVO>>>(appExecutors) {

            override fun saveCallResult(item: List<AudioVO>) {
            }

            override fun shouldFetch(data: List<AudioVO>?) = false

            override fun loadFromDb(): LiveData<List<AudioVO>> {
                return AbsentLiveData.create()
            }

            override fun isCacheDB(): Boolean {
                return false
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<AudioVO>>>> {
                return apiService.chapterList(bookId)
            }
        }.asLiveData()
    }

    /**
     * Pair this with deleteDownloadTempAudioAll to replace the selection. Clearing first makes the
     * inserted rows the whole temp set.
     */
    suspend fun insertDownloadTempAudioAll(list: List<DBTempAudioVO>) {
        dao.insertAll(list)
    }

    /**
     * This empties the whole temp table, not just one book's rows.
     */
    suspend fun deleteDownloadTempAudioAll() {
        dao.deleteAll()
    }
}
