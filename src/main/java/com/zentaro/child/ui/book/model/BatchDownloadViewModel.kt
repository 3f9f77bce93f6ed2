package com.zentaro.child.ui.book.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.repository.DownloadRepository

class BatchDownloadViewModel(
    private val downloadRepository: DownloadRepository
) : ViewModel() {

    /**
     * The repository's LiveData is read once at construction and shared, so every observer sees
     * the same download list. Finished rows (status 4) are not downloading, so they are left out.
     */
    val downloadResult: LiveData<List<DBAudioVO>> =
        Transformations.map(downloadRepository.getDownloadAudioListLiveData()) { list -> list.filter { it.status != 4 } }

    suspend fun insertDownloadList(list: MutableList<DBTempAudioVO>) {
        downloadRepository.batchInsertDownloadTempAudio(list)
    }

}
