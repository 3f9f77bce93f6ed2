/*
 * Declares the two GET calls. Each returns a LiveData that sends its request once observed and
 * carries one ApiResponse wrapping the server's BaseResult envelope.
 */
package com.zentaro.child.api

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.child.bean.result.HomeResult
import com.zentaro.child.bean.vo.AudioVO
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    /**
     * 首页接口
     */
    @GET("api/home")
    fun home(): LiveData<ApiResponse<BaseResult<HomeResult>>>

    /**
     * 书籍音频列表
     */
    @GET("api/chapterList")
    fun chapterList(@Query("bookId") bookId: Int): LiveData<ApiResponse<BaseResult<List<AudioVO>>>>
}
