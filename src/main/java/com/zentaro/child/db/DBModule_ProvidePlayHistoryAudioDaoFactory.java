/*
 * Each get() pulls the AppRoomDataBase from the provider and passes it to
 * DBModule.providePlayHistoryAudioDao, so a new call is made to the module every time.
 */
package com.zentaro.child.db;

import com.zentaro.child.db.dao.PlayHistoryAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvidePlayHistoryAudioDaoFactory implements Factory<PlayHistoryAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvidePlayHistoryAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlayHistoryAudioDao get() {
    return providePlayHistoryAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvidePlayHistoryAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvidePlayHistoryAudioDaoFactory(module, dbProvider);
  }

  public static PlayHistoryAudioDao providePlayHistoryAudioDao(DBModule instance, AppRoomDataBase db) {
    // A null from the module is turned into a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.providePlayHistoryAudioDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
