/*
 * Adds BatchSelectDownloadViewModel_AssistedFactory to a Dagger map of ViewModel factories, keyed
 * by the ViewModel's fully qualified class name.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BatchSelectDownloadViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BatchSelectDownloadViewModel_AssistedFactory factory);
}
