/*
 * Builds HomeRepository objects from six providers: the executors, the API service, and the
 * download, play, play-history and temporary-download DAOs. The constructor and create only keep
 * the providers. get resolves each provider once, left to right, and forwards the six values to
 * newInstance, which calls the repository constructor in the same order.
 */
package com.zentaro.child.repository;

import com.zentaro.child.api.ApiService;
import com.zentaro.child.api.AppExecutors;
import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.DownloadTempAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;
import com.zentaro.child.db.dao.PlayHistoryAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DownloadAudioDao> downloadAudioDaoProvider;

  private final Provider<PlayAudioDao> playAudioDaoProvider;

  /**
   * Named playHistoryDaoProvider, unlike the playHistoryAudioDaoProvider in the music and play
   * factories; the type is the same PlayHistoryAudioDao.
   */
  private final Provider<PlayHistoryAudioDao> playHistoryDaoProvider;

  private final Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider;

  public HomeRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<PlayAudioDao> playAudioDaoProvider,
      Provider<PlayHistoryAudioDao> playHistoryDaoProvider,
      Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.downloadAudioDaoProvider = downloadAudioDaoProvider;
    this.playAudioDaoProvider = playAudioDaoProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.downloadTempAudioDaoProvider = downloadTempAudioDaoProvider;
  }

  @Override
  public HomeRepository get() {
    // Makes six provider calls per get, evaluated left to right as Java requires for arguments; if
    // one throws, the later providers are never called and no repository is built.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), downloadAudioDaoProvider.get(), playAudioDaoProvider.get(), playHistoryDaoProvider.get(), downloadTempAudioDaoProvider.get());
  }

  public static HomeRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<PlayAudioDao> playAudioDaoProvider,
      Provider<PlayHistoryAudioDao> playHistoryDaoProvider,
      Provider<DownloadTempAudioDao> downloadTempAudioDaoProvider) {
    return new HomeRepository_Factory(appExecutorsProvider, apiServiceProvider, downloadAudioDaoProvider, playAudioDaoProvider, playHistoryDaoProvider, downloadTempAudioDaoProvider);
  }

  /**
   * The two download DAOs sit at positions three and six, with the play DAOs between them; callers
   * passing values directly must keep this order.
   */
  public static HomeRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      DownloadAudioDao downloadAudioDao, PlayAudioDao playAudioDao,
      PlayHistoryAudioDao playHistoryDao, DownloadTempAudioDao downloadTempAudioDao) {
    return new HomeRepository(appExecutors, apiService, downloadAudioDao, playAudioDao, playHistoryDao, downloadTempAudioDao);
  }
}
