/*
 * Adds AudioMoreFunctionViewModel_AssistedFactory to a Dagger map of ViewModel factories, keyed by
 * the ViewModel's fully qualified class name.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AudioMoreFunctionViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AudioMoreFunctionViewModel_AssistedFactory factory);
}
