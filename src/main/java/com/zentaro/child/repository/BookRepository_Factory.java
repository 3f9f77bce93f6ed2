/*
 * Builds BookRepository objects from an executor provider and an API service provider, resolving
 * both on each get and passing them through newInstance.
 */
package com.zentaro.child.repository;

import com.zentaro.child.api.ApiService;
import com.zentaro.child.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRepository_Factory implements Factory<BookRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Holds the providers unresolved, so building the factory costs nothing until get runs.
   */
  public BookRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookRepository get() {
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static BookRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new BookRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * A static entry point that bypasses the providers; the argument order matches the
   * BookRepository constructor, executors before the API service.
   */
  public static BookRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new BookRepository(appExecutors, apiService);
  }
}
