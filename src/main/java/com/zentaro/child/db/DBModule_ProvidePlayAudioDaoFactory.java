/*
 * Yields a PlayAudioDao by fetching the AppRoomDataBase from its provider on each get() and
 * handing it to DBModule.providePlayAudioDao; nothing is cached here.
 */
package com.zentaro.child.db;

import com.zentaro.child.db.dao.PlayAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvidePlayAudioDaoFactory implements Factory<PlayAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvidePlayAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlayAudioDao get() {
    return providePlayAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvidePlayAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvidePlayAudioDaoFactory(module, dbProvider);
  }

  public static PlayAudioDao providePlayAudioDao(DBModule instance, AppRoomDataBase db) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead.
    return Preconditions.checkNotNull(instance.providePlayAudioDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
