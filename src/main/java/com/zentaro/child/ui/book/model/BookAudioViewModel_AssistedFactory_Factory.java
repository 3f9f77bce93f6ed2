/*
 * Dagger Factory that yields a fresh BookAudioViewModel_AssistedFactory for each get(), handing
 * over the BookRepository Provider itself rather than a resolved repository.
 */
package com.zentaro.child.ui.book.model;

import com.zentaro.child.repository.BookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookAudioViewModel_AssistedFactory_Factory implements Factory<BookAudioViewModel_AssistedFactory> {
  private final Provider<BookRepository> repositoryProvider;

  public BookAudioViewModel_AssistedFactory_Factory(
      Provider<BookRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so each call gives a distinct assisted factory that shares the same
   * Provider.
   */
  @Override
  public BookAudioViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  /**
   * Only stores the Provider and does not call it, so no BookRepository is built at this point.
   */
  public static BookAudioViewModel_AssistedFactory_Factory create(
      Provider<BookRepository> repositoryProvider) {
    return new BookAudioViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * get() also routes through here, so any change to how the assisted factory is built applies to
   * both paths.
   */
  public static BookAudioViewModel_AssistedFactory newInstance(Provider<BookRepository> repository) {
    return new BookAudioViewModel_AssistedFactory(repository);
  }
}
