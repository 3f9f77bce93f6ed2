/*
 * Builds LikeAudioRepository objects from play, like and download DAO providers, the same
 * dependency list as AudioMoreFunctionRepository_Factory. get resolves the three providers in
 * constructor order and passes them to newInstance.
 */
package com.zentaro.child.repository;

import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.LikeAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeAudioRepository_Factory implements Factory<LikeAudioRepository> {
  /**
   * Holds the PlayAudioDao provider under the plain name dao, matching the constructor parameter.
   */
  private final Provider<PlayAudioDao> daoProvider;

  private final Provider<LikeAudioDao> likeAudioDaoProvider;

  private final Provider<DownloadAudioDao> downloadAudioDaoProvider;

  public LikeAudioRepository_Factory(Provider<PlayAudioDao> daoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider) {
    this.daoProvider = daoProvider;
    this.likeAudioDaoProvider = likeAudioDaoProvider;
    this.downloadAudioDaoProvider = downloadAudioDaoProvider;
  }

  @Override
  public LikeAudioRepository get() {
    // Builds a fresh repository on each call; the providers decide whether the underlying DAOs are
    // shared.
    return newInstance(daoProvider.get(), likeAudioDaoProvider.get(), downloadAudioDaoProvider.get());
  }

  public static LikeAudioRepository_Factory create(Provider<PlayAudioDao> daoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider,
      Provider<DownloadAudioDao> downloadAudioDaoProvider) {
    return new LikeAudioRepository_Factory(daoProvider, likeAudioDaoProvider, downloadAudioDaoProvider);
  }

  /**
   * The direct construction path takes its arguments in the order play DAO, like DAO, download
   * DAO.
   */
  public static LikeAudioRepository newInstance(PlayAudioDao dao, LikeAudioDao likeAudioDao,
      DownloadAudioDao downloadAudioDao) {
    return new LikeAudioRepository(dao, likeAudioDao, downloadAudioDao);
  }
}
