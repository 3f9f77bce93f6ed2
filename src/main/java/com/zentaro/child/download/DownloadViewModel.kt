/*
 * Holds a DownloadRepository for download screens and adds no behavior.
 */
package com.zentaro.child.download

import androidx.lifecycle.ViewModel
import com.zentaro.child.repository.DownloadRepository

class DownloadViewModel(private val repository: DownloadRepository) : ViewModel() {

}
