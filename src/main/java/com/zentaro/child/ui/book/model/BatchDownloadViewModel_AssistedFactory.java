/*
 * Builds BatchDownloadViewModel instances through the androidx.hilt ViewModelAssistedFactory
 * contract, resolving a DownloadRepository from the injected Provider at creation time.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.DownloadRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BatchDownloadViewModel_AssistedFactory implements ViewModelAssistedFactory<BatchDownloadViewModel> {
  private final Provider<DownloadRepository> downloadRepository;

  @Inject
  BatchDownloadViewModel_AssistedFactory(Provider<DownloadRepository> downloadRepository) {
    this.downloadRepository = downloadRepository;
  }

  /**
   * The SavedStateHandle is ignored, and downloadRepository.get() runs on every call, so sharing
   * of the repository across ViewModels follows that binding's scope.
   */
  @Override
  public BatchDownloadViewModel create(SavedStateHandle arg0) {
    return new BatchDownloadViewModel(downloadRepository.get());
  }
}
