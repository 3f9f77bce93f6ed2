/*
 * Dagger Factory that yields a fresh AudioMoreFunctionViewModel_AssistedFactory for each get(),
 * handing over the repository Provider itself rather than a resolved repository.
 */
package com.zentaro.child.ui.book.model;

import com.zentaro.child.repository.AudioMoreFunctionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioMoreFunctionViewModel_AssistedFactory_Factory implements Factory<AudioMoreFunctionViewModel_AssistedFactory> {
  private final Provider<AudioMoreFunctionRepository> repositoryProvider;

  public AudioMoreFunctionViewModel_AssistedFactory_Factory(
      Provider<AudioMoreFunctionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so two calls give two distinct assisted factories that share the same
   * Provider.
   */
  @Override
  public AudioMoreFunctionViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  /**
   * Only stores the Provider and does not call it, so no repository is built until a ViewModel is
   * created.
   */
  public static AudioMoreFunctionViewModel_AssistedFactory_Factory create(
      Provider<AudioMoreFunctionRepository> repositoryProvider) {
    return new AudioMoreFunctionViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * get() also routes through here, so any change to how the assisted factory is built applies to
   * both paths.
   */
  public static AudioMoreFunctionViewModel_AssistedFactory newInstance(
      Provider<AudioMoreFunctionRepository> repository) {
    return new AudioMoreFunctionViewModel_AssistedFactory(repository);
  }
}
