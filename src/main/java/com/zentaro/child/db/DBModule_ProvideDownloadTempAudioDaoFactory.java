/*
 * Dagger factory for the temp-download DAO. get() pulls the database from the provider and passes
 * it to DBModule.provideDownloadTempAudioDao, and a null result is rejected.
 */
package com.zentaro.child.db;

import com.zentaro.child.db.dao.DownloadTempAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideDownloadTempAudioDaoFactory implements Factory<DownloadTempAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDownloadTempAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadTempAudioDao get() {
    // Resolves the database through the provider on every call; no DAO is stored here.
    return provideDownloadTempAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDownloadTempAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Static entry point that wires the module and the database provider; it calls nothing on
    // either until get() runs.
    return new DBModule_ProvideDownloadTempAudioDaoFactory(module, dbProvider);
  }

  public static DownloadTempAudioDao provideDownloadTempAudioDao(DBModule instance,
      AppRoomDataBase db) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDownloadTempAudioDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
