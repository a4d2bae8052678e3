/*
 * Stores file records in FILE_TABLE through Room and reads them back as FileEntity objects, each
 * carrying an optional MyFileInfo connection kept in eight flattened columns. Writes go through
 * one of four routes: an insertion adapter, a delete-by-id adapter, reusable shared statements,
 * or, for list arguments, statements built per call with one placeholder per element. Each write
 * is wrapped in beginTransaction and endTransaction and commits only once setTransactionSuccessful
 * is reached. Six read methods run a cursor query on the calling thread and rebuild each row
 * column by column with the same mapping code. MyFileStatus and FileProtocol values are stored as
 * their constant names by private converters at the end of the class, which both the binders and
 * the readers depend on, while observeFileCount returns a Flow that repeats a count query whenever
 * FILE_TABLE changes.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import net.peltetor.liw3.connComon.FileProtocol;
import net.peltetor.liw3.connComon.MyFileInfo;
import net.peltetor.liw3.connComon.MyFileStatus;
import net.peltetor.liw3.room.entity.FileEntity;

/**
 * Implements FileDao over one RoomDatabase passed to the constructor; the adapters and shared
 * statements are created once there and reused by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  // The database every method queries and whose transactions wrap every write; it also supplies
  // the table invalidation events that drive the Flow in observeFileCount.
  private final RoomDatabase __db;

  // Binds all 31 columns of a FileEntity and is used by both syncInsert overloads.
  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  // Binds only the id, so a delete matches on id whatever the entity's other fields hold.
  private final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  // One shared statement per fixed-text query: acquire hands out a compiled statement and release
  // gives it back, so every use below pairs the two, with release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfSyncDeleteByTaskGuid;

  private final SharedSQLiteStatement __preparedStmtOfSyncDeleteLostFiles;

  // Backs clear(UUID), which keeps one agent's rows; it is a different statement from
  // __preparedStmtOfSyncclear, which deletes without a filter.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Backs syncclear, the unfiltered delete of the whole table.
  private final SharedSQLiteStatement __preparedStmtOfSyncclear;

  private final SharedSQLiteStatement __preparedStmtOfSyncChangeStatus;

  // Backs syncAddError; the counter it raises feeds the num_err > 10 tests of syncDelBadFile and
  // syncDeleteLostFiles.
  private final SharedSQLiteStatement __preparedStmtOfSyncAddError;

  private final SharedSQLiteStatement __preparedStmtOfSyncDelBadFile;

  // Only builds the adapter and statement objects; their SQL is supplied through createQuery and
  // compiled when first acquired, so constructing this class does not touch the table.
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an insert that collides with an existing unique key deletes the
        // old row and writes this one, so syncInsert also works as an update. Column names and the
        // 31 placeholders are positional: bind uses index 1 for id through 31 for domen, so a new
        // column must go into this list, the placeholder count and bind at the same position.
        return "INSERT OR REPLACE INTO `FILE_TABLE` (`id`,`file_ext`,`tim`,`task_id`,`work_id`,`work_idx`,`field_id`,`car_id`,`agent_id`,`agent_guid`,`route_id`,`size`,`title`,`sending_status`,`companyGUID`,`comment`,`num_err`,`lonX`,`latY`,`altX`,`linkObjType`,`linkGuid`,`toAgentId`,`protocol`,`host`,`port`,`login`,`password`,`server_dir`,`active_mode`,`domen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        // UUID fields are stored as blobs made by UUIDUtil and read back with convertByteToUUID; a
        // null UUID becomes SQL NULL, not an empty blob.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        }
        if (value.getFileExt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileExt());
        }
        // tim, like carId, agentId, size, companyId, numError, the three coordinates, linkObjType
        // and toAgentId, is bound with no null branch, so these columns always receive a number.
        stmt.bindLong(3, value.getTim());
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getTaskId()));
        }
        if (value.getWorkId() == null) {
          stmt.bindNull(5);
        } else {
          // workId is a nullable Integer, so this branch keeps SQL NULL distinct from 0; the
          // readers restore it as a null Integer.
          stmt.bindLong(5, value.getWorkId());
        }
        if (value.getWorkIdx() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWorkIdx());
        }
        if (value.getFieldId() == null) {
          stmt.bindNull(7);
        } else {
          // fieldId follows the same nullable pattern; syncSelect, taking primitive workId and
          // fieldId, can never match a row where either column is NULL.
          stmt.bindLong(7, value.getFieldId());
        }
        stmt.bindLong(8, value.getCarId());
        stmt.bindLong(9, value.getAgentId());
        if (value.getAgentGuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, UUIDUtil.convertUUIDToByte(value.getAgentGuid()));
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, UUIDUtil.convertUUIDToByte(value.getRouteId()));
        }
        stmt.bindLong(12, value.getSize());
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          // Status is written as its constant name through __MyFileStatus_enumToString, for
          // example FOR_SEND becomes the text FOR_SEND; syncselect(MyFileStatus) compares against
          // that same text.
          stmt.bindString(14, __MyFileStatus_enumToString(value.getStatus()));
        }
        // companyId is bound as an integer into the column named companyGUID and read back with
        // getInt.
        stmt.bindLong(15, value.getCompanyId());
        if (value.getComment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getComment());
        }
        stmt.bindLong(17, value.getNumError());
        // Coordinates are stored as doubles; altitudeZ goes into the column named altX.
        stmt.bindDouble(18, value.getLongitudeX());
        stmt.bindDouble(19, value.getLatitudeY());
        stmt.bindDouble(20, value.getAltitudeZ());
        stmt.bindLong(21, value.getLinkObjType());
        if (value.getLinkGid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, UUIDUtil.convertUUIDToByte(value.getLinkGid()));
        }
        stmt.bindLong(23, value.getToAgentId());

        // The connection is flattened into columns 24 to 31 of the same row rather than kept in
        // another table.
        final MyFileInfo _tmpConnection = value.getConnection();
        if (_tmpConnection != null) {
          if (_tmpConnection.getProtocol() == null) {
            stmt.bindNull(24);
          } else {
            // Protocol is stored by constant name through __FileProtocol_enumToString; a constant
            // without a case there throws and fails the whole insert.
            stmt.bindString(24, __FileProtocol_enumToString(_tmpConnection.getProtocol()));
          }
          if (_tmpConnection.getHost() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpConnection.getHost());
          }
          // port is bound as a number with no null branch whenever a connection exists.
          stmt.bindLong(26, _tmpConnection.getPort());
          if (_tmpConnection.getLogin() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpConnection.getLogin());
          }
          if (_tmpConnection.getPassword() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpConnection.getPassword());
          }
          if (_tmpConnection.getServerDir() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpConnection.getServerDir());
          }
          final int _tmp;
          // The boolean active mode is stored as 1 for true and 0 for false; readers treat any
          // nonzero value as true.
          _tmp = _tmpConnection.getActiveMode() ? 1 : 0;
          stmt.bindLong(30, _tmp);
          if (_tmpConnection.getDomen() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpConnection.getDomen());
          }
        } else {
          // A missing connection writes NULL into all eight connection columns. Readers rebuild a
          // null connection only when all eight are NULL, so this branch is what lets a null
          // connection survive a write and a read.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; a null id binds NULL, which matches no row, so handle then returns
        // 0.
        return "DELETE FROM `FILE_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        }
      }
    };
    this.__preparedStmtOfSyncDeleteByTaskGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound with one task UUID blob in syncDeleteByTaskGuid; rows of other tasks are
        // untouched.
        String _query = "DELETE FROM FILE_TABLE WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncDeleteLostFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes files whose task_id has no matching id in TASK_TABLE, and also any file with
        // more than 10 recorded errors. While TASK_TABLE has rows, a file with a NULL task_id is
        // not caught by the first test, because NULL NOT IN (...) is not true; it then goes only
        // if num_err exceeds 10.
        String _query = "DELETE FROM FILE_TABLE WHERE task_id NOT IN (SELECT id FROM TASK_TABLE) OR num_err >10";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows belonging to the bound agent_guid. Rows whose agent_guid is NULL also
        // stay, because NULL != x is not true.
        String _query = "DELETE FROM FILE_TABLE WHERE agent_guid != ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncclear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, with no filter and no returned count.
        String _query = "DELETE FROM FILE_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfSyncChangeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats == as =; the status text is the one produced by
        // __MyFileStatus_enumToString.
        String _query = "UPDATE FILE_TABLE SET sending_status = ? WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncAddError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The counter is raised inside SQL, so no read in Java is needed first. A file going from
        // 10 to 11 errors becomes eligible for the num_err > 10 deletes.
        String _query = "UPDATE FILE_TABLE SET num_err = num_err+1 WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncDelBadFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same error threshold as syncDeleteLostFiles but without the task check: 10 errors keep a
        // row, 11 remove it.
        String _query = "DELETE FROM FILE_TABLE WHERE num_err >10";
        return _query;
      }
    };
  }

  // Blocking insert of one entity. assertNotSuspendingTransaction throws if this thread is inside
  // a suspending Room transaction, so this method must not be called from one.
  @Override
  public void syncInsert(final FileEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileEntity.insert(value);
      // Success is marked only after the insert returns; if insert throws, this line is skipped
      // and endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction: if any row fails, the rows already written in this
  // call are rolled back with it.
  @Override
  public void syncInsert(final List<? extends FileEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the entity's id matched, 0 when none; _total only carries the single
  // handle count out of the try block.
  @Override
  public int syncDelete(final FileEntity value) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _tmp;
      // handle binds the id through the deletion adapter and runs its DELETE.
      _tmp = __deletionAdapterOfFileEntity.handle(value);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, and endTransaction commits because success
      // was marked on the line before.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all files of one task and returns their count. A null task_id binds NULL, and task_id
  // = NULL matches nothing, so the result is then 0.
  @Override
  public int syncDeleteByTaskGuid(final UUID task_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released only after
    // endTransaction in finally, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteByTaskGuid.acquire();
    int _argIndex = 1;
    if (task_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_id));
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncDeleteByTaskGuid.release(_stmt);
    }
  }

  // Returns the number of rows removed by the orphan-or-error query defined in the constructor.
  @Override
  public int syncDeleteLostFiles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteLostFiles.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed, which becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncDeleteLostFiles.release(_stmt);
    }
  }

  // Deletes every file not owned by the given agent and discards the row count. The id is bound as
  // a blob directly, without the null branch the other binders have.
  @Override
  public void clear(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Empties FILE_TABLE inside a transaction; how many rows were removed is not reported.
  @Override
  public void syncclear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncclear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncclear.release(_stmt);
    }
  }

  // Sets sending_status for one id. A null status stores NULL, which readers turn back into a null
  // status because __MyFileStatus_stringToEnum maps null to null.
  @Override
  public void syncChangeStatus(final MyFileStatus status, final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncChangeStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __MyFileStatus_enumToString(status));
    }
    // The id takes slot 2, matching the order of the two placeholders in the UPDATE text.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncChangeStatus.release(_stmt);
    }
  }

  // Records one more failure for the file; an unknown or null id updates nothing and raises no
  // error.
  @Override
  public void syncAddError(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncAddError.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    }
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so a caller cannot tell here whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncAddError.release(_stmt);
    }
  }

  // Returns how many files had more than 10 errors and were removed.
  @Override
  public int syncDelBadFile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDelBadFile.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncDelBadFile.release(_stmt);
    }
  }

  // Returns the agent's files whose tim lies in the inclusive range start_day to end_day, lowest
  // tim first. With start_day 100 and end_day 200, rows with tim 100 and tim 200 are both
  // included; if start_day is above end_day the list is empty.
  @Override
  public List<FileEntity> syncselectAllByDay(final UUID agent_guid, final long start_day,
      final long end_day) {
    final String _sql = "SELECT * FROM FILE_TABLE WHERE agent_guid = ? AND tim BETWEEN ? AND ? ORDER BY tim";
    // Takes a pooled query object with room for three arguments; it is released in finally
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null agent_guid binds NULL, and agent_guid = NULL matches no row, so the result is then
    // empty.
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 2;
    // start_day and end_day are compared directly with tim, so they must be in the same units tim
    // was stored with.
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end_day);
    // Runs on the caller's thread; this check throws inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor and null passes no cancellation signal, so the live
    // cursor is read here and must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column must be renamed in all six readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The sending_status column feeds the status property; companyGUID and altX below also
      // differ from the property names they fill.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      // Presized with the cursor's row count; an empty result gives an empty list, never null.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        // The connection is rebuilt only when at least one of its eight columns is non-NULL; all
        // eight NULL, as the binder writes for a null connection, gives a null connection. A row
        // with only host set still gets a MyFileInfo, with port and active mode read from NULL
        // columns.
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          // A NULL protocol gives a null protocol; text that is not one of the five constant names
          // throws IllegalArgumentException and aborts the whole read.
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          // Port is read without a null check, unlike the string fields around it.
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          // Any nonzero stored value means true: 1 gives true, 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        // The entity is created empty and filled through setters, one column at a time.
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // Blobs become UUIDs through the counterpart of the converter the binder used.
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        // A boxed Integer keeps a NULL work_id as null instead of 0.
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        // car_id and agent_id are read with getInt although the binder wrote them with bindLong.
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        // size stays a long on both sides of the round trip.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        // Status text goes through the converter: NULL gives null and unknown text throws.
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        // num_err, the counter syncAddError raises, is read as a long.
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        // The connection built before the entity is attached last.
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      // Rows come out in tim order because of the ORDER BY; the other five readers have none.
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when a conversion throws partway through
      // the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long syncCountByTask(final UUID task_id) {
    final String _sql = "SELECT count(*) FROM FILE_TABLE WHERE task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (task_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_id));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  // Returns the files of one task, work and field. taskId arrives as text and is parsed with
  // UUID.fromString, so a malformed string throws IllegalArgumentException before the query runs.
  // With no ORDER BY, row order is whatever SQLite returns.
  @Override
  public List<FileEntity> syncSelect(final String taskId, final int workId, final long fieldId) {
    final String _sql = "SELECT * FROM FILE_TABLE WHERE task_id = ? and work_id = ? and field_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Parsing and then converting gives the same blob layout the binder stored for task_id, so a
      // text id and the equal UUID match the same rows.
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(UUID.fromString(taskId)));
    }
    _argIndex = 2;
    // workId and fieldId are primitives, so this query never selects a row whose work_id or
    // field_id is NULL.
    _statement.bindLong(_argIndex, workId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fieldId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here the mapping repeats syncselectAllByDay column for column; a change to one reader
      // has to be made in each of the six.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        // The same all-NULL test chooses between a MyFileInfo and a null connection.
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      // One entity per matching row; empty when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose id equals the given UUID, as a list rather than a single entity; the
  // list is empty for an unknown or null id.
  @Override
  public List<FileEntity> syncSelect(final UUID id) {
    final String _sql = "SELECT * FROM FILE_TABLE WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Same blob encoding as the insert binder, so equality on id compares like with like.
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      // A caller wanting one entity must take element 0 and handle the empty list itself.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row with no filter or order on the caller's thread; syncselect() runs the
  // identical SQL.
  @Override
  public List<FileEntity> selectAll() {
    final String _sql = "SELECT * FROM FILE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      // For a large table, every row becomes an entity in memory at once.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as selectAll; both load the whole table on the caller's thread.
  @Override
  public List<FileEntity> syncselect() {
    final String _sql = "SELECT * FROM FILE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        // Connection columns are tested before the entity is created, as in every reader.
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the files whose status equals the given one, matched on the text
  // __MyFileStatus_enumToString produces. A null argument binds NULL, and sending_status = NULL is
  // never true, so rows with a NULL status cannot be found this way.
  @Override
  public List<FileEntity> syncselect(final MyFileStatus sending_status) {
    final String _sql = "SELECT * FROM FILE_TABLE WHERE sending_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sending_status == null) {
      _statement.bindNull(_argIndex);
    } else {
      // FOR_SEND, for example, binds the text FOR_SEND, the same text the insert binder wrote.
      _statement.bindString(_argIndex, __MyFileStatus_enumToString(sending_status));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
      final int _cursorIndexOfWorkIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "work_idx");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
      final int _cursorIndexOfAgentGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_guid");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyGUID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfNumError = CursorUtil.getColumnIndexOrThrow(_cursor, "num_err");
      final int _cursorIndexOfLongitudeX = CursorUtil.getColumnIndexOrThrow(_cursor, "lonX");
      final int _cursorIndexOfLatitudeY = CursorUtil.getColumnIndexOrThrow(_cursor, "latY");
      final int _cursorIndexOfAltitudeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "altX");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkGid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkGuid");
      final int _cursorIndexOfToAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAgentId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServerDir = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dir");
      final int _cursorIndexOfActiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "active_mode");
      final int _cursorIndexOfDomen = CursorUtil.getColumnIndexOrThrow(_cursor, "domen");
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFileInfo _tmpConnection;
        if (! (_cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfServerDir) && _cursor.isNull(_cursorIndexOfActiveMode) && _cursor.isNull(_cursorIndexOfDomen))) {
          _tmpConnection = new MyFileInfo();
          _tmpConnection.setProtocol(__FileProtocol_stringToEnum(_cursor.getString(_cursorIndexOfProtocol)));
          if (_cursor.isNull(_cursorIndexOfHost)) {
            _tmpConnection.setHost(null);
          } else {
            _tmpConnection.setHost(_cursor.getString(_cursorIndexOfHost));
          }
          _tmpConnection.setPort(_cursor.getInt(_cursorIndexOfPort));
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpConnection.setLogin(null);
          } else {
            _tmpConnection.setLogin(_cursor.getString(_cursorIndexOfLogin));
          }
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpConnection.setPassword(null);
          } else {
            _tmpConnection.setPassword(_cursor.getString(_cursorIndexOfPassword));
          }
          if (_cursor.isNull(_cursorIndexOfServerDir)) {
            _tmpConnection.setServerDir(null);
          } else {
            _tmpConnection.setServerDir(_cursor.getString(_cursorIndexOfServerDir));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActiveMode);
          _tmpConnection.setActiveMode(_tmp != 0);
          if (_cursor.isNull(_cursorIndexOfDomen)) {
            _tmpConnection.setDomen(null);
          } else {
            _tmpConnection.setDomen(_cursor.getString(_cursorIndexOfDomen));
          }
        }  else  {
          _tmpConnection = null;
        }
        final FileEntity _item;
        _item = new FileEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFileExt(_tmpFileExt);
        final long _tmpTim;
        _tmpTim = _cursor.getLong(_cursorIndexOfTim);
        _item.setTim(_tmpTim);
        final UUID _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTaskId));
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpWorkId;
        if (_cursor.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        }
        _item.setWorkId(_tmpWorkId);
        final Integer _tmpWorkIdx;
        if (_cursor.isNull(_cursorIndexOfWorkIdx)) {
          _tmpWorkIdx = null;
        } else {
          _tmpWorkIdx = _cursor.getInt(_cursorIndexOfWorkIdx);
        }
        _item.setWorkIdx(_tmpWorkIdx);
        final Long _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final UUID _tmpAgentGuid;
        if (_cursor.isNull(_cursorIndexOfAgentGuid)) {
          _tmpAgentGuid = null;
        } else {
          _tmpAgentGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAgentGuid));
        }
        _item.setAgentGuid(_tmpAgentGuid);
        final UUID _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfRouteId));
        }
        _item.setRouteId(_tmpRouteId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final MyFileStatus _tmpStatus;
        // Every returned row matched the bound text, so the status read here equals the argument.
        _tmpStatus = __MyFileStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final long _tmpNumError;
        _tmpNumError = _cursor.getLong(_cursorIndexOfNumError);
        _item.setNumError(_tmpNumError);
        final double _tmpLongitudeX;
        _tmpLongitudeX = _cursor.getDouble(_cursorIndexOfLongitudeX);
        _item.setLongitudeX(_tmpLongitudeX);
        final double _tmpLatitudeY;
        _tmpLatitudeY = _cursor.getDouble(_cursorIndexOfLatitudeY);
        _item.setLatitudeY(_tmpLatitudeY);
        final double _tmpAltitudeZ;
        _tmpAltitudeZ = _cursor.getDouble(_cursorIndexOfAltitudeZ);
        _item.setAltitudeZ(_tmpAltitudeZ);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkGid;
        if (_cursor.isNull(_cursorIndexOfLinkGid)) {
          _tmpLinkGid = null;
        } else {
          _tmpLinkGid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkGid));
        }
        _item.setLinkGid(_tmpLinkGid);
        final int _tmpToAgentId;
        _tmpToAgentId = _cursor.getInt(_cursorIndexOfToAgentId);
        _item.setToAgentId(_tmpToAgentId);
        _item.setConnection(_tmpConnection);
        _result.add(_item);
      }
      // Empty when no file has the requested status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that runs the count when collected and again each time Room reports a change to
  // FILE_TABLE, emitting the new number. The query runs in the Flow's own context, which is why
  // there is no assertNotSuspendingTransaction call here.
  @Override
  public Flow<Integer> observeFileCount() {
    final String _sql = "SELECT count(*) FROM FILE_TABLE";
    // Acquired once and reused by every rerun of the Callable, so it cannot be released after each
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction; the table array names the table whose
    // invalidation triggers a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FILE_TABLE"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one non-NULL row, so the null branches do not fire for
          // this SQL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the garbage collector finalizes this Callable,
      // since the Flow may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row whose id is in the list and returns the count. The SQL is built per call:
  // three ids give DELETE FROM FILE_TABLE WHERE id IN (?,?,?). An empty list gives IN (), which
  // SQLite accepts and which matches nothing. A null list throws NullPointerException at size(),
  // and a list longer than SQLite's bound-parameter limit fails when compiled.
  @Override
  public int syncDeleteList(final List<UUID> id) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FILE_TABLE WHERE id IN (");
    // The placeholder count must equal the number of elements the loop below binds.
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the text changes with the list size, so it cannot come from the
    // shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (UUID _item : id) {
      // A null element binds NULL, which matches no row; the other ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      int _tmp;
      _tmp = _stmt.executeUpdateDelete();
      _total += _tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets one status on every listed id in a single UPDATE. Status occupies slot 1 and ids start at
  // slot 2: two ids give sending_status = ? WHERE id IN (?,?), with the ids in slots 2 and 3.
  @Override
  public void syncChangeStatus(final MyFileStatus status, final List<UUID> id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE FILE_TABLE SET sending_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __MyFileStatus_enumToString(status));
    }
    // Set to 2 so the ids follow the status slot.
    _argIndex = 2;
    for (UUID _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Rows whose id matches no element stay unchanged, and the changed-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list: this DAO needs no external converter classes, because its enum mapping
  // lives in the private methods below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each MyFileStatus constant to its exact name and null to null. A constant missing from
  // the switch reaches default and throws IllegalArgumentException, so a new status needs a case
  // here and in __MyFileStatus_stringToEnum.
  private String __MyFileStatus_enumToString(final MyFileStatus _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case NONE: return "NONE";
      case FOR_SEND: return "FOR_SEND";
      case SENDED: return "SENDED";
      case FOR_LOAD: return "FOR_LOAD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
              + _value);
    }}
  }

  // Same scheme for FileProtocol, used only when binding a connection for insert.
  private String __FileProtocol_enumToString(final FileProtocol _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case FTP: return "FTP";
      case FTPS: return "FTPS";
      case WEBDAV: return "WEBDAV";
      case POST: return "POST";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
              + _value);
    }}
  }

  // Inverse of __FileProtocol_enumToString. Matching is case-sensitive, so stored text ftp throws
  // instead of mapping to FTP.
  private FileProtocol __FileProtocol_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "UNKNOWN": return FileProtocol.UNKNOWN;
      case "FTP": return FileProtocol.FTP;
      case "FTPS": return FileProtocol.FTPS;
      case "WEBDAV": return FileProtocol.WEBDAV;
      case "POST": return FileProtocol.POST;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
              + _value);
    }}
  }

  // Inverse of __MyFileStatus_enumToString, used by every reader. Stored text that is not one of
  // these four names throws and aborts the read that reached it.
  private MyFileStatus __MyFileStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "NONE": return MyFileStatus.NONE;
      case "FOR_SEND": return MyFileStatus.FOR_SEND;
      case "SENDED": return MyFileStatus.SENDED;
      case "FOR_LOAD": return MyFileStatus.FOR_LOAD;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
              + _value);
    }}
  }
}
