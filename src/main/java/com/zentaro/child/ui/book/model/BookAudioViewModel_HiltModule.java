/*
 * Adds BookAudioViewModel_AssistedFactory to a Dagger map of ViewModel factories, keyed by the
 * ViewModel's fully qualified class name.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BookAudioViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.book.model.BookAudioViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BookAudioViewModel_AssistedFactory factory);
}
