/*
 * Dagger factory for BaseViewModel_AssistedFactory. Both get() and newInstance pass on the
 * PlayRepository provider itself rather than a resolved repository, so no repository is obtained
 * until the assisted factory's create runs.
 */
package com.zentaro.child.base;

import com.zentaro.child.repository.PlayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_AssistedFactory_Factory implements Factory<BaseViewModel_AssistedFactory> {
  private final Provider<PlayRepository> repositoryProvider;

  public BaseViewModel_AssistedFactory_Factory(Provider<PlayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  /**
   * The static create and newInstance let a component build the factory or the object without
   * calling a constructor directly.
   */
  public static BaseViewModel_AssistedFactory_Factory create(
      Provider<PlayRepository> repositoryProvider) {
    return new BaseViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static BaseViewModel_AssistedFactory newInstance(Provider<PlayRepository> repository) {
    return new BaseViewModel_AssistedFactory(repository);
  }
}
