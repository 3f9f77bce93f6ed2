/*
 * Builds AudioMoreFunctionViewModel instances through the androidx.hilt ViewModelAssistedFactory
 * contract, resolving an AudioMoreFunctionRepository from the injected Provider at creation time.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.AudioMoreFunctionRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AudioMoreFunctionViewModel_AssistedFactory implements ViewModelAssistedFactory<AudioMoreFunctionViewModel> {
  private final Provider<AudioMoreFunctionRepository> repository;

  @Inject
  AudioMoreFunctionViewModel_AssistedFactory(Provider<AudioMoreFunctionRepository> repository) {
    this.repository = repository;
  }

  /**
   * The SavedStateHandle is ignored, and repository.get() runs on every call, so whether
   * ViewModels share one repository depends on that binding's scope.
   */
  @Override
  public AudioMoreFunctionViewModel create(SavedStateHandle arg0) {
    return new AudioMoreFunctionViewModel(repository.get());
  }
}
