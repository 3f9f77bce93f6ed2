/*
 * Sets up a Room database of five tables and hands out one DAO for each table. All five tables
 * share the same eleven-column audio layout, keyed by audio_id. createOpenHelper wraps a delegate
 * in a RoomOpenHelper; the delegate creates or drops the tables, forwards lifecycle events to
 * registered callbacks, and checks that each live table matches the expected columns.
 * createInvalidationTracker watches the same five tables so that writes can notify observers, and
 * clearAllTables empties all of them in one transaction. Each DAO accessor builds its
 * implementation on first use and caches it in a volatile field that all threads share.
 */
package com.zentaro.child.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.DownloadAudioDao_Impl;
import com.zentaro.child.db.dao.DownloadTempAudioDao;
import com.zentaro.child.db.dao.DownloadTempAudioDao_Impl;
import com.zentaro.child.db.dao.LikeAudioDao;
import com.zentaro.child.db.dao.LikeAudioDao_Impl;
import com.zentaro.child.db.dao.PlayAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao_Impl;
import com.zentaro.child.db.dao.PlayHistoryAudioDao;
import com.zentaro.child.db.dao.PlayHistoryAudioDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose five DAO accessors each return one cached instance bound to this
 * database, so every DAO runs its queries through the same open helper and invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class AppRoomDataBase_Impl extends AppRoomDataBase {
  /**
   * Volatile so that a thread reading a non-null value outside the lock in playAudioDao sees a
   * fully constructed DAO; the other four DAO fields follow the same rule.
   */
  private volatile PlayAudioDao _playAudioDao;

  private volatile DownloadAudioDao _downloadAudioDao;

  private volatile DownloadTempAudioDao _downloadTempAudioDao;

  private volatile LikeAudioDao _likeAudioDao;

  private volatile PlayHistoryAudioDao _playHistoryAudioDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate. The first hash string must match the value
    // written into room_master_table by createAllTables, and RoomOpenHelper compares the two when
    // it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so running it against a database that already has the
        // table does nothing. Every column is NOT NULL, so inserting a row with a null title, URL
        // or time fails at the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_audio_play` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `book_img` TEXT NOT NULL, `book_title` TEXT NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `audio_time` TEXT NOT NULL, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_download_audio` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `book_img` TEXT NOT NULL, `book_title` TEXT NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `audio_time` TEXT NOT NULL, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_download_temp_audio` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `book_img` TEXT NOT NULL, `book_title` TEXT NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `audio_time` TEXT NOT NULL, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_audio_like` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `book_img` TEXT NOT NULL, `book_title` TEXT NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `audio_time` TEXT NOT NULL, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_audio_play_history` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `book_img` TEXT NOT NULL, `book_title` TEXT NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `audio_time` TEXT NOT NULL, PRIMARY KEY(`audio_id`))");
        // Room's bookkeeping table keeps a single row with id 42. INSERT OR REPLACE overwrites
        // that row instead of adding a second one when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4f61fef17f867583f35e699dc92f30d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables; room_master_table stays and is refilled by the next
        // createAllTables call. Afterwards each callback is told that a destructive migration
        // happened, so the data loss is visible to the app.
        _db.execSQL("DROP TABLE IF EXISTS `zm_audio_play`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_download_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_download_temp_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_audio_like`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_audio_play_history`");
        // mCallbacks can be null when no callbacks were registered in the builder, so every
        // forwarding loop checks it first.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables has built the schema, so callbacks that seed data can
        // rely on all five tables existing.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so a callback that queries or writes in onOpen already has a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations alter tables, so those triggers
        // cannot fire against a half-migrated schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with the live schema.
        // Column arguments are name, affinity, not-null, primary-key position, default value and
        // origin. audio_id has position 1, the only key column; every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsZmAudioPlay = new HashMap<String, TableInfo.Column>(11);
        _columnsZmAudioPlay.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("book_img", new TableInfo.Column("book_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlay.put("audio_time", new TableInfo.Column("audio_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because none of the tables declares foreign keys or indices; a live table
        // that gained an index would therefore fail the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmAudioPlay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmAudioPlay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmAudioPlay = new TableInfo("zm_audio_play", _columnsZmAudioPlay, _foreignKeysZmAudioPlay, _indicesZmAudioPlay);
        // TableInfo.read reads the actual columns, foreign keys and indices from SQLite, so the
        // equals check catches renamed, retyped or dropped columns.
        final TableInfo _existingZmAudioPlay = TableInfo.read(_db, "zm_audio_play");
        // The first mismatching table ends validation with a message showing both schemas; the
        // tables after it are not checked, and RoomOpenHelper then refuses to open the database.
        if (! _infoZmAudioPlay.equals(_existingZmAudioPlay)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_audio_play(com.zentaro.child.bean.vo.AudioVO).\n"
                  + " Expected:\n" + _infoZmAudioPlay + "\n"
                  + " Found:\n" + _existingZmAudioPlay);
        }
        // Same eleven-column layout as zm_audio_play. The failure message names the entity class
        // mapped to this table, which differs from table to table.
        final HashMap<String, TableInfo.Column> _columnsZmDownloadAudio = new HashMap<String, TableInfo.Column>(11);
        _columnsZmDownloadAudio.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("book_img", new TableInfo.Column("book_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadAudio.put("audio_time", new TableInfo.Column("audio_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmDownloadAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmDownloadAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmDownloadAudio = new TableInfo("zm_download_audio", _columnsZmDownloadAudio, _foreignKeysZmDownloadAudio, _indicesZmDownloadAudio);
        final TableInfo _existingZmDownloadAudio = TableInfo.read(_db, "zm_download_audio");
        if (! _infoZmDownloadAudio.equals(_existingZmDownloadAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_download_audio(com.zentaro.child.db.vo.DBAudioVO).\n"
                  + " Expected:\n" + _infoZmDownloadAudio + "\n"
                  + " Found:\n" + _existingZmDownloadAudio);
        }
        // Temp-download table, validated the same way with its own entity class in the message.
        final HashMap<String, TableInfo.Column> _columnsZmDownloadTempAudio = new HashMap<String, TableInfo.Column>(11);
        _columnsZmDownloadTempAudio.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("book_img", new TableInfo.Column("book_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadTempAudio.put("audio_time", new TableInfo.Column("audio_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmDownloadTempAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmDownloadTempAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmDownloadTempAudio = new TableInfo("zm_download_temp_audio", _columnsZmDownloadTempAudio, _foreignKeysZmDownloadTempAudio, _indicesZmDownloadTempAudio);
        final TableInfo _existingZmDownloadTempAudio = TableInfo.read(_db, "zm_download_temp_audio");
        if (! _infoZmDownloadTempAudio.equals(_existingZmDownloadTempAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_download_temp_audio(com.zentaro.child.db.vo.DBTempAudioVO).\n"
                  + " Expected:\n" + _infoZmDownloadTempAudio + "\n"
                  + " Found:\n" + _existingZmDownloadTempAudio);
        }
        // Like table, validated the same way.
        final HashMap<String, TableInfo.Column> _columnsZmAudioLike = new HashMap<String, TableInfo.Column>(11);
        _columnsZmAudioLike.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("book_img", new TableInfo.Column("book_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioLike.put("audio_time", new TableInfo.Column("audio_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmAudioLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmAudioLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmAudioLike = new TableInfo("zm_audio_like", _columnsZmAudioLike, _foreignKeysZmAudioLike, _indicesZmAudioLike);
        final TableInfo _existingZmAudioLike = TableInfo.read(_db, "zm_audio_like");
        if (! _infoZmAudioLike.equals(_existingZmAudioLike)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_audio_like(com.zentaro.child.db.vo.LikeAudioVO).\n"
                  + " Expected:\n" + _infoZmAudioLike + "\n"
                  + " Found:\n" + _existingZmAudioLike);
        }
        // Play-history table, the last one checked.
        final HashMap<String, TableInfo.Column> _columnsZmAudioPlayHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsZmAudioPlayHistory.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("book_img", new TableInfo.Column("book_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioPlayHistory.put("audio_time", new TableInfo.Column("audio_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmAudioPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmAudioPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmAudioPlayHistory = new TableInfo("zm_audio_play_history", _columnsZmAudioPlayHistory, _foreignKeysZmAudioPlayHistory, _indicesZmAudioPlayHistory);
        final TableInfo _existingZmAudioPlayHistory = TableInfo.read(_db, "zm_audio_play_history");
        if (! _infoZmAudioPlayHistory.equals(_existingZmAudioPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_audio_play_history(com.zentaro.child.db.vo.PlayHistoryAudioVO).\n"
                  + " Expected:\n" + _infoZmAudioPlayHistory + "\n"
                  + " Found:\n" + _existingZmAudioPlayHistory);
        }
        // Reached only when all five tables matched, so a null message is enough.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f4f61fef17f867583f35e699dc92f30d", "4716b13a49c3bfa2cd78ec6f82ff76bc");
    // The database name from the configuration is passed through. A null name gives an in-memory
    // SQLite database that is lost when the helper closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so this class never chooses the
    // SQLite implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Only writes to the five
    // named tables reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zm_audio_play","zm_download_audio","zm_download_temp_audio","zm_audio_like","zm_audio_play_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries,
    // because deleting and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All five deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back, so no table is left half cleared.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `zm_audio_play`");
      _db.execSQL("DELETE FROM `zm_download_audio`");
      _db.execSQL("DELETE FROM `zm_download_temp_audio`");
      _db.execSQL("DELETE FROM `zm_audio_like`");
      _db.execSQL("DELETE FROM `zm_audio_play_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the pending pages into the main file first, so the following
      // VACUUM can actually shrink it. VACUUM fails inside a transaction, so it is skipped when
      // the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room compares
    // this map with the converters supplied in the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayAudioDao.class, PlayAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadAudioDao.class, DownloadAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadTempAudioDao.class, DownloadTempAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikeAudioDao.class, LikeAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayHistoryAudioDao.class, PlayHistoryAudioDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read returns quickly once the DAO exists, and the second
   * null check inside synchronized(this) stops two racing threads from each building one. The lock
   * is the database object, the same one the other four accessors use.
   */
  @Override
  public PlayAudioDao playAudioDao() {
    if (_playAudioDao != null) {
      return _playAudioDao;
    } else {
      synchronized(this) {
        if(_playAudioDao == null) {
          _playAudioDao = new PlayAudioDao_Impl(this);
        }
        return _playAudioDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation for the download DAO.
   */
  @Override
  public DownloadAudioDao downloadAudioDao() {
    if (_downloadAudioDao != null) {
      return _downloadAudioDao;
    } else {
      synchronized(this) {
        if(_downloadAudioDao == null) {
          _downloadAudioDao = new DownloadAudioDao_Impl(this);
        }
        return _downloadAudioDao;
      }
    }
  }

  /**
   * Same pattern for the temp-download DAO.
   */
  @Override
  public DownloadTempAudioDao downloadTempAudioDao() {
    if (_downloadTempAudioDao != null) {
      return _downloadTempAudioDao;
    } else {
      synchronized(this) {
        if(_downloadTempAudioDao == null) {
          _downloadTempAudioDao = new DownloadTempAudioDao_Impl(this);
        }
        return _downloadTempAudioDao;
      }
    }
  }

  /**
   * Same pattern for the like DAO.
   */
  @Override
  public LikeAudioDao likeAudioDao() {
    if (_likeAudioDao != null) {
      return _likeAudioDao;
    } else {
      synchronized(this) {
        if(_likeAudioDao == null) {
          _likeAudioDao = new LikeAudioDao_Impl(this);
        }
        return _likeAudioDao;
      }
    }
  }

  /**
   * Same pattern for the play-history DAO, which completes the five accessors declared by the
   * abstract database.
   */
  @Override
  public PlayHistoryAudioDao playHistoryAudioDao() {
    if (_playHistoryAudioDao != null) {
      return _playHistoryAudioDao;
    } else {
      synchronized(this) {
        if(_playHistoryAudioDao == null) {
          _playHistoryAudioDao = new PlayHistoryAudioDao_Impl(this);
        }
        return _playHistoryAudioDao;
      }
    }
  }
}
