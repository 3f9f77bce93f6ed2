/*
 * Supplies PlayListViewModel_AssistedFactory objects to the injection graph. The static create
 * wraps a repository provider in this factory, and each get builds a new assisted factory from
 * that same provider through newInstance.
 */
package com.zentaro.child.ui.play.model;

import com.zentaro.child.repository.PlayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayListViewModel_AssistedFactory_Factory implements Factory<PlayListViewModel_AssistedFactory> {
  private final Provider<PlayRepository> playRepositoryProvider;

  public PlayListViewModel_AssistedFactory_Factory(Provider<PlayRepository> playRepositoryProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
  }

  @Override
  public PlayListViewModel_AssistedFactory get() {
    // The provider itself is handed on, not a repository, so the repository is only resolved later
    // when the assisted factory creates a view model.
    return newInstance(playRepositoryProvider);
  }

  public static PlayListViewModel_AssistedFactory_Factory create(
      Provider<PlayRepository> playRepositoryProvider) {
    return new PlayListViewModel_AssistedFactory_Factory(playRepositoryProvider);
  }

  public static PlayListViewModel_AssistedFactory newInstance(
      Provider<PlayRepository> playRepository) {
    return new PlayListViewModel_AssistedFactory(playRepository);
  }
}
