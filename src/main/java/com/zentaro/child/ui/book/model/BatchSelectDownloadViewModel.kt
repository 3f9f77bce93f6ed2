/*
 * Gives the batch-download selection screen a book's chapter list, the download count and the
 * book's download rows. It also saves the chosen chapters as temporary download entries. Passing a
 * book id to audioList makes switchMap fetch that book's chapters. The other queries come straight
 * from the repositories.
 */
package com.zentaro.child.ui.book.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.child.api.Resource
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.repository.BatchSelectDownloadRepository
import com.zentaro.child.repository.DownloadRepository

class BatchSelectDownloadViewModel(
    private val downloadRepository: DownloadRepository,
    private val batchSelectDownloadRepository: BatchSelectDownloadRepository
) : ViewModel() {

    /**
     * This is read once at construction, so every observer shares the same count source.
     */
    val downloadCountResult = downloadRepository.getDownloadCount()

    //audioList
    private val audioListLiveData = MutableLiveData<Int>()
    val audioListResult: LiveData<Resource<List<AudioVO>>> =
        Transformations.switchMap(audioListLiveData) {
            // switchMap drops the previous book's source, so only the latest id's chapters reach
            // observers.
            batchSelectDownloadRepository.chapterList(it)
        }
    fun audioList(bookId: Int) {
        audioListLiveData.value = bookId
    }

    /**
     * 获取下载音频列表
     */
    fun getDownloadAudioListByBookId(bookId: Int) =
        downloadRepository.getDownloadAudioListByBookId(bookId)

    /**
     * 插入缓存音频列表
     */
    suspend fun insertDownloadTempAudioList(list: MutableList<DBTempAudioVO>) {
        batchSelectDownloadRepository.insertDownloadTempAudioAll(list)
    }

}
