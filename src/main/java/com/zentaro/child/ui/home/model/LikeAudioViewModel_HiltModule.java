/*
 * Binds LikeAudioViewModel_AssistedFactory into the ViewModelAssistedFactory map under the
 * ViewModel's full class name, so a Hilt ViewModel factory can look it up by that string.
 */
package com.zentaro.child.ui.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface LikeAudioViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.home.model.LikeAudioViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LikeAudioViewModel_AssistedFactory factory);
}
