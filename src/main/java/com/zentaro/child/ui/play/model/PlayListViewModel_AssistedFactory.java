/*
 * Builds PlayListViewModel instances for the view-model factory map filled by
 * PlayListViewModel_HiltModule, asking its stored provider for a PlayRepository on each create
 * call.
 */
package com.zentaro.child.ui.play.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.PlayRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PlayListViewModel_AssistedFactory implements ViewModelAssistedFactory<PlayListViewModel> {
  /**
   * Kept as a Provider so a repository is fetched at each create, not when this factory is built.
   */
  private final Provider<PlayRepository> playRepository;

  @Inject
  PlayListViewModel_AssistedFactory(Provider<PlayRepository> playRepository) {
    this.playRepository = playRepository;
  }

  @Override
  public PlayListViewModel create(SavedStateHandle arg0) {
    return new PlayListViewModel(playRepository.get());
  }
}
