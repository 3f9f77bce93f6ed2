/*
 * Exposes a single network-backed query that returns a book's audio chapters as LiveData of
 * Resource. The Resource wrapper, built by NetworkBoundResource on AppExecutors, carries loading,
 * success or error status to observers.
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
import javax.inject.Inject

class BookRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
){

    /**
     * 书籍音频列表
     */
    fun chapterList(bookId: Int): LiveData<Resource<List<AudioVO>>> {
        // The overrides disable every cache path. No rows are loaded, nothing is saved and
        // isCacheDB is false. apiService.chapterList(bookId) is the only source.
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
}
