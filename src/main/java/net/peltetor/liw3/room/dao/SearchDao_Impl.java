/*
 * Stores and searches per-task text values in an SQLite table through Room, and deletes them. Each
 * SearchEntity row holds a task UUID as a blob, optional work, field and index numbers, a
 * SearchSourceTypes tag stored as its constant name, a caption, the value and a JSON string list.
 * Each write and delete opens its own transaction, commits it only if the statement returns
 * normally, and ends it in a finally block. The two deletes reuse shared prepared statements,
 * acquiring and releasing them around each run. The two search methods run a single UNION query
 * that merges SearchEntity matches with matches on several TASK_TABLE columns, limited to tasks
 * whose route overlaps a one-day window, and map each row into a SearchExtendedEntity.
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

import net.peltetor.liw3.connComon.enums.SearchSourceTypes;
import net.peltetor.liw3.entity.SearchEntity;
import net.peltetor.liw3.room.entity.SearchExtendedEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
  // Database that every statement, cursor and transaction below runs against.
  private final RoomDatabase __db;

  // Writes SearchEntity rows with INSERT OR REPLACE. When a new row breaks a uniqueness constraint
  // of the table, SQLite deletes the old row and inserts the new one. The table schema decides
  // which columns form that key.
  private final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;

  // Shared statement reused across calls. acquire hands out the compiled statement and release
  // must return it after each run, or later calls compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfSyncdeleteByTaskGuid;

  // Shared statement for the orphan cleanup, acquired and released in the same way as the delete
  // by task.
  private final SharedSQLiteStatement __preparedStmtOfSyncClearLost;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 8 used in bind below, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `SearchEntity` (`guid_task`,`id_work`,`id_field`,`idx`,`type`,`field_caption`,`value_string`,`string_list_json`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        if (value.getGuid_task() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getGuid_task()));
        }
        if (value.getId_work() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_work());
        }
        if (value.getId_field() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_field());
        }
        if (value.getIdx() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIdx());
        }
        // The enum is stored as its constant name, so a null enum becomes a NULL type column.
        // Reads turn that NULL back into null.
        final String _tmp = __SearchSourceTypes_enumToString(value.getSearchSourceTypes());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getField_caption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getField_caption());
        }
        if (value.getValue_string() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue_string());
        }
        if (value.getString_list_json() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getString_list_json());
        }
      }
    };
    this.__preparedStmtOfSyncdeleteByTaskGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // guid_task is compared as a blob, so the caller's UUID must be bound with the same
        // UUIDUtil byte form used on insert.
        final String _query = "DELETE FROM SearchEntity WHERE guid_task = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncClearLost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose task id is absent from TASK_TABLE. Under SQL NOT IN rules, a row with
        // NULL guid_task is kept, and if the subquery yields any NULL id, no row is deleted at
        // all.
        final String _query = "DELETE FROM SearchEntity WHERE guid_task not in (select id FROM TASK_TABLE)";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity inside its own transaction.
  @Override
  public void syncInsertForSearch(final SearchEntity list) {
    // Room throws here if the call is made inside a suspending (coroutine) transaction, because
    // this blocking call would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchEntity.insert(list);
      // Reached only if the insert did not throw. endTransaction in the finally block then
      // commits; otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every entity of the list in one transaction, so either all rows land or,
  // if one fails, none do. An empty list writes nothing and still commits.
  @Override
  public void syncInsertForSearchList(final List<? extends SearchEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows for one task and returns how many were removed. A null UUID binds NULL, and
  // guid_task = NULL matches no row, so the result is 0.
  @Override
  public int syncdeleteByTaskGuid(final UUID guid_task) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncdeleteByTaskGuid.acquire();
    int _argIndex = 1;
    if (guid_task == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(guid_task));
    }
    // Binding happens before the transaction opens. Ending the transaction comes before releasing
    // the statement, so the shared statement is never handed out while it is still in use here.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncdeleteByTaskGuid.release(_stmt);
    }
  }

  // Runs the orphan delete in its own transaction and ignores the count of removed rows.
  @Override
  public void syncClearLost() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncClearLost.acquire();
    __db.beginTransaction();
    try {
      // The returned row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncClearLost.release(_stmt);
    }
  }

  // Searches all tasks whose route overlaps the window starting at currentDate. substr is used as
  // a raw LIKE pattern, so the caller supplies any % wildcards. With a null substr every LIKE
  // yields NULL and nothing is returned.
  @Override
  public List<SearchExtendedEntity> syncGetDataForSearch(final long currentDate,
      final String substr) {
    // Nine SELECTs joined by UNION. The first matches SearchEntity.value_string; the other eight
    // each match one TASK_TABLE column (caption, contact_name, phone, shipping_txt, email, client,
    // comment, tm_OrderNumber). Those eight mark their rows with id_work 0, id_field and idx -100
    // and a fixed type name. Each part keeps a route only if start <= currentDate + 86,400,000 ms
    // and end >= currentDate. For currentDate 1,000,000,000, start must be at most 1,086,400,000.
    // UNION drops identical rows, and a task without a route fails the test because NULL
    // comparisons are false.
    final String _sql = "SELECT tt.route_guid, se.guid_task, se.id_work, tt.caption as task_caption, COALESCE(wk.caption, '') as work_caption, se.id_field, se.idx,  se.type, se.field_caption, se.value_string  FROM SearchEntity se  LEFT JOIN TASK_TABLE tt ON (tt.id = se.guid_task) LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) LEFT JOIN WorkEntity wk ON (wk.id = se.id_work) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (se.value_string LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CAPTION' AS type, 'caption' as field_caption, tt.caption as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.caption LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTNAME' AS type, 'contact_name' as field_caption, tt.contact_name as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.contact_name LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTPHONE' AS type, 'contact_phone' as field_caption, tt.phone as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.phone LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTADDR' AS type, 'contact_addr' as field_caption, tt.shipping_txt as value_string  FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.shipping_txt LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTEMAIL' AS type, 'contact_email' as field_caption, tt.email as value_string  FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.email LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100,  'CLIENT' AS type, 'client' as field_caption, tt.client as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.client LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'COMMENT' AS type, 'comment' as field_caption, tt.comment as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.comment LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'TASK_CODE' AS type, 'code' as field_caption, tt.tm_OrderNumber as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.tm_OrderNumber LIKE ?) ORDER BY task_caption, id_work, id_field";
    // 27 placeholders, three per part over nine parts: the start bound, the end bound, then the
    // pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    // Positions 3k+1 and 3k+2 of part k (counting from 0) both take currentDate. The first feeds
    // the start comparison with one day added in SQL, and the second feeds the end comparison.
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 3;
    // The pattern goes at position 3k+3 of each part. Here it is part 0, the SearchEntity value
    // match.
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 5;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 6;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 8;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 9;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 11;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 12;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 13;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 14;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 15;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 16;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 17;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 18;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 20;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 21;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 23;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 24;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 25;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 26;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 27;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    __db.assertNotSuspendingTransaction();
    // Columns are read by position 0 to 9 in the order of the SELECT list, so reordering that list
    // needs matching changes to every index below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized up front from the row count of the cursor.
      final List<SearchExtendedEntity> _result = new ArrayList<SearchExtendedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchExtendedEntity _item;
        _item = new SearchExtendedEntity();
        final UUID _tmpRouteGuid;
        if (_cursor.isNull(0)) {
          _tmpRouteGuid = null;
        } else {
          // route_guid comes back as the same UUIDUtil byte form and is turned back into a UUID.
          _tmpRouteGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        }
        _item.setRouteGuid(_tmpRouteGuid);
        final UUID _tmpGuid_task;
        if (_cursor.isNull(1)) {
          _tmpGuid_task = null;
        } else {
          _tmpGuid_task = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
        }
        _item.setGuid_task(_tmpGuid_task);
        final Integer _tmpId_work;
        if (_cursor.isNull(2)) {
          _tmpId_work = null;
        } else {
          // The task-column parts produce 0 here, so a 0 id_work marks a hit on a task column
          // rather than on a SearchEntity row.
          _tmpId_work = _cursor.getInt(2);
        }
        _item.setId_work(_tmpId_work);
        final String _tmpTaskCaption;
        if (_cursor.isNull(3)) {
          _tmpTaskCaption = null;
        } else {
          _tmpTaskCaption = _cursor.getString(3);
        }
        _item.setTaskCaption(_tmpTaskCaption);
        final String _tmpWorkCaption;
        if (_cursor.isNull(4)) {
          _tmpWorkCaption = null;
        } else {
          _tmpWorkCaption = _cursor.getString(4);
        }
        _item.setWorkCaption(_tmpWorkCaption);
        final Long _tmpId_field;
        if (_cursor.isNull(5)) {
          _tmpId_field = null;
        } else {
          // id_field is -100 for task-column hits and the stored value for SearchEntity hits.
          _tmpId_field = _cursor.getLong(5);
        }
        _item.setId_field(_tmpId_field);
        final Integer _tmpIdx;
        if (_cursor.isNull(6)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(6);
        }
        _item.setIdx(_tmpIdx);
        final SearchSourceTypes _tmpSearchSourceTypes;
        // No null check is needed because the converter maps null to null. Any type text the
        // converter does not list throws IllegalArgumentException and aborts the whole read,
        // though the finally block still closes the cursor.
        _tmpSearchSourceTypes = __SearchSourceTypes_stringToEnum(_cursor.getString(7));
        _item.setSearchSourceTypes(_tmpSearchSourceTypes);
        final String _tmpField_caption;
        if (_cursor.isNull(8)) {
          _tmpField_caption = null;
        } else {
          _tmpField_caption = _cursor.getString(8);
        }
        _item.setField_caption(_tmpField_caption);
        final String _tmpValue_string;
        if (_cursor.isNull(9)) {
          _tmpValue_string = null;
        } else {
          _tmpValue_string = _cursor.getString(9);
        }
        _item.setValue_string(_tmpValue_string);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same search as syncGetDataForSearch but limited to the task task_guid. The SearchEntity part
  // also matches string_list_json, and each row carries string_list_json, which is an empty string
  // for the task-column parts. A null task_guid binds NULL and so matches no row.
  @Override
  public List<SearchExtendedEntity> syncGetDataForSearchByTask(final long currentDate,
      final String substr, final UUID task_guid) {
    // Nine UNION parts. The SearchEntity part here joins WorkEntity on wk.guid and selects idx
    // before task_caption, so the column positions differ from the other search. The task-column
    // parts set idx to -100 and string_list_json to ''.
    final String _sql = "SELECT tt.route_guid, se.guid_task, se.id_work, se.idx, tt.caption as task_caption, COALESCE(wk.caption, '') as work_caption, se.id_field,se.type,se.field_caption, se.value_string, se.string_list_json as string_list_json FROM SearchEntity se  LEFT JOIN TASK_TABLE tt ON (tt.id = se.guid_task) LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) LEFT JOIN WorkEntity wk ON (wk.guid = se.id_work) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (se.guid_task = ?) AND (se.value_string LIKE ? OR se.string_list_json LIKE ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, -100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CAPTION' AS type, 'caption'as field_caption, tt.caption as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND tt.caption LIKE ? AND tt.id = ? UNION SELECT tt.route_guid,tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption,'' as work_caption, -100 AS id_field, 'CONTACTNAME' AS type, 'contact_name' as field_caption, tt.contact_name as value_string , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.contact_name LIKE ?) AND (tt.id = ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTPHONE' AS type, 'contact_phone' as field_caption, tt.phone as value_string , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.phone LIKE ?) AND (tt.id = ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTEMAIL' AS type, 'contact_email' as field_caption, tt.email as value_string  , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.email LIKE ?) AND (tt.id = ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTADDR' AS type, 'contact_addr' as field_caption, tt.shipping_txt as value_string  , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.shipping_txt LIKE ?) AND (tt.id = ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CLIENT' AS type, 'client' as field_caption, tt.client as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.client LIKE ?) AND (tt.id = ?)UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'COMMENT' AS type, 'comment' as field_caption, tt.comment as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.comment LIKE ?) AND (tt.id = ?) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'TASK_CODE' AS type, 'code' as field_caption, tt.tm_OrderNumber as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (?+24*60*60*1000) AND rt.`end` >= ?) AND (tt.tm_OrderNumber LIKE ?) AND (tt.id = ?) ORDER BY task_caption, id_work, id_field";
    // 37 placeholders. The first part takes five (start, end, task, value pattern, list pattern)
    // and each of the other eight takes four (start, end, pattern, task): 5 + 8 × 4 = 37.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 37);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 3;
    // In the SearchEntity part the task UUID comes before the two patterns, unlike the later
    // parts.
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 4;
    // The same substr fills both the value_string and the string_list_json patterns of the first
    // part.
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 5;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 7;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 8;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 9;
    // From the second part on, the task UUID follows the pattern, at positions 9, 13, 17 and so on
    // up to 37.
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 11;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 12;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 13;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 14;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 15;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 16;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 17;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 19;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 20;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 21;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 23;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 24;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 25;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 26;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 27;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 28;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 29;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 30;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 31;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 32;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 33;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    _argIndex = 34;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 35;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 36;
    if (substr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substr);
    }
    _argIndex = 37;
    if (task_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(task_guid));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions follow this query's SELECT list: idx is at 3, task_caption at 4 and
      // string_list_json at 10.
      final List<SearchExtendedEntity> _result = new ArrayList<SearchExtendedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchExtendedEntity _item;
        _item = new SearchExtendedEntity();
        final UUID _tmpRouteGuid;
        if (_cursor.isNull(0)) {
          _tmpRouteGuid = null;
        } else {
          _tmpRouteGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        }
        _item.setRouteGuid(_tmpRouteGuid);
        final UUID _tmpGuid_task;
        if (_cursor.isNull(1)) {
          _tmpGuid_task = null;
        } else {
          _tmpGuid_task = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
        }
        _item.setGuid_task(_tmpGuid_task);
        final Integer _tmpId_work;
        if (_cursor.isNull(2)) {
          _tmpId_work = null;
        } else {
          _tmpId_work = _cursor.getInt(2);
        }
        _item.setId_work(_tmpId_work);
        final Integer _tmpIdx;
        if (_cursor.isNull(3)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(3);
        }
        _item.setIdx(_tmpIdx);
        final String _tmpTaskCaption;
        if (_cursor.isNull(4)) {
          _tmpTaskCaption = null;
        } else {
          _tmpTaskCaption = _cursor.getString(4);
        }
        _item.setTaskCaption(_tmpTaskCaption);
        final String _tmpWorkCaption;
        if (_cursor.isNull(5)) {
          _tmpWorkCaption = null;
        } else {
          _tmpWorkCaption = _cursor.getString(5);
        }
        _item.setWorkCaption(_tmpWorkCaption);
        final Long _tmpId_field;
        if (_cursor.isNull(6)) {
          _tmpId_field = null;
        } else {
          _tmpId_field = _cursor.getLong(6);
        }
        _item.setId_field(_tmpId_field);
        final SearchSourceTypes _tmpSearchSourceTypes;
        // Same conversion as the other search. Every type literal in this SQL (CAPTION,
        // CONTACTNAME, CONTACTPHONE, CONTACTEMAIL, CONTACTADDR, CLIENT, COMMENT, TASK_CODE) has a
        // case in the converter.
        _tmpSearchSourceTypes = __SearchSourceTypes_stringToEnum(_cursor.getString(7));
        _item.setSearchSourceTypes(_tmpSearchSourceTypes);
        final String _tmpField_caption;
        if (_cursor.isNull(8)) {
          _tmpField_caption = null;
        } else {
          _tmpField_caption = _cursor.getString(8);
        }
        _item.setField_caption(_tmpField_caption);
        final String _tmpValue_string;
        if (_cursor.isNull(9)) {
          _tmpValue_string = null;
        } else {
          _tmpValue_string = _cursor.getString(9);
        }
        _item.setValue_string(_tmpValue_string);
        final String _tmpString_list_json;
        // Task-column rows hold an empty string here rather than NULL, so only SearchEntity rows
        // can carry a null list.
        if (_cursor.isNull(10)) {
          _tmpString_list_json = null;
        } else {
          _tmpString_list_json = _cursor.getString(10);
        }
        _item.setString_list_json(_tmpString_list_json);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every SearchEntity row with all eight columns, in no requested order.
  @Override
  public List<SearchEntity> syncselectAll() {
    // With SELECT *, positions are not fixed by this code, so each column is located by name
    // below.
    final String _sql = "SELECT * FROM SearchEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named column,
      // before any row is read.
      final int _cursorIndexOfGuidTask = CursorUtil.getColumnIndexOrThrow(_cursor, "guid_task");
      final int _cursorIndexOfIdWork = CursorUtil.getColumnIndexOrThrow(_cursor, "id_work");
      final int _cursorIndexOfIdField = CursorUtil.getColumnIndexOrThrow(_cursor, "id_field");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfSearchSourceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFieldCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "field_caption");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "value_string");
      final int _cursorIndexOfStringListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "string_list_json");
      final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEntity _item;
        _item = new SearchEntity();
        final UUID _tmpGuid_task;
        if (_cursor.isNull(_cursorIndexOfGuidTask)) {
          _tmpGuid_task = null;
        } else {
          _tmpGuid_task = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfGuidTask));
        }
        _item.setGuid_task(_tmpGuid_task);
        final Integer _tmpId_work;
        if (_cursor.isNull(_cursorIndexOfIdWork)) {
          _tmpId_work = null;
        } else {
          _tmpId_work = _cursor.getInt(_cursorIndexOfIdWork);
        }
        _item.setId_work(_tmpId_work);
        final Long _tmpId_field;
        if (_cursor.isNull(_cursorIndexOfIdField)) {
          _tmpId_field = null;
        } else {
          _tmpId_field = _cursor.getLong(_cursorIndexOfIdField);
        }
        _item.setId_field(_tmpId_field);
        final Integer _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        _item.setIdx(_tmpIdx);
        final SearchSourceTypes _tmpSearchSourceTypes;
        // The type column is passed straight to the converter: NULL gives null, and text the
        // converter does not list throws.
        _tmpSearchSourceTypes = __SearchSourceTypes_stringToEnum(_cursor.getString(_cursorIndexOfSearchSourceTypes));
        _item.setSearchSourceTypes(_tmpSearchSourceTypes);
        final String _tmpField_caption;
        if (_cursor.isNull(_cursorIndexOfFieldCaption)) {
          _tmpField_caption = null;
        } else {
          _tmpField_caption = _cursor.getString(_cursorIndexOfFieldCaption);
        }
        _item.setField_caption(_tmpField_caption);
        final String _tmpValue_string;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValue_string = null;
        } else {
          _tmpValue_string = _cursor.getString(_cursorIndexOfValueString);
        }
        _item.setValue_string(_tmpValue_string);
        final String _tmpString_list_json;
        if (_cursor.isNull(_cursorIndexOfStringListJson)) {
          _tmpString_list_json = null;
        } else {
          _tmpString_list_json = _cursor.getString(_cursorIndexOfStringListJson);
        }
        _item.setString_list_json(_tmpString_list_json);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This class uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each listed constant to its exact name, the same text that stringToEnum accepts, so a
  // write and a read round-trip. null gives null. Any constant not listed here throws
  // IllegalArgumentException, which fails the insert.
  private String __SearchSourceTypes_enumToString(final SearchSourceTypes _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case STRING: return "STRING";
      case LINK: return "LINK";
      case INT: return "INT";
      case DOUBLE: return "DOUBLE";
      case DATETIME: return "DATETIME";
      case LIST: return "LIST";
      case MULTISELECT: return "MULTISELECT";
      case GROUPBOX: return "GROUPBOX";
      case CHECKBOX: return "CHECKBOX";
      case LABEL: return "LABEL";
      case CONFIRM: return "CONFIRM";
      case PAYCUSTOM: return "PAYCUSTOM";
      case GROUP_BOX_EXTENDED: return "GROUP_BOX_EXTENDED";
      case GROUP_CHECKBOX_EXTENDED: return "GROUP_CHECKBOX_EXTENDED";
      case LIST_EXTENDED: return "LIST_EXTENDED";
      case UNKNOWN: return "UNKNOWN";
      case CONTACTNAME: return "CONTACTNAME";
      case CONTACTPHONE: return "CONTACTPHONE";
      case CAPTION: return "CAPTION";
      case CLIENT: return "CLIENT";
      case CONTACTEMAIL: return "CONTACTEMAIL";
      case COMMENT: return "COMMENT";
      case TASK_CODE: return "TASK_CODE";
      case CONTACTADDR: return "CONTACTADDR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverses enumToString by exact, case-sensitive match on the constant name. null gives null,
  // and any other text, including different letter case, throws IllegalArgumentException.
  private SearchSourceTypes __SearchSourceTypes_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "STRING": return SearchSourceTypes.STRING;
      case "LINK": return SearchSourceTypes.LINK;
      case "INT": return SearchSourceTypes.INT;
      case "DOUBLE": return SearchSourceTypes.DOUBLE;
      case "DATETIME": return SearchSourceTypes.DATETIME;
      case "LIST": return SearchSourceTypes.LIST;
      case "MULTISELECT": return SearchSourceTypes.MULTISELECT;
      case "GROUPBOX": return SearchSourceTypes.GROUPBOX;
      case "CHECKBOX": return SearchSourceTypes.CHECKBOX;
      case "LABEL": return SearchSourceTypes.LABEL;
      case "CONFIRM": return SearchSourceTypes.CONFIRM;
      case "PAYCUSTOM": return SearchSourceTypes.PAYCUSTOM;
      case "GROUP_BOX_EXTENDED": return SearchSourceTypes.GROUP_BOX_EXTENDED;
      case "GROUP_CHECKBOX_EXTENDED": return SearchSourceTypes.GROUP_CHECKBOX_EXTENDED;
      case "LIST_EXTENDED": return SearchSourceTypes.LIST_EXTENDED;
      case "UNKNOWN": return SearchSourceTypes.UNKNOWN;
      case "CONTACTNAME": return SearchSourceTypes.CONTACTNAME;
      case "CONTACTPHONE": return SearchSourceTypes.CONTACTPHONE;
      case "CAPTION": return SearchSourceTypes.CAPTION;
      case "CLIENT": return SearchSourceTypes.CLIENT;
      case "CONTACTEMAIL": return SearchSourceTypes.CONTACTEMAIL;
      case "COMMENT": return SearchSourceTypes.COMMENT;
      case "TASK_CODE": return SearchSourceTypes.TASK_CODE;
      case "CONTACTADDR": return SearchSourceTypes.CONTACTADDR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }
}
