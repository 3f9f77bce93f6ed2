/*
 * Dagger factory that produces the AppRoomDataBase by calling DBModule.provideDb with the
 * Application taken from the injected provider.
 */
package com.zentaro.child.db;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideDbFactory implements Factory<AppRoomDataBase> {
  private final DBModule module;

  private final Provider<Application> appProvider;

  public DBModule_ProvideDbFactory(DBModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppRoomDataBase get() {
    // Asks the provider for the Application and calls the module again on every call; this factory
    // caches nothing itself.
    return provideDb(module, appProvider.get());
  }

  public static DBModule_ProvideDbFactory create(DBModule module,
      Provider<Application> appProvider) {
    return new DBModule_ProvideDbFactory(module, appProvider);
  }

  public static AppRoomDataBase provideDb(DBModule instance, Application app) {
    // A null return from the module becomes a NullPointerException carrying this message rather
    // than a null being injected.
    return Preconditions.checkNotNull(instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
