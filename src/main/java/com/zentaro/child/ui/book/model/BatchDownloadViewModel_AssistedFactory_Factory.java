/*
 * Dagger Factory that yields a fresh BatchDownloadViewModel_AssistedFactory for each get(),
 * handing over the DownloadRepository Provider itself rather than a resolved repository.
 */
package com.zentaro.child.ui.book.model;

import com.zentaro.child.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchDownloadViewModel_AssistedFactory_Factory implements Factory<BatchDownloadViewModel_AssistedFactory> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public BatchDownloadViewModel_AssistedFactory_Factory(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  /**
   * Nothing is cached here, so two calls give two distinct assisted factories that share the same
   * Provider.
   */
  @Override
  public BatchDownloadViewModel_AssistedFactory get() {
    return newInstance(downloadRepositoryProvider);
  }

  /**
   * Only stores the Provider and does not call it, so no DownloadRepository is built until a
   * ViewModel is created.
   */
  public static BatchDownloadViewModel_AssistedFactory_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new BatchDownloadViewModel_AssistedFactory_Factory(downloadRepositoryProvider);
  }

  /**
   * get() also routes through here, so any change to how the assisted factory is built applies to
   * both paths.
   */
  public static BatchDownloadViewModel_AssistedFactory newInstance(
      Provider<DownloadRepository> downloadRepository) {
    return new BatchDownloadViewModel_AssistedFactory(downloadRepository);
  }
}
