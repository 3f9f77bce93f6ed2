/*
 * Thin ViewModel that passes AudioVO inserts to PlayRepository; insertAudioVO suspends, so it must
 * be called from a coroutine.
 */
package com.zentaro.child.base

import androidx.lifecycle.ViewModel
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.repository.PlayRepository

class BaseViewModel(private val repository: PlayRepository) : ViewModel() {



    suspend fun insertAudioVO(vo: AudioVO){
        repository.insertAudioVO(vo)
    }


}
