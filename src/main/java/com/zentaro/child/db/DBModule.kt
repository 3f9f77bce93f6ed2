/*
 * Dagger module that builds one Room database and provides each DAO from it as a singleton. Every
 * DAO provider takes the database as a parameter, so Dagger creates the database before any DAO.
 */
package com.zentaro.child.db

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {

    /**
     * The file is named zm_db. A version mismatch with no migration wipes the data instead of
     * throwing.
     */
    @Singleton
    @Provides
    fun provideDb(app: Application) =
        Room.databaseBuilder(app, AppRoomDataBase::class.java, "zm_db").fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun providePlayAudioDao(db: AppRoomDataBase) = db.playAudioDao()

    @Singleton
    @Provides
    fun provideDownloadAudioDao(db: AppRoomDataBase) = db.downloadAudioDao()

    @Singleton
    @Provides
    fun provideDownloadTempAudioDao(db: AppRoomDataBase) = db.downloadTempAudioDao()

    @Singleton
    @Provides
    fun provideLikeAudioDao(db: AppRoomDataBase) = db.likeAudioDao()

    @Singleton
    @Provides
    fun providePlayHistoryAudioDao(db: AppRoomDataBase) = db.playHistoryAudioDao()

}
