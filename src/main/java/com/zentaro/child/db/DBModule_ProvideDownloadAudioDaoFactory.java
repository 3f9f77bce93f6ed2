/*
 * Dagger factory that obtains the database from its provider and asks
 * DBModule.provideDownloadAudioDao for the download DAO, rejecting a null result.
 */
package com.zentaro.child.db;

import com.zentaro.child.db.dao.DownloadAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideDownloadAudioDaoFactory implements Factory<DownloadAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDownloadAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadAudioDao get() {
    // Fetches the database on each call and passes it on, so whether the same DAO comes back
    // depends on the provider and module, not on this class.
    return provideDownloadAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDownloadAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDownloadAudioDaoFactory(module, dbProvider);
  }

  public static DownloadAudioDao provideDownloadAudioDao(DBModule instance, AppRoomDataBase db) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDownloadAudioDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
