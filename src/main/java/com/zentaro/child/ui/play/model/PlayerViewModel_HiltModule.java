/*
 * Adds PlayerViewModel_AssistedFactory to a map of view-model factories, keyed by the view model's
 * fully qualified class name.
 */
package com.zentaro.child.ui.play.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PlayerViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.play.model.PlayerViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      PlayerViewModel_AssistedFactory factory);
}
