/*
 * Binds HomeViewModel_AssistedFactory into a map of ViewModelAssistedFactory keyed by the
 * ViewModel's full class name, so a Hilt ViewModel factory can find it by that string.
 */
package com.zentaro.child.ui.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface HomeViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.home.model.HomeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeViewModel_AssistedFactory factory);
}
