/*
 * Builds BatchSelectDownloadViewModel instances through the androidx.hilt ViewModelAssistedFactory
 * contract, resolving both a DownloadRepository and a BatchSelectDownloadRepository from injected
 * Providers at creation time.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.BatchSelectDownloadRepository;
import com.zentaro.child.repository.DownloadRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BatchSelectDownloadViewModel_AssistedFactory implements ViewModelAssistedFactory<BatchSelectDownloadViewModel> {
  private final Provider<DownloadRepository> downloadRepository;

  private final Provider<BatchSelectDownloadRepository> batchSelectDownloadRepository;

  @Inject
  BatchSelectDownloadViewModel_AssistedFactory(Provider<DownloadRepository> downloadRepository,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepository) {
    this.downloadRepository = downloadRepository;
    this.batchSelectDownloadRepository = batchSelectDownloadRepository;
  }

  /**
   * The SavedStateHandle is ignored; the two Providers are resolved in this order on every call,
   * and that order must match the ViewModel constructor's parameters.
   */
  @Override
  public BatchSelectDownloadViewModel create(SavedStateHandle arg0) {
    return new BatchSelectDownloadViewModel(downloadRepository.get(), batchSelectDownloadRepository.get());
  }
}
