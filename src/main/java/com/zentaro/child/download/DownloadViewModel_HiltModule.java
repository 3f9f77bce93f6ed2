/*
 * Registers DownloadViewModel_AssistedFactory in Dagger's map of view-model assisted factories,
 * keyed by the view model's fully qualified class name, so lookups by that name find it.
 */
package com.zentaro.child.download;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DownloadViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zentaro.child.download.DownloadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      DownloadViewModel_AssistedFactory factory);
}
