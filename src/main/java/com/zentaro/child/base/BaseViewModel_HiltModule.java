/*
 * Adds BaseViewModel_AssistedFactory to the ViewModel factory map, under a key equal to
 * BaseViewModel's class name, which Hilt's factory uses for lookup.
 */
package com.zentaro.child.base;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BaseViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.base.BaseViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BaseViewModel_AssistedFactory factory);
}
