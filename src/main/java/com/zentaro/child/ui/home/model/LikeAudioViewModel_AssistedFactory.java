/*
 * Creates LikeAudioViewModel for androidx.hilt's ViewModel factory. It holds a Provider and not
 * the repository itself, so each create call asks the Provider for a repository at that moment.
 */
package com.zentaro.child.ui.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.LikeAudioRepository;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LikeAudioViewModel_AssistedFactory implements ViewModelAssistedFactory<LikeAudioViewModel> {
  private final Provider<LikeAudioRepository> repository;

  @Inject
  LikeAudioViewModel_AssistedFactory(Provider<LikeAudioRepository> repository) {
    this.repository = repository;
  }

  @Override
  public LikeAudioViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is accepted but not passed on, since the ViewModel takes only the
    // repository.
    return new LikeAudioViewModel(repository.get());
  }
}
