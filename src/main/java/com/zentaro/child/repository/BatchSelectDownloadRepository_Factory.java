/*
 * Builds BatchSelectDownloadRepository objects from an executor set, the API service and the
 * temporary-download DAO. The constructor and create only store the three providers, and nothing
 * is resolved until get. get pulls one value from each provider and forwards them through
 * newInstance in the order the repository constructor expects.
 */
package com.zentaro.child.repository;

import com.zentaro.child.api.ApiService;
import com.zentaro.child.api.AppExecutors;
import com.zentaro.child.db.dao.DownloadTempAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchSelectDownloadRepository_Factory implements Factory<BatchSelectDownloadRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DownloadTempAudioDao> daoProvider;

  public BatchSelectDownloadRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<DownloadTempAudioDao> daoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public BatchSelectDownloadRepository get() {
    // Java evaluates the provider calls in argument order, executors first; an exception from any
    // provider stops construction before the repository exists.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static BatchSelectDownloadRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider,
      Provider<DownloadTempAudioDao> daoProvider) {
    return new BatchSelectDownloadRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider);
  }

  public static BatchSelectDownloadRepository newInstance(AppExecutors appExecutors,
      ApiService apiService, DownloadTempAudioDao dao) {
    return new BatchSelectDownloadRepository(appExecutors, apiService, dao);
  }
}
