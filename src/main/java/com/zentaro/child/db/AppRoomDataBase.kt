/*
 * Defines the Room database over five entity classes and exposes one abstract DAO getter per area.
 * Room generates the implementation, and DBModule builds the instance and hands out the DAOs.
 */
package com.zentaro.child.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.dao.DownloadAudioDao
import com.zentaro.child.db.dao.DownloadTempAudioDao
import com.zentaro.child.db.dao.LikeAudioDao
import com.zentaro.child.db.dao.PlayAudioDao
import com.zentaro.child.db.dao.PlayHistoryAudioDao
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.db.vo.PlayHistoryAudioVO

/**
 * Each listed class becomes a table. If version is raised without a migration, the destructive
 * fallback in DBModule drops and recreates the tables, losing stored rows.
 */
@Database(
    entities = [
        AudioVO::class,
        DBAudioVO::class,
        DBTempAudioVO::class,
        LikeAudioVO::class,
        PlayHistoryAudioVO::class
    ], version = 1, exportSchema = false
)
abstract class AppRoomDataBase : RoomDatabase() {

    abstract fun playAudioDao(): PlayAudioDao

    abstract fun downloadAudioDao(): DownloadAudioDao

    abstract fun downloadTempAudioDao(): DownloadTempAudioDao

    abstract fun likeAudioDao(): LikeAudioDao

    abstract fun playHistoryAudioDao(): PlayHistoryAudioDao

}
