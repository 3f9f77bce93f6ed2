/*
 * Stores and reads AudioVO rows in the zm_audio_play table through a Room database. Writes are
 * suspend calls run by CoroutinesRoom, each in its own transaction. They reuse one insertion
 * adapter and two shared delete statements, all built once in the constructor. Reads take a pooled
 * RoomSQLiteQuery and bind its arguments on the caller's thread, then map each cursor row to an
 * AudioVO on Room's executor, closing the cursor and returning the query to the pool when done.
 * The LiveData read keeps its query for as long as the LiveData lives and reruns it whenever
 * zm_audio_play is invalidated, so every write here refreshes its observers.
 */
package com.zentaro.child.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.child.bean.vo.AudioVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for zm_audio_play, the play list: insert or overwrite, delete one or all, and read by
 * id, by ids or the whole list (once or through LiveData).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayAudioDao_Impl implements PlayAudioDao {
  // Every statement, query and transaction runs on this database. The adapter and shared
  // statements are bound to it in the constructor, so they only work against this same instance.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and binds each AudioVO through bind below; insert and
  // batchInsert both reuse it.
  private final EntityInsertionAdapter<AudioVO> __insertionAdapterOfAudioVO;

  // Cached compiled DELETE by audio_id. Each use must pair acquire with release, as deleteAudioVO
  // does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioVO;

  // Cached compiled DELETE with no WHERE clause, so executing it empties the whole play list.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and statement objects; no SQL is compiled or run until a method first
  // uses them.
  public PlayAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioVO = new EntityInsertionAdapter<AudioVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique or primary key
        // replace that row instead of failing, so insert also serves as an overwrite.
        return "INSERT OR REPLACE INTO `zm_audio_play` (`audio_id`,`audio_title`,`audio_url`,`book_id`,`book_img`,`book_title`,`complete_size`,`insert_date`,`audio_size`,`download_status`,`audio_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioVO value) {
        // Placeholders are 1-based and follow the column list in createQuery; for example
        // getBookId goes to index 4, which is book_id. Adding a column means changing the list and
        // every index after it.
        stmt.bindLong(1, value.getAudioId());
        // Nullable text fields bind SQL NULL explicitly; integer fields are primitives and bind
        // straight through bindLong.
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
        // The getter names differ from the column names: getSize fills audio_size, getStatus fills
        // download_status and getTime fills audio_time. That mapping is kept only here and in the
        // readers' column lookups.
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getStatus());
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
      }
    };
    // Deletes only the rows whose audio_id equals the bound value; an id with no row deletes
    // nothing and raises no error.
    this.__preparedStmtOfDeleteAudioVO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_audio_play WHERE audio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_audio_play";
        return _query;
      }
    };
  }

  // Suspends until the row is written and returns Unit. It runs inside a transaction, so a failed
  // insert leaves the table unchanged.
  @Override
  public Object insert(final AudioVO vo, final Continuation<? super Unit> continuation) {
    // true makes CoroutinesRoom run the block on Room's transaction executor. The explicit begin,
    // setTransactionSuccessful and end still control whether the write commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioVO.insert(vo);
          // Reached only if the insert did not throw. Without this call, endTransaction rolls the
          // insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of the list. An empty list commits no rows.
  @Override
  public Object batchInsert(final List<AudioVO> list, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn with the same compiled statement. A later
          // element that clashes with an earlier one on a unique key replaces it under OR REPLACE.
          __insertionAdapterOfAudioVO.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAudioVO(final int audioId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens; the statement is only executed inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioVO.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction in the same finally block, so the shared statement is handed
          // back even when the delete throws.
          __preparedStmtOfDeleteAudioVO.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the play list in one transaction and suspends until done. Any LiveData from
  // getPlayAudioListLiveData then reruns and emits an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
  public Object getPlayAudioVOByAudioId(final int audioId, final Continuation<? super AudioVO> continuation) {
    // Single-row lookup by audio_id.
    final String _sql = "SELECT * FROM zm_audio_play WHERE audio_id = ?";
    // Taken from Room's shared query pool with one argument slot. It is released exactly once, in
    // the finally block below, and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this as a plain read outside a transaction. The cancellation signal ties the read
    // to the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioVO>() {
      @Override
      public AudioVO call() throws Exception {
        // false keeps the live cursor instead of copying its rows into memory, so it must be
        // closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws IllegalArgumentException before any row is read.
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
          // Only the first row is read. With no matching row the result is null, so callers must
          // handle a missing audio.
          if(_cursor.moveToFirst()) {
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
            // Only text columns are null-checked; the integer and long columns go straight into
            // primitive fields.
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
            // insert_date is the only column read as a long; all other numeric columns are read as
            // int.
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
            // The constructor takes the fields in a different order from the table: bookTitle
            // comes before bookImg, then size, time, status, completeSize and insertDate. This
            // argument order must change along with AudioVO's constructor.
            _result = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query after the cursor is closed. The statement was acquired
          // outside the Callable but is released only here, after the read.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fetches every stored row whose audio_id is in the given list. An id that appears twice still
  // yields its row only once, and ids with no row are simply missing from the result.
  @Override
  public Object getPlayAudioListByAudioIds(final List<Integer> audioIds, final Continuation<? super List<AudioVO>> continuation) {
    // The SQL is built on each call because its placeholder count equals the list size. For
    // example, ids [4, 9, 12] give "in (?,?,?)" with 4, 9 and 12 bound at indices 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zm_audio_play WHERE audio_id in (");
    // A null list throws NullPointerException here, before any query is acquired.
    final int _inputSize = audioIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 means no fixed arguments come before the list, so the argument count is just the list
    // size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Each Integer is unboxed as it is bound, so a null element throws NullPointerException before
    // the query runs.
    for (int _item : audioIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioVO>>() {
      @Override
      public List<AudioVO> call() throws Exception {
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
          // Sized from getCount. Rows come back in the order SQLite returns them, not in the order
          // of audioIds.
          final List<AudioVO> _result = new ArrayList<AudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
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
            // Same argument order as the single-row lookup; each row becomes a new AudioVO, and an
            // empty cursor yields an empty list, never null.
            _item = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a LiveData that requeries the whole table each time zm_audio_play changes and emits a
  // fresh list.
  @Override
  public LiveData<List<AudioVO>> getPlayAudioListLiveData() {
    final String _sql = "SELECT * FROM zm_audio_play";
    // Acquired once for the whole life of the LiveData rather than once per run, because every
    // rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table's writes trigger a rerun. false
    // means each rerun happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_audio_play"}, false, new Callable<List<AudioVO>>() {
      @Override
      public List<AudioVO> call() throws Exception {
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
          final List<AudioVO> _result = new ArrayList<AudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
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
            // Mapping is the same as in the other list readers, so a column change must be made in
            // all of them.
            _item = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is garbage-collected, after nothing
      // holds the LiveData any more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the whole table, with the same mapping as the LiveData version. The query is
  // released after this single run, and an empty table gives an empty list, not null.
  @Override
  public Object getPlayAudioList(final Continuation<? super List<AudioVO>> continuation) {
    final String _sql = "SELECT * FROM zm_audio_play";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query is acquired before the Callable is handed over and released inside it, so each
    // call owns its own pooled instance.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioVO>>() {
      @Override
      public List<AudioVO> call() throws Exception {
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
          final List<AudioVO> _result = new ArrayList<AudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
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
            _item = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps to an int, long or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
