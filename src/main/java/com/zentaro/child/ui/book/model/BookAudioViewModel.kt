/*
 * Loads a book's chapter list on demand. chapterList stores the book id, and switchMap swaps in
 * the repository's LiveData for that id. Observers of chapterListResult therefore see only the
 * newest request.
 */
package com.zentaro.child.ui.book.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.zentaro.child.api.Resource
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.repository.BookRepository

class BookAudioViewModel(
    private val repository: BookRepository
) : ViewModel() {

    private val chapterListLiveData = MutableLiveData<Int>()
    val chapterListResult: LiveData<Resource<List<AudioVO>>> =
        Transformations.switchMap(chapterListLiveData) {
            repository.chapterList(it)
        }
    fun chapterList(bookId: Int) {
        chapterListLiveData.value = bookId
    }

}
