/*
 * Adds BatchDownloadViewModel_AssistedFactory to a Dagger map of ViewModel factories, keyed by the
 * ViewModel's fully qualified class name.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BatchDownloadViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.ui.book.model.BatchDownloadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BatchDownloadViewModel_AssistedFactory factory);
}
