/*
 * Builds BookAudioViewModel instances through the androidx.hilt ViewModelAssistedFactory contract,
 * resolving a BookRepository from the injected Provider at creation time.
 */
package com.zentaro.child.ui.book.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.child.repository.BookRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BookAudioViewModel_AssistedFactory implements ViewModelAssistedFactory<BookAudioViewModel> {
  private final Provider<BookRepository> repository;

  @Inject
  BookAudioViewModel_AssistedFactory(Provider<BookRepository> repository) {
    this.repository = repository;
  }

  /**
   * The SavedStateHandle is ignored; repository.get() runs on every call, so sharing follows the
   * BookRepository binding's scope.
   */
  @Override
  public BookAudioViewModel create(SavedStateHandle arg0) {
    return new BookAudioViewModel(repository.get());
  }
}
