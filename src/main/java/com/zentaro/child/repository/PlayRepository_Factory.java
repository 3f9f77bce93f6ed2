/*
 * Builds PlayRepository objects from play, play-history and like DAO providers. The factory stores
 * the providers at construction. Each get resolves them in that order and forwards them to
 * newInstance, which calls the PlayRepository constructor.
 */
package com.zentaro.child.repository;

import com.zentaro.child.db.dao.LikeAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;
import com.zentaro.child.db.dao.PlayHistoryAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayRepository_Factory implements Factory<PlayRepository> {
  private final Provider<PlayAudioDao> daoProvider;

  private final Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider;

  private final Provider<LikeAudioDao> likeAudioDaoProvider;

  /**
   * Stores the providers unresolved, so a failing provider only shows up when get runs.
   */
  public PlayRepository_Factory(Provider<PlayAudioDao> daoProvider,
      Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider) {
    this.daoProvider = daoProvider;
    this.playHistoryAudioDaoProvider = playHistoryAudioDaoProvider;
    this.likeAudioDaoProvider = likeAudioDaoProvider;
  }

  @Override
  public PlayRepository get() {
    // Does three provider lookups per call, so each get returns a separate repository object.
    return newInstance(daoProvider.get(), playHistoryAudioDaoProvider.get(), likeAudioDaoProvider.get());
  }

  public static PlayRepository_Factory create(Provider<PlayAudioDao> daoProvider,
      Provider<PlayHistoryAudioDao> playHistoryAudioDaoProvider,
      Provider<LikeAudioDao> likeAudioDaoProvider) {
    return new PlayRepository_Factory(daoProvider, playHistoryAudioDaoProvider, likeAudioDaoProvider);
  }

  /**
   * A static path for callers that already hold the DAOs; the argument order must be play,
   * history, like.
   */
  public static PlayRepository newInstance(PlayAudioDao dao,
      PlayHistoryAudioDao playHistoryAudioDao, LikeAudioDao likeAudioDao) {
    return new PlayRepository(dao, playHistoryAudioDao, likeAudioDao);
  }
}
