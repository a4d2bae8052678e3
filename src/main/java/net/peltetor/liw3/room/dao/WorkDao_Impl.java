/*
 * Stores and reads WorkEntity rows through Room. Inserts go through one shared insertion adapter
 * inside a transaction, deletes reuse one pooled DELETE statement, and the count and list queries
 * bind a task GUID and read a cursor. Each UUID is written and compared as a 16-byte blob from
 * UUIDUtil, and sending status passes through RoomTypeConverter as a number. Because of this, rows
 * written by the insert path decode back through the same conversions in selectWorksByTaskGuid.
 * Each method acquires its statement, runs it and releases it in a finally block, so a failing
 * query still gives pooled resources back.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.peltetor.liw3.room.converters.RoomTypeConverter;
import net.peltetor.liw3.room.entity.WorkEntity;

public final class WorkDao_Impl implements WorkDao {
  /**
   * Database that every statement runs against. It also owns the begin, success and end
   * transaction calls that each write wraps around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert: it compiles the INSERT OR REPLACE once and rebinds each entity
   * through bind.
   */
  private final EntityInsertionAdapter<WorkEntity> __insertionAdapterOfWorkEntity;

  /**
   * One compiled DELETE shared across calls. Acquire hands out the cached statement when it is
   * free, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfSyncDeleteByTaskGuid;

  public WorkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkEntity = new EntityInsertionAdapter<WorkEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing key or unique constraint
        // replace the old row instead of failing. The fourteen placeholders map in order to the
        // column list, so bind index 3 is caption and 14 is sending_status. Reordering the columns
        // requires the same change in bind.
        return "INSERT OR REPLACE INTO `WorkEntity` (`task_guid`,`id`,`caption`,`problem`,`def_len`,`complete`,`required`,`tim`,`idx`,`workAppendix`,`task_type_19`,`guid`,`ts`,`sending_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WorkEntity value) {
        // A null GUID is stored as SQL NULL. Otherwise the UUID becomes a 16-byte blob, the same
        // form the queries below compare against.
        if (value.getTask_guid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getTask_guid()));
        }
        stmt.bindLong(2, value.getId());
        if (value.getCaption() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaption());
        }
        if (value.getProblem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProblem());
        }
        stmt.bindLong(5, value.getDefLen());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. Reading treats any nonzero
        // value as true.
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRequired() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getTim());
        stmt.bindLong(9, value.getIdx());
        if (value.getWorkAppendix() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWorkAppendix());
        }
        stmt.bindLong(11, value.getTaskType19());
        if (value.getGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, UUIDUtil.convertUUIDToByte(value.getGuid()));
        }
        // The entity's last operation time goes into the ts column, which selectWorksByTaskGuid
        // maps back to lastOperationTime.
        stmt.bindLong(13, value.getLastOperationTime());
        final long _tmp_2;
        // Sending status is stored as the long that RoomTypeConverter returns, and toSendingStatus
        // reverses it when rows are read.
        _tmp_2 = RoomTypeConverter.INSTANCE.fromSendingStatus(value.getSendingStatus());
        stmt.bindLong(14, _tmp_2);
      }
    };
    this.__preparedStmtOfSyncDeleteByTaskGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WorkEntity WHERE task_guid = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> syncInsertWorkList(final List<WorkEntity> list) {
    // Fails fast if this blocking call runs inside a coroutine suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes the batch all-or-nothing. If any row throws,
    // endTransaction runs without setTransactionSuccessful, and every earlier insert of the batch
    // is rolled back.
    __db.beginTransaction();
    try {
      // Returns the new row IDs in input order. An empty list inserts nothing and yields an empty
      // list.
      final List<Long> _result = __insertionAdapterOfWorkEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long syncInsertwork(final WorkEntity work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the inserted row, including one that replaced a conflicting
      // row.
      final long _result = __insertionAdapterOfWorkEntity.insertAndReturnId(work);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int syncDeleteByTaskGuid(final UUID task_guid) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. The statement is released only after
    // endTransaction, so it is not handed to another caller while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteByTaskGuid.acquire();
    // With a null GUID the WHERE clause compares against NULL, which is never true in SQL, so
    // nothing is deleted and 0 is returned.
    if (task_guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(task_guid));
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, for example 3 when three works share the GUID.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncDeleteByTaskGuid.release(_stmt);
    }
  }

  @Override
  public long getWorkCount(final UUID task_guid) {
    final String _sql = "SELECT COUNT(*) FROM WorkEntity WHERE task_guid = ?";
    // Takes a pooled query object sized for one argument, and release in the finally block hands
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields exactly one row, so the else branch is only a fallback. A null GUID
      // matches nothing and counts 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkEntity> selectWorksByTaskGuid(final UUID task_guid) {
    // Rows come back sorted by idx ascending. A null GUID returns an empty list.
    final String _sql = "SELECT * FROM WorkEntity WHERE task_guid = ? ORDER BY idx";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of letting the loop read the wrong data.
      final int _cursorIndexOfTaskGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "task_guid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "problem");
      final int _cursorIndexOfDefLen = CursorUtil.getColumnIndexOrThrow(_cursor, "def_len");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfWorkAppendix = CursorUtil.getColumnIndexOrThrow(_cursor, "workAppendix");
      final int _cursorIndexOfTaskType19 = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type_19");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      // Presized to the row count so that adding each item does not grow the list.
      final List<WorkEntity> _result = new ArrayList<WorkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UUID _tmpTask_guid;
        if (_cursor.isNull(_cursorIndexOfTaskGuid)) {
          _tmpTask_guid = null;
        } else {
          _tmpTask_guid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskGuid));
        }
        // task_guid goes to the constructor, and every other column is applied through a setter.
        final WorkEntity _item = new WorkEntity(_tmpTask_guid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        _item.setCaption(_tmpCaption);
        final String _tmpProblem;
        if (_cursor.isNull(_cursorIndexOfProblem)) {
          _tmpProblem = null;
        } else {
          _tmpProblem = _cursor.getString(_cursorIndexOfProblem);
        }
        _item.setProblem(_tmpProblem);
        final int _tmpDefLen;
        _tmpDefLen = _cursor.getInt(_cursorIndexOfDefLen);
        _item.setDefLen(_tmpDefLen);
        final boolean _tmpComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfComplete);
        // Any nonzero value reads as true, so a stored 2 also becomes true.
        _tmpComplete = _tmp != 0;
        _item.setComplete(_tmpComplete);
        final boolean _tmpRequired;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_1 != 0;
        _item.setRequired(_tmpRequired);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final String _tmpWorkAppendix;
        if (_cursor.isNull(_cursorIndexOfWorkAppendix)) {
          _tmpWorkAppendix = null;
        } else {
          _tmpWorkAppendix = _cursor.getString(_cursorIndexOfWorkAppendix);
        }
        _item.setWorkAppendix(_tmpWorkAppendix);
        final int _tmpTaskType19;
        _tmpTaskType19 = _cursor.getInt(_cursorIndexOfTaskType19);
        _item.setTaskType19(_tmpTaskType19);
        final UUID _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfGuid));
        }
        _item.setGuid(_tmpGuid);
        final long _tmpLastOperationTime;
        _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        _item.setLastOperationTime(_tmpLastOperationTime);
        final int _tmpSending_status;
        _tmpSending_status = _cursor.getInt(_cursorIndexOfSendingStatus);
        _item.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_tmpSending_status));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists converter classes that must be supplied when building the database. None are needed
   * here, since RoomTypeConverter is used through its INSTANCE field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
