/*
 * Passes audio play, like and download requests from the screen straight to
 * AudioMoreFunctionRepository and keeps no state of its own. The suspend methods run in the
 * caller's coroutine, and the plain getters return whatever the repository returns. Only
 * deleteDBAudio starts its own coroutine.
 */
package com.zentaro.child.ui.book.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.repository.AudioMoreFunctionRepository

import kotlinx.coroutines.launch

class AudioMoreFunctionViewModel(
    private val repository: AudioMoreFunctionRepository
) : ViewModel() {

    /**
     * 存储音频基本数据
     */
    suspend fun insertAudioVO(audio: AudioVO) {
        repository.insertAudioVO(audio)
    }
    suspend fun getPlayAudioVOByAudioId(audioId: Int) = repository.getPlayAudioVOByAudioId(audioId)
    suspend fun insertLikeAudioVO(audio: LikeAudioVO) {
        repository.insertLikeAudioVO(audio)
    }
    suspend fun deleteLikeAudioVO(audioId: Int) {
        repository.deleteLikeAudioVO(audioId)
    }
    fun getLikeAudioVOByAudioId(audioId: Int) = repository.getLikeAudioVOByAudioId(audioId)

    /**
     * 获取音频下载信息
     */
    fun getDownloadAudioVOByAudioId(audioId: Int) = repository.getDownloadAudioVOByAudioId(audioId)

    /**
     * 删除下载音频
     */
    fun deleteDBAudio(audioId: Int) =
        viewModelScope.launch {
            // This runs in viewModelScope, so the deletion is cancelled if the ViewModel is
            // cleared first. The returned Job lets a caller wait for it.
            repository.deleteDBAudio(audioId)
        }
}
