/*
 * Asks its provider for the AppRoomDataBase on every get() and passes it to
 * DBModule.provideLikeAudioDao, keeping no instance itself.
 */
package com.zentaro.child.db;

import com.zentaro.child.db.dao.LikeAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideLikeAudioDaoFactory implements Factory<LikeAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideLikeAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LikeAudioDao get() {
    return provideLikeAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvideLikeAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideLikeAudioDaoFactory(module, dbProvider);
  }

  public static LikeAudioDao provideLikeAudioDao(DBModule instance, AppRoomDataBase db) {
    // A null DAO from the module throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideLikeAudioDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
