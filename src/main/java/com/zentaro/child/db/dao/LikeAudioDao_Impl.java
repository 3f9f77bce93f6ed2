/*
 * Stores liked audio items in zm_audio_like and exposes them as observable data. Inserts replace a
 * row that conflicts on a uniqueness constraint, and deletes remove rows by audio id; both are
 * suspending writes run in a transaction through CoroutinesRoom.execute. The two reads return
 * LiveData from the invalidation tracker, which reruns the query whenever zm_audio_like changes.
 * So a like or unlike made through insert or deleteLikeAudioVO reaches observers of both the full
 * list and a single item. Each row maps to an AudioVO, with its columns found by name.
 */
package com.zentaro.child.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.child.bean.vo.AudioVO;
import com.zentaro.child.db.vo.LikeAudioVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeAudioDao_Impl implements LikeAudioDao {
  // The one database shared by the writes, the LiveData queries and the invalidation tracker that
  // drives them.
  private final RoomDatabase __db;

  // Under INSERT OR REPLACE, a conflicting row is deleted and the new one written. Inserting the
  // same item again therefore updates its stored fields instead of failing or being skipped.
  private final EntityInsertionAdapter<LikeAudioVO> __insertionAdapterOfLikeAudioVO;

  // Reusable delete with one parameter, the audio id, which is bound fresh on each call before it
  // runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLikeAudioVO;

  public LikeAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikeAudioVO = new EntityInsertionAdapter<LikeAudioVO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `zm_audio_like` (`audio_id`,`audio_title`,`audio_url`,`book_id`,`book_img`,`book_title`,`complete_size`,`insert_date`,`audio_size`,`download_status`,`audio_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeAudioVO value) {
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
    this.__preparedStmtOfDeleteLikeAudioVO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_audio_like WHERE audio_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LikeAudioVO vo, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Even a single insert runs in a transaction. If bind or execute throws, success is never
        // marked and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLikeAudioVO.insert(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLikeAudioVO(final int audioId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and the id bound to parameter 1 before the transaction
        // begins. It is released in finally, after endTransaction, so the next call can reuse it.
        // An id with no stored row deletes zero rows and still commits.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLikeAudioVO.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLikeAudioVO.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AudioVO>> getLikeAudioList() {
    final String _sql = "SELECT * FROM zm_audio_like";
    // This statement is not released after one run, because the LiveData reruns the same query
    // each time the table changes. It is released only in the callable's finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch, so any write to
    // zm_audio_like, including the insert and delete above, triggers a rerun. The false flag means
    // reruns are not wrapped in a transaction. The query runs once the LiveData has an active
    // observer, not when this method returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_audio_like"}, false, new Callable<List<AudioVO>>() {
      @Override
      public List<AudioVO> call() throws Exception {
        // The cursor is closed after every run in finally, but the statement stays bound to this
        // LiveData for later reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is found by name once per run. A column missing from the result makes
          // getColumnIndexOrThrow throw.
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
          // An empty table delivers an empty list to observers, not null.
          final List<AudioVO> _result = new ArrayList<AudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioTitle;
            // Nullable text columns are checked with isNull first, so SQL NULL comes through as a
            // Java null.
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
            // Arguments follow the AudioVO constructor order: bookTitle before bookImg, then size,
            // time, status, completeSize and insertDate. That is not the column order, so pair
            // each argument by its variable.
            _item = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AudioVO> getLikeAudioVOByAudioId(final int audioId) {
    final String _sql = "SELECT * FROM zm_audio_like WHERE audio_id = ?";
    // One argument slot. The id is bound once here, so every rerun of this LiveData looks up the
    // same audio id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioId);
    // The whole zm_audio_like table is watched, so a write for any audio id triggers a rerun.
    // Observers then receive the same item again, an updated one or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_audio_like"}, false, new Callable<AudioVO>() {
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
          // Only the first row is read. With no matching row the result is null, so observers see
          // null before the item is liked or after deleteLikeAudioVO removes it.
          if(_cursor.moveToFirst()) {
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
            // Constructor order again differs from the column order: bookTitle, bookImg, size,
            // time, status, completeSize, insertDate.
            _result = new AudioVO(_tmpAudioId,_tmpAudioTitle,_tmpAudioUrl,_tmpBookId,_tmpBookTitle,_tmpBookImg,_tmpSize,_tmpTime,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement lives as long as this callable, which the LiveData may run many
        // times.
        _statement.release();
      }
    });
  }

  // The empty list tells Room that this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
