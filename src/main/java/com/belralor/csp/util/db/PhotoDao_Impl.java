// Stands in for the code Room's annotation processor would generate (there is no processor in this Maven build).
package com.belralor.csp.util.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the photo DAO on Room for the local_photo table, whose rows hold uid, userType,
 * jsonBean, bizId, subBizId, timestamp and id. The constructor builds two insert adapters, one
 * update adapter and four reusable delete statements, all on one RoomDatabase. Each suspend method
 * wraps its work in a Callable and passes it to CoroutinesRoom.execute, which returns the result
 * through the Continuation. Writes run with inTransaction true and use begin,
 * setTransactionSuccessful and end around their statement, so a throw rolls back the whole call.
 * Reads bind a pooled RoomSQLiteQuery, turn each cursor row into a PhotoEntity, and close the
 * cursor and release the query in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoDao_Impl implements PhotoDao {
  // Every adapter, shared statement and query below runs against this database, and each method
  // opens its transaction on it.
  private final RoomDatabase __db;

  // Used by insert. The REPLACE policy means a row that clashes with a uniqueness constraint on
  // local_photo is deleted and the new row takes its place, with no error.
  private final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;

  // Used by insertAll. The ABORT policy makes a clash throw; because the whole list is inside one
  // transaction, setTransactionSuccessful is skipped and endTransaction undoes every row. For
  // example, a clash on the third of five items leaves none of the five stored.
  private final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity_1;

  // Used by update. It finds the target row by the entity's id.
  private final EntityDeletionOrUpdateAdapter<PhotoEntity> __updateAdapterOfPhotoEntity;

  // Delete statements compiled once and reused. Each acquire must be paired with a release, or the
  // cached statement cannot be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBizId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByJson;

  // Also filters on subBizId. The five-argument deleteByJson uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJson_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  // This only builds the adapters. Each one compiles the SQL from its createQuery the first time a
  // statement is acquired, not here.
  public PhotoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, and any other id as given. For an
        // INTEGER PRIMARY KEY column, SQLite then chooses the key.
        return "INSERT OR REPLACE INTO `local_photo` (`uid`,`userType`,`jsonBean`,`bizId`,`subBizId`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoEntity entity) {
        // Slot numbers follow the column list in createQuery, so reordering one side without the
        // other swaps values between columns.
        statement.bindString(1, entity.getUid());
        statement.bindLong(2, entity.getUserType());
        statement.bindString(3, entity.getJsonBean());
        statement.bindString(4, entity.getBizId());
        statement.bindString(5, entity.getSubBizId());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertionAdapterOfPhotoEntity_1 = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and id handling as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `local_photo` (`uid`,`userType`,`jsonBean`,`bizId`,`subBizId`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoEntity entity) {
        statement.bindString(1, entity.getUid());
        statement.bindLong(2, entity.getUserType());
        statement.bindString(3, entity.getJsonBean());
        statement.bindString(4, entity.getBizId());
        statement.bindString(5, entity.getSubBizId());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__updateAdapterOfPhotoEntity = new EntityDeletionOrUpdateAdapter<PhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id appears twice: as the last SET value and in WHERE. The row is found by the entity's
        // id and its id is written back unchanged. An id that matches no row updates nothing and
        // raises no error.
        return "UPDATE OR ABORT `local_photo` SET `uid` = ?,`userType` = ?,`jsonBean` = ?,`bizId` = ?,`subBizId` = ?,`timestamp` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoEntity entity) {
        statement.bindString(1, entity.getUid());
        statement.bindLong(2, entity.getUserType());
        statement.bindString(3, entity.getJsonBean());
        statement.bindString(4, entity.getBizId());
        statement.bindString(5, entity.getSubBizId());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getId());
        // Slot 8 feeds the WHERE clause and slot 7 the SET; both read the same getter.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByBizId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of one uid and userType under one bizId, whatever its subBizId or
        // jsonBean.
        final String _query = "DELETE FROM local_photo WHERE uid=? AND userType=? AND bizId =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByJson = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose stored jsonBean text equals the argument exactly are removed.
        final String _query = "DELETE FROM local_photo WHERE uid=? AND userType=? AND bizId =? AND jsonBean = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByJson_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM local_photo WHERE uid=? AND userType=? AND bizId =? AND subBizId = ? AND jsonBean = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strictly less-than: with time 1000, a row stamped 999 is removed and
        // one stamped 1000 stays.
        final String _query = "DELETE FROM local_photo WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PhotoEntity item, final Continuation<? super Unit> $completion) {
    // inTransaction true runs the Callable on Room's transaction executor. The coroutine resumes
    // with Unit once the write has committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; otherwise
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPhotoEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PhotoEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count that handle returns is dropped, so the caller cannot tell an update from
          // a miss.
          __updateAdapterOfPhotoEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<PhotoEntity> entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list runs an empty transaction and stores nothing.
          __insertionAdapterOfPhotoEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByBizId(final String uid, final int userType, final String bizId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens. The outer finally releases the
        // statement even when the delete throws, so a later call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBizId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, bizId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed is dropped; deleting zero rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByBizId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByJson(final String uid, final int userType, final String bizId, final String jsonBean, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release order as deleteByBizId, with jsonBean as a
        // fourth argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJson.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, bizId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, jsonBean);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByJson.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByJson(final String uid, final int userType, final String bizId, final String subBizId, final String jsonBean, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // uid, userType, bizId and subBizId are bound as given. Only jsonBean takes the null
        // branch below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJson_1.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, bizId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, subBizId);
        _argIndex = 5;
        // A null jsonBean binds SQL NULL. Because jsonBean = NULL is never true in SQL, such a
        // call removes no rows.
        if (jsonBean == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, jsonBean);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByJson_1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByTime(final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A single long argument. Rows with any uid, userType or bizId are removed if their
        // timestamp is below it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final String uid, final int userType, final String bizId, final String subBizId, final Continuation<? super List<PhotoEntity>> $completion) {
    // Arguments are bound on the calling thread when the method is called. The cursor work runs
    // later on Room's query executor, since inTransaction is false.
    final String _sql = "SELECT * FROM local_photo WHERE uid=? AND userType=? AND bizId =? AND subBizId = ?";
    // Borrows a pooled query sized for four arguments. It must be released once, which the finally
    // does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userType);
    _argIndex = 3;
    _statement.bindString(_argIndex, bizId);
    _argIndex = 4;
    _statement.bindString(_argIndex, subBizId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PhotoEntity>>() {
      @Override
      @NonNull
      public List<PhotoEntity> call() throws Exception {
        // maybeCopy false makes the loop read directly from this cursor rather than an in-memory
        // copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name, so the column order of SELECT * does not
          // matter. A missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfJsonBean = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonBean");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
          final int _cursorIndexOfSubBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "subBizId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // No matching rows gives an empty list, never null; getCount only sets the initial
          // capacity.
          final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhotoEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final String _tmpJsonBean;
            _tmpJsonBean = _cursor.getString(_cursorIndexOfJsonBean);
            final String _tmpBizId;
            _tmpBizId = _cursor.getString(_cursorIndexOfBizId);
            final String _tmpSubBizId;
            _tmpSubBizId = _cursor.getString(_cursorIndexOfSubBizId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Arguments follow the PhotoEntity constructor's order: uid, userType, jsonBean,
            // bizId, subBizId, timestamp, id.
            _item = new PhotoEntity(_tmpUid,_tmpUserType,_tmpJsonBean,_tmpBizId,_tmpSubBizId,_tmpTimestamp,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the query returns to the pool, whether the loop ends normally
          // or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final String uid, final int userType, final String bizId, final Continuation<? super List<PhotoEntity>> $completion) {
    // Same as the four-argument query but without the subBizId filter, so rows of every subBizId
    // under the bizId come back together.
    final String _sql = "SELECT * FROM local_photo WHERE uid=? AND userType=? AND bizId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userType);
    _argIndex = 3;
    _statement.bindString(_argIndex, bizId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PhotoEntity>>() {
      @Override
      @NonNull
      public List<PhotoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfJsonBean = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonBean");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
          final int _cursorIndexOfSubBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "subBizId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhotoEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final String _tmpJsonBean;
            _tmpJsonBean = _cursor.getString(_cursorIndexOfJsonBean);
            final String _tmpBizId;
            _tmpBizId = _cursor.getString(_cursorIndexOfBizId);
            final String _tmpSubBizId;
            _tmpSubBizId = _cursor.getString(_cursorIndexOfSubBizId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new PhotoEntity(_tmpUid,_tmpUserType,_tmpJsonBean,_tmpBizId,_tmpSubBizId,_tmpTimestamp,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps directly to a String, int or long.
    return Collections.emptyList();
  }
}
