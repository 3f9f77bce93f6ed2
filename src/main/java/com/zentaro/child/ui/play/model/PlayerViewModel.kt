/*
 * Serves the player screen from PlayRepository: suspend getters return play entries and history to
 * the caller's coroutine, and liked state is observed as LiveData. Like inserts and deletes run in
 * viewModelScope and return the launched Job.
 */
package com.zentaro.child.ui.play.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.repository.PlayRepository
import kotlinx.coroutines.launch

class PlayerViewModel(private val playRepository: PlayRepository) : ViewModel() {

    private val likeAudioId = MutableLiveData<Int>()
    /**
     * switchMap swaps to a new repository query each time getLikeAudioVOByAudioId sets an id,
     * dropping the old one; nothing emits before the first id.
     */
    private val likeAudioVO: LiveData<AudioVO> = Transformations.switchMap(likeAudioId) {
        playRepository.getLikeAudioVOByAudioId(it)
    }

    suspend fun getPlayAudioVOByAudioId(audioId: Int) =
        playRepository.getPlayAudioVOByAudioId(audioId)

    suspend fun getPlayListAudio() =
        playRepository.getPlayAudioList()

    suspend fun getPlayHistoryAudioVO() = playRepository.getPlayHistoryAudioVO()

    fun getLikeAudioVO(): LiveData<AudioVO> {
        return likeAudioVO
    }

    fun getLikeAudioVOByAudioId(audioId: Int) {
        likeAudioId.value = audioId
    }

    fun insertLikeAudioVO(vo: LikeAudioVO) = viewModelScope.launch {
        playRepository.insertLikeAudioVO(vo)
    }

    fun deleteLikeAudioVOByAudioId(audioId: Int) =
        viewModelScope.launch {
            playRepository.deleteLikeAudioVOByAudioId(audioId)
        }


}
