/*
 * Supplies HomeViewModel_AssistedFactory to Dagger. Both get() and newInstance() wrap the same
 * repository provider in a new assisted factory on each call.
 */
package com.zentaro.child.ui.home.model;

import com.zentaro.child.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_AssistedFactory_Factory implements Factory<HomeViewModel_AssistedFactory> {
  private final Provider<HomeRepository> repositoryProvider;

  public HomeViewModel_AssistedFactory_Factory(Provider<HomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a repository, so no repository is resolved until a
    // HomeViewModel is created.
    return newInstance(repositoryProvider);
  }

  public static HomeViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> repositoryProvider) {
    return new HomeViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static HomeViewModel_AssistedFactory newInstance(Provider<HomeRepository> repository) {
    return new HomeViewModel_AssistedFactory(repository);
  }
}
