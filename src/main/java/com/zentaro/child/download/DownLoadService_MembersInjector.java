/*
 * Fills a DownLoadService's downloadRepository field from a provider. create wraps the provider,
 * and injectMembers fetches a repository from it and assigns it through the static helper. Callers
 * that already hold a repository can call that helper directly.
 */
package com.zentaro.child.download;

import com.zentaro.child.repository.DownloadRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownLoadService_MembersInjector implements MembersInjector<DownLoadService> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public DownLoadService_MembersInjector(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  public static MembersInjector<DownLoadService> create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new DownLoadService_MembersInjector(downloadRepositoryProvider);
  }

  @Override
  public void injectMembers(DownLoadService instance) {
    // Calls get() on every injection; whether each call yields the same repository depends on the
    // provider's scope.
    injectDownloadRepository(instance, downloadRepositoryProvider.get());
  }

  public static void injectDownloadRepository(DownLoadService instance,
      DownloadRepository downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }
}
