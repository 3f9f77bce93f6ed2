/*
 * Builds DownloadViewModel instances for Hilt's view-model lookup, taking a DownloadRepository
 * from the provider on each create call. The SavedStateHandle argument is accepted but not passed
 * on.
 */
package com.zentaro.child.download;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.DownloadRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DownloadViewModel_AssistedFactory implements ViewModelAssistedFactory<DownloadViewModel> {
  private final Provider<DownloadRepository> repository;

  @Inject
  DownloadViewModel_AssistedFactory(Provider<DownloadRepository> repository) {
    this.repository = repository;
  }

  @Override
  public DownloadViewModel create(SavedStateHandle arg0) {
    return new DownloadViewModel(repository.get());
  }
}
