/*
 * Replacement for androidx.hilt:hilt-lifecycle-viewmodel (not served here): the members the
 * app's committed Hilt component and *_AssistedFactory classes use.
 */
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds one ViewModel of type T, given the SavedStateHandle of the owner it is created for.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
  @NonNull
  T create(@NonNull SavedStateHandle handle);
}
