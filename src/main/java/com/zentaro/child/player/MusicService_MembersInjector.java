/*
 * Fills the musicRepository field of a MusicService that already exists, as Dagger's
 * MembersInjector does: injectMembers pulls one repository from the stored provider and hands it
 * to the static setter.
 */
package com.zentaro.child.player;

import com.zentaro.child.repository.MusicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public MusicService_MembersInjector(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new MusicService_MembersInjector(musicRepositoryProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    injectMusicRepository(instance, musicRepositoryProvider.get());
  }

  public static void injectMusicRepository(MusicService instance,
      MusicRepository musicRepository) {
    // Writes the field directly, so the field cannot be private; whatever the provider returned,
    // null included, is stored as is.
    instance.musicRepository = musicRepository;
  }
}
