/*
 * Builds Retrofit from two providers, the OkHttpClient and the base URL string, and hands both to
 * ApiModule.provideRetrofit.
 */
package com.zentaro.child.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked anew on each get(), so each call sees whatever they give at that
    // moment.
    return provideRetrofit(module, clientProvider.get(), baseUrlProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, OkHttpClient client, String baseUrl) {
    // A null result throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideRetrofit(client, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
