/*
 * Performs field injection for PlayerDialogFragment in the same way. Each injectMembers call asks
 * the provider for a PlayRepository and stores it through injectPlayRepository.
 */
package com.zentaro.child.base;

import com.zentaro.child.repository.PlayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerDialogFragment_MembersInjector implements MembersInjector<PlayerDialogFragment> {
  private final Provider<PlayRepository> playRepositoryProvider;

  public PlayerDialogFragment_MembersInjector(Provider<PlayRepository> playRepositoryProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
  }

  public static MembersInjector<PlayerDialogFragment> create(
      Provider<PlayRepository> playRepositoryProvider) {
    return new PlayerDialogFragment_MembersInjector(playRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerDialogFragment instance) {
    // Provider.get() runs once per injection here, so the binding's scope decides whether two
    // dialogs share one repository.
    injectPlayRepository(instance, playRepositoryProvider.get());
  }

  public static void injectPlayRepository(PlayerDialogFragment instance,
      PlayRepository playRepository) {
    instance.playRepository = playRepository;
  }
}
