/*
 * Stores and reads one audio play-history record in the Room table zm_audio_play_history. The
 * insertion adapter binds a PlayHistoryAudioVO into an INSERT OR REPLACE statement, and a shared
 * DELETE statement empties the table. Both read methods run SELECT * and map only the first row
 * into an AudioVO, or null when the table is empty: one as a suspend call, the other as LiveData
 * that reruns when the table changes. The blocking write methods refuse to run inside a coroutine
 * transaction and wrap their work in begin/setTransactionSuccessful/end, so a failure rolls the
 * work back.
 */
package com.zentaro.child.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.child.bean.vo.AudioVO;
import com.zentaro.child.db.vo.PlayHistoryAudioVO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayHistoryAudioDao_Impl implements PlayHistoryAudioDao {
  // Database that every statement here runs against; it also supplies the transaction calls and
  // the invalidation tracker used by the LiveData query.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds each PlayHistoryAudioVO into it; only
  // insertPlayHistory uses it.
  private final EntityInsertionAdapter<PlayHistoryAudioVO> __insertionAdapterOfPlayHistoryAudioVO;

  // Reusable DELETE statement: callers must acquire it and later release it so the compiled
  // statement can be shared.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayHistoryAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayHistoryAudioVO = new EntityInsertionAdapter<PlayHistoryAudioVO>(__db) {
      @Override
      public String createQuery() {
        // A row with the same audio id replaces the stored one. The column list order fixes the
        // bind indexes 1..11 used in bind().
        return "INSERT OR REPLACE INTO `zm_audio_play_history` (`audio_id`,`audio_title`,`audio_url`,`book_id`,`book_img`,`book_title`,`complete_size`,`insert_date`,`audio_size`,`download_status`,`audio_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayHistoryAudioVO value) {
        // Nullable text fields are bound with bindNull when null, because a null cannot be passed
        // to bindString; numeric fields are bound directly as longs. Example: a VO with audio id 7
        // and a null title binds 7 at index 1 and NULL at index 2.
        stmt.bindLong(1, value.getAudioId());
        if (value.getAudioTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioTitle());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioUrl());
        }
        stmt.bindLong(4, value.getBookId());
        if (value.getBookImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookImg());
        }
        if (value.getBookTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookTitle());
        }
        stmt.bindLong(7, value.getCompleteSize());
        stmt.bindLong(8, value.getInsertDate());
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getStatus());
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_audio_play_history";
        return _query;
      }
    };
  }

  @Override
  public void insertPlayHistory(final PlayHistoryAudioVO audioVO) {
    // Throws if this thread is inside a coroutine transaction, where opening this blocking
    // transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayHistoryAudioVO.insert(audioVO);
      // Marking success before endTransaction is what commits the insert; if insert throws, this
      // step is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final PlayHistoryAudioVO vo,
      final Continuation<? super Unit> continuation) {
    // The body is the interface's default insert, run inside withTransaction so all of its
    // database calls share one transaction; the result comes back through the continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PlayHistoryAudioDao.DefaultImpls.insert(PlayHistoryAudioDao_Impl.this, vo, __cont), continuation);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally only after
    // the transaction ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getPlayHistoryAudioVO(
      final Continuation<? super AudioVO> continuation) {
    final String _sql = "SELECT * FROM zm_audio_play_history";
    // Takes zero bind arguments; the statement comes from a shared pool and is released after the
    // single run below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the callable is not wrapped in a transaction; the read runs off the caller's
    // thread, and the continuation resumes with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioVO>() {
      @Override
      public AudioVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a renamed or missing column throws here instead of
          // filling the wrong field.
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "book_img");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final AudioVO _result;
          // Only the first row is mapped. With no ORDER BY, SQLite decides which of several stored
          // rows comes first, and an empty table yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpAudio_id;
            // Integer columns are read with getInt, except insert_date, which is read with getLong
            // to keep its full 64-bit value.
            _tmpAudio_id = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudio_title;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudio_title = null;
            } else {
              _tmpAudio_title = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpBook_id;
            _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBook_img;
            if (_cursor.isNull(_cursorIndexOfBookImg)) {
              _tmpBook_img = null;
            } else {
              _tmpBook_img = _cursor.getString(_cursorIndexOfBookImg);
            }
            final String _tmpBook_title;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBook_title = null;
            } else {
              _tmpBook_title = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final int _tmpComplete_size;
            _tmpComplete_size = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsert_date;
            _tmpInsert_date = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            // Arguments follow the AudioVO constructor, not the column order: book title comes
            // before book image, and size, time and status come before complete size and insert
            // date.
            _result = new AudioVO(_tmpAudio_id,_tmpAudio_title,_tmpAudio_url,_tmpBook_id,_tmpBook_title,_tmpBook_img,_tmpSize,_tmpTime,_tmpStatus,_tmpComplete_size,_tmpInsert_date);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs only once; the LiveData variant keeps its
          // statement instead.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<AudioVO> getPlayHistoryAudioVOLiveData() {
    final String _sql = "SELECT * FROM zm_audio_play_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData calls this callable again whenever a write invalidates zm_audio_play_history,
    // so the statement must stay usable across runs; false means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_audio_play_history"}, false, new Callable<AudioVO>() {
      @Override
      public AudioVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "book_img");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final AudioVO _result;
          if(_cursor.moveToFirst()) {
            final int _tmpAudio_id;
            _tmpAudio_id = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudio_title;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudio_title = null;
            } else {
              _tmpAudio_title = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpBook_id;
            _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBook_img;
            if (_cursor.isNull(_cursorIndexOfBookImg)) {
              _tmpBook_img = null;
            } else {
              _tmpBook_img = _cursor.getString(_cursorIndexOfBookImg);
            }
            final String _tmpBook_title;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBook_title = null;
            } else {
              _tmpBook_title = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final int _tmpComplete_size;
            _tmpComplete_size = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsert_date;
            _tmpInsert_date = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _result = new AudioVO(_tmpAudio_id,_tmpAudio_title,_tmpAudio_url,_tmpBook_id,_tmpBook_title,_tmpBook_img,_tmpSize,_tmpTime,_tmpStatus,_tmpComplete_size,_tmpInsert_date);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement is released in finalize once this
          // callable is garbage collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
