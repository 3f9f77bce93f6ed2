/*
 * Replacement for androidx.hilt:hilt-lifecycle-viewmodel (not served here): the members the
 * app's committed Hilt component and *_AssistedFactory classes use.
 */
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Default ViewModel factory of a Hilt activity or fragment. A class whose name is a key of the map
 * is built by its assisted factory, with a SavedStateHandle registered on the owner; any other
 * class goes to the plain SavedStateViewModelFactory. Only one of the two ever registers a handle
 * for a given class, so their saved-state keys never clash.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
  private final SavedStateViewModelFactory delegateFactory;

  private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

  private final AbstractSavedStateViewModelFactory assistedFactory;

  HiltViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs,
      @NonNull SavedStateViewModelFactory delegateFactory,
      @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    this.delegateFactory = delegateFactory;
    this.viewModelFactories = viewModelFactories;
    this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
      @NonNull
      @Override
      @SuppressWarnings("unchecked")
      protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
          @NonNull SavedStateHandle handle) {
        Provider<ViewModelAssistedFactory<? extends ViewModel>> factoryProvider =
            HiltViewModelFactory.this.viewModelFactories.get(modelClass.getName());
        return (T) factoryProvider.get().create(handle);
      }
    };
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    if (viewModelFactories.containsKey(modelClass.getName())) {
      return assistedFactory.create(modelClass);
    }
    return delegateFactory.create(modelClass);
  }
}
