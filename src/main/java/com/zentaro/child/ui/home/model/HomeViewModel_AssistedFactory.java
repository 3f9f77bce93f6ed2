/*
 * Builds HomeViewModel instances, taking a fresh HomeRepository from its provider on each create
 * call.
 */
package com.zentaro.child.ui.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeViewModel_AssistedFactory implements ViewModelAssistedFactory<HomeViewModel> {
  private final Provider<HomeRepository> repository;

  @Inject
  HomeViewModel_AssistedFactory(Provider<HomeRepository> repository) {
    this.repository = repository;
  }

  @Override
  public HomeViewModel create(SavedStateHandle arg0) {
    return new HomeViewModel(repository.get());
  }
}
