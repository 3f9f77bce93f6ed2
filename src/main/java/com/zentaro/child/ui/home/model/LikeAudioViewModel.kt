/*
 * Hands the repository's liked-audio LiveData straight to the UI; it is fetched once, when the
 * ViewModel is created.
 */
package com.zentaro.child.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.repository.LikeAudioRepository

class LikeAudioViewModel(private val repository: LikeAudioRepository) : ViewModel() {
    val likeAudioListResult: LiveData<List<AudioVO>> = repository.getLikeAudioList()
}
