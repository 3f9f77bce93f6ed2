/*
 * Serves home-page data and play history to the UI as LiveData, and passes download-list reads and
 * temp-audio saves through to HomeRepository. Each LiveData result follows a private trigger, so
 * observers get data only after home() or playHistory() has been called.
 */
package com.zentaro.child.ui.home.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.child.api.Resource
import com.zentaro.child.bean.result.HomeResult
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.repository.HomeRepository

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    /**
     * 首页数据
     * */
    private val homeLiveData = MutableLiveData<Int>()
    /**
     * Each time the trigger is set, switchMap calls repository.home() again and switches observers
     * to the LiveData it returns; the Int value is ignored.
     */
    val homeResult: LiveData<Resource<HomeResult>> = Transformations.switchMap(homeLiveData) {
        repository.home()
    }

    /**
     * 获获取首页数据
     * */
    fun home() {
        Log.d("aaa", "刷新数据")
        // setValue must run on the main thread.
        homeLiveData.value = 1
    }

    /**
     * 历史播放列表
     * */
    private val playHistoryLiveData = MutableLiveData<Int>()
    val playListResult: LiveData<AudioVO> = Transformations.switchMap(playHistoryLiveData) {
        repository.getPlayHistoryAudioVO()
    }

    /**
     * 获取播放列表
     * */
    fun playHistory() {
        playHistoryLiveData.value = 1
    }

    /**
     * 本地下载音乐列表
     * */
    suspend fun getDownloadAudioList(): List<DBAudioVO> {
        return repository.getDownloadAudioList()
    }

    /**
     * 保存下载临时音频列表
     * */
    suspend fun insertAllDownloadTempAudio(list: List<DBTempAudioVO>) {
        repository.insertAllDownloadTempAudio(list)
    }
}
