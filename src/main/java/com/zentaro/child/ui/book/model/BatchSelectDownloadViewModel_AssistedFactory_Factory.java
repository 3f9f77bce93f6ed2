/*
 * Dagger Factory that yields a fresh BatchSelectDownloadViewModel_AssistedFactory for each get(),
 * handing over both repository Providers unresolved so repositories are obtained only when a
 * ViewModel is created.
 */
package com.zentaro.child.ui.book.model;

import com.zentaro.child.repository.BatchSelectDownloadRepository;
import com.zentaro.child.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchSelectDownloadViewModel_AssistedFactory_Factory implements Factory<BatchSelectDownloadViewModel_AssistedFactory> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  /**
   * Kept alongside downloadRepositoryProvider; the two are always passed together, in that order,
   * to newInstance.
   */
  private final Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider;

  public BatchSelectDownloadViewModel_AssistedFactory_Factory(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.batchSelectDownloadRepositoryProvider = batchSelectDownloadRepositoryProvider;
  }

  /**
   * Nothing is cached here, so two calls give two distinct assisted factories that share the same
   * pair of Providers.
   */
  @Override
  public BatchSelectDownloadViewModel_AssistedFactory get() {
    return newInstance(downloadRepositoryProvider, batchSelectDownloadRepositoryProvider);
  }

  /**
   * Only stores the two Providers and calls neither, so building this factory creates no
   * repository.
   */
  public static BatchSelectDownloadViewModel_AssistedFactory_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider) {
    return new BatchSelectDownloadViewModel_AssistedFactory_Factory(downloadRepositoryProvider, batchSelectDownloadRepositoryProvider);
  }

  /**
   * get() also routes through here; the argument order (download first, batch-select second)
   * follows the assisted factory constructor, and swapping them would not compile because the
   * Provider types differ.
   */
  public static BatchSelectDownloadViewModel_AssistedFactory newInstance(
      Provider<DownloadRepository> downloadRepository,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepository) {
    return new BatchSelectDownloadViewModel_AssistedFactory(downloadRepository, batchSelectDownloadRepository);
  }
}
