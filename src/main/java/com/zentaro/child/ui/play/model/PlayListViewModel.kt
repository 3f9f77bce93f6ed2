/*
 * Exposes the play list as LiveData: getPlayAudioList fetches it from PlayRepository in
 * viewModelScope, while the suspend deletes only forward to the repository, so observers see
 * changes only after another load.
 */
package com.zentaro.child.ui.play.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.repository.PlayRepository
import kotlinx.coroutines.launch

class PlayListViewModel (private val playRepository: PlayRepository) : ViewModel() {
    private val _playListResult = MutableLiveData<List<AudioVO>>()
    private val playListResult: LiveData<List<AudioVO>> = _playListResult

    fun getPlayListResult(): LiveData<List<AudioVO>> {
        return playListResult
    }



    fun getPlayAudioList() = viewModelScope.launch {
         // Setting value directly is allowed here because viewModelScope runs on the main
         // dispatcher.
         _playListResult.value = playRepository.getPlayAudioList()
    }

    suspend fun deleteAudioVO(audioId: Int) {
        Log.d("aaa","删除数据AudioVO")
        playRepository.deleteAudioVO(audioId)
    }

    suspend fun deleteAll(){
        playRepository.deleteAll()
    }

}
