package com.zentaro.child.ui.book.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.repository.DownloadRepository

class BatchDownloadViewModel(
    private val downloadRepository: DownloadRepository
) : ViewModel() {

    /**
     * The repository's LiveData is read once at construction and shared, so every observer sees
     * the same download list.
     */
    val downloadResult: LiveData<List<DBAudioVO>> = downloadRepository.getDownloadAudioListLiveData()

    suspend fun insertDownloadList(list: MutableList<DBTempAudioVO>) {
        downloadRepository.batchInsertDownloadTempAudio(list)
    }

}
