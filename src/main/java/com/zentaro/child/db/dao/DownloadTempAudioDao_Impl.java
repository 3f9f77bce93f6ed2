/*
 * Copies a list of downloads into the zm_download_temp_audio table, clears it, and reads it back
 * as AudioVO objects. Writes go through an insertion adapter that binds each DBTempAudioVO field
 * to a positional parameter. The delete goes through a statement object reused across calls, and
 * both writes run inside a database transaction. Reads build one AudioVO per row, finding each
 * column by name. Every method hands its work to CoroutinesRoom.execute, so callers suspend on the
 * given continuation instead of blocking.
 */
package com.zentaro.child.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.child.bean.vo.AudioVO;
import com.zentaro.child.db.vo.DBTempAudioVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadTempAudioDao_Impl implements DownloadTempAudioDao {
  // The one database used by the insertion adapter, the reusable delete statement and every query;
  // each transaction begins and ends on it.
  private final RoomDatabase __db;

  // Writes one row per DBTempAudioVO. Under INSERT OR IGNORE, a row that breaks a uniqueness
  // constraint is dropped without error, and the stored row stays unchanged.
  private final EntityInsertionAdapter<DBTempAudioVO> __insertionAdapterOfDBTempAudioVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadTempAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBTempAudioVO = new EntityInsertionAdapter<DBTempAudioVO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `zm_download_temp_audio` (`audio_id`,`audio_title`,`audio_url`,`book_id`,`book_img`,`book_title`,`complete_size`,`insert_date`,`audio_size`,`download_status`,`audio_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBTempAudioVO value) {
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
        // insertDate is the one field read back as a long; the other numeric columns are read with
        // getInt.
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
    // Removes every row in one statement; the SQL takes no parameters, so nothing is bound before
    // it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_download_temp_audio";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<DBTempAudioVO> list,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction executor, because this is a
    // write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in as one transaction. If any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call. An empty list commits with nothing written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBTempAudioVO.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared across calls, so it is acquired before the transaction and
        // released in the finally block. The release comes after endTransaction, whether the
        // delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getDownloadTempAudio(Continuation<? super List<AudioVO>> continuation) {
    final String _sql = "SELECT * FROM zm_download_temp_audio";
    // The query has no parameters, hence zero argument slots. It runs once, so it is released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled calling coroutine abort the running query. The false flag means
    // the read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioVO>>() {
      @Override
      public List<AudioVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name once per query. getColumnIndexOrThrow throws if the
          // result lacks a named column, so a schema change must be matched here.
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
          // Sized from the row count. An empty table gives an empty list, never null.
          final List<AudioVO> _result = new ArrayList<AudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
            // Each nullable text column is checked with isNull, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookImg;
            if (_cursor.isNull(_cursorIndexOfBookImg)) {
              _tmpBookImg = null;
            } else {
              _tmpBookImg = _cursor.getString(_cursorIndexOfBookImg);
            }
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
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
            // The constructor takes bookTitle before bookImg, then size, time, status,
            // completeSize and insertDate. That order differs from the column order, so match each
            // argument by its variable, not by its table position.
            _item = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the one-use statement in finally frees both even when
          // a column lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The empty list tells Room that this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
