/*
 * Supplies to Dagger the base URL string that ApiModule provides. get() and the static
 * provideBaseUrl both call the module method and refuse a null result.
 */
package com.zentaro.child.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static ApiModule_ProvideBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(ApiModule instance) {
    // If ApiModule.provideBaseUrl() returns null, this throws a NullPointerException carrying the
    // message below, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
