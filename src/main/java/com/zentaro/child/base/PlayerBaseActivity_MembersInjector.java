/*
 * Fills the playRepository field of a PlayerBaseActivity. injectMembers takes one PlayRepository
 * from the provider per call and passes it to the static injectPlayRepository, which assigns the
 * field directly.
 */
package com.zentaro.child.base;

import com.zentaro.child.repository.PlayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerBaseActivity_MembersInjector implements MembersInjector<PlayerBaseActivity> {
  private final Provider<PlayRepository> playRepositoryProvider;

  public PlayerBaseActivity_MembersInjector(Provider<PlayRepository> playRepositoryProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
  }

  public static MembersInjector<PlayerBaseActivity> create(
      Provider<PlayRepository> playRepositoryProvider) {
    return new PlayerBaseActivity_MembersInjector(playRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerBaseActivity instance) {
    injectPlayRepository(instance, playRepositoryProvider.get());
  }

  public static void injectPlayRepository(PlayerBaseActivity instance,
      PlayRepository playRepository) {
    // This direct assignment works only if playRepository is non-private and visible within this
    // package.
    instance.playRepository = playRepository;
  }
}
