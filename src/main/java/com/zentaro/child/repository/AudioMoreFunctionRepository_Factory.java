/*
 * Builds AudioMoreFunctionRepository objects from three DAO providers: play, like and download.
 * create only wraps the providers in a factory. get asks each provider for a DAO in constructor
 * order and passes the three to newInstance, which calls the constructor directly.
 */
package com.zentaro.child.repository;

import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.LikeAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioMoreFunctionRepository_Factory implements Factory<AudioMoreFunctionRepository> {
  private final Provider<PlayAudioDao> daoProvider;

  private final Provider<LikeAudioDao> likeAudioDaoProvider;

  private final Provider<DownloadAudioDao> downloadAudioDaoProvider;

  public AudioMoreFunctionRepository_Factory(Provider<PlayAudioDao> daoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider) {
    this.daoProvider = daoProvider;
    this.likeAudioDaoProvider = likeAudioDaoProvider;
    this.downloadAudioDaoProvider = downloadAudioDaoProvider;
  }

  @Override
  public AudioMoreFunctionRepository get() {
    // Calls the providers afresh on every get, so whether two repositories share a DAO depends
    // only on how those providers are scoped.
    return newInstance(daoProvider.get(), likeAudioDaoProvider.get(), downloadAudioDaoProvider.get());
  }

  public static AudioMoreFunctionRepository_Factory create(Provider<PlayAudioDao> daoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider) {
    return new AudioMoreFunctionRepository_Factory(daoProvider, likeAudioDaoProvider, downloadAudioDaoProvider);
  }

  /**
   * Usable without providers when the caller already holds the three DAOs.
   */
  public static AudioMoreFunctionRepository newInstance(PlayAudioDao dao, LikeAudioDao likeAudioDao,
      DownloadAudioDao downloadAudioDao) {
    return new AudioMoreFunctionRepository(dao, likeAudioDao, downloadAudioDao);
  }
}
