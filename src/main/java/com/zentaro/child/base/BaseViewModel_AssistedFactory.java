/*
 * Builds a BaseViewModel whenever Hilt's ViewModel factory calls create with a saved-state handle.
 */
package com.zentaro.child.base;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.PlayRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BaseViewModel_AssistedFactory implements ViewModelAssistedFactory<BaseViewModel> {
  private final Provider<PlayRepository> repository;

  @Inject
  BaseViewModel_AssistedFactory(Provider<PlayRepository> repository) {
    this.repository = repository;
  }

  @Override
  public BaseViewModel create(SavedStateHandle savedStateHandle) {
    // The repository is taken from the provider on each create call, not at the moment this
    // factory is injected.
    return new BaseViewModel(repository.get());
  }
}
