/*
 * Dagger factory that builds LikeAudioViewModel_AssistedFactory from a Provider of
 * LikeAudioRepository. The instance's get and the static create and newInstance let component code
 * make either the factory or its product.
 */
package com.zentaro.child.ui.home.model;

import com.zentaro.child.repository.LikeAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LikeAudioViewModel_AssistedFactory_Factory implements Factory<LikeAudioViewModel_AssistedFactory> {
  private final Provider<LikeAudioRepository> repositoryProvider;

  public LikeAudioViewModel_AssistedFactory_Factory(Provider<LikeAudioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LikeAudioViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every call, with no caching, all sharing the same
    // repository Provider.
    return newInstance(repositoryProvider);
  }

  // Wraps the Provider in a factory that component code can store and call later.
  public static LikeAudioViewModel_AssistedFactory_Factory create(
      Provider<LikeAudioRepository> repositoryProvider) {
    return new LikeAudioViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  // Builds the product directly without a factory object.
  public static LikeAudioViewModel_AssistedFactory newInstance(
      Provider<LikeAudioRepository> repositoryProvider) {
    return new LikeAudioViewModel_AssistedFactory(repositoryProvider);
  }
}
