/*
 * Builds DownloadRepository objects from a DownloadAudioDao provider and a DownloadTempAudioDao
 * provider. create and the constructor keep the providers; get resolves both and hands them to
 * newInstance, which invokes the repository constructor.
 */
package com.zentaro.child.repository;

import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.DownloadTempAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  private final Provider<DownloadAudioDao> downloadAudioDaoProvider;

  private final Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider;

  public DownloadRepository_Factory(Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider) {
    this.downloadAudioDaoProvider = downloadAudioDaoProvider;
    this.downloadTempAudioDaoProvider = downloadTempAudioDaoProvider;
  }

  @Override
  public DownloadRepository get() {
    // Each call yields a new repository; whether the DAOs inside are shared depends on the scope
    // of the providers.
    return newInstance(downloadAudioDaoProvider.get(), downloadTempAudioDaoProvider.get());
  }

  /**
   * A static creation path for wiring; it stores the providers without calling them.
   */
  public static DownloadRepository_Factory create(
      Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider) {
    return new DownloadRepository_Factory(downloadAudioDaoProvider, downloadTempAudioDaoProvider);
  }

  /**
   * The constructor order is fixed here: the finished-download DAO comes first, the temporary one
   * second.
   */
  public static DownloadRepository newInstance(DownloadAudioDao downloadAudioDao,
      DownloadTempAudioDao downloadTempAudioDao) {
    return new DownloadRepository(downloadAudioDao, downloadTempAudioDao);
  }
}
