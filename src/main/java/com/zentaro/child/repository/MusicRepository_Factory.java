/*
 * Builds the kind of MusicRepository that MusicService_MembersInjector assigns to MusicService,
 * from play, download and play-history DAO providers. create merely wraps the providers; get
 * resolves each one and passes the DAOs to newInstance.
 */
package com.zentaro.child.repository;

import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;
import com.zentaro.child.db.dao.PlayHistoryAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicRepository_Factory implements Factory<MusicRepository> {
  private final Provider<PlayAudioDao> daoProvider;

  private final Provider<DownloadAudioDao> downloadAudioDaoProvider;

  private final Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider;

  public MusicRepository_Factory(Provider<PlayAudioDao> daoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider) {
    this.daoProvider = daoProvider;
    this.downloadAudioDaoProvider = downloadAudioDaoProvider;
    this.playHistoryAudioDaoProvider = playHistoryAudioDaoProvider;
  }

  @Override
  public MusicRepository get() {
    // A Dagger Factory is a Provider, so this factory can serve as the musicRepositoryProvider
    // that MusicService_MembersInjector calls get on; each such call then builds a new repository.
    return newInstance(daoProvider.get(), downloadAudioDaoProvider.get(), playHistoryAudioDaoProvider.get());
  }

  public static MusicRepository_Factory create(Provider<PlayAudioDao> daoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider,
      Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider) {
    return new MusicRepository_Factory(daoProvider, downloadAudioDaoProvider, playHistoryAudioDaoProvider);
  }

  /**
   * The order is play, download, then play-history DAO, which differs from the play, history, like
   * order in PlayRepository.
   */
  public static MusicRepository newInstance(PlayAudioDao dao, DownloadAudioDao downloadAudioDao,
      PlayHistoryAudioDao playHistoryAudioDao) {
    return new MusicRepository(dao, downloadAudioDao, playHistoryAudioDao);
  }
}
