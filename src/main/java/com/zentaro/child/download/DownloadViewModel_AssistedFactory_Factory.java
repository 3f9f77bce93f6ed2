/*
 * Dagger factory for DownloadViewModel_AssistedFactory objects: get and newInstance each build a
 * new one around the repository provider. The factory passes the provider itself rather than a
 * resolved repository, so repositories are obtained only later, when the assisted factory's create
 * runs.
 */
package com.zentaro.child.download;

import com.zentaro.child.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadViewModel_AssistedFactory_Factory implements Factory<DownloadViewModel_AssistedFactory> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadViewModel_AssistedFactory_Factory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadViewModel_AssistedFactory get() {
    // Each get() returns a fresh assisted factory; nothing is cached here.
    return newInstance(repositoryProvider);
  }

  public static DownloadViewModel_AssistedFactory_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static DownloadViewModel_AssistedFactory newInstance(
      Provider<DownloadRepository> repository) {
    return new DownloadViewModel_AssistedFactory(repository);
  }
}
