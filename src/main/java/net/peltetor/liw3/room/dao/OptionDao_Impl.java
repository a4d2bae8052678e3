/*
 * Implements OptionDao on a Room database, storing string options in the OptionEntity table, each
 * row holding a part, a key, a value and a type. Writes go through one insertion adapter or three
 * reusable delete statements, and each write runs in its own transaction. Before any work, each
 * method asserts that no suspending transaction is open. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and map every cursor row to a new OptionEntity. Every acquired statement or
 * query is released in a finally block, so the next call can reuse it even after an exception.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.peltetor.liw3.room.entity.OptionEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionDao_Impl implements OptionDao {
  // Database that every statement and query below runs against; its transactions wrap each write.
  private final RoomDatabase db;

  // Writes all four columns of an OptionEntity. With INSERT OR REPLACE, a row that would break a
  // uniqueness constraint replaces the existing row instead of aborting the insert.
  private final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity;

  // Compiled once and shared across calls; every acquire must be paired with a release, which
  // deleteOptionsPart does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOptionsPart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOption;

  private final SharedSQLiteStatement __preparedStmtOfClearOptions;

  public OptionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfOptionEntity = new EntityInsertionAdapter<OptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 map to part, key, val and type in that order, so bind() must use the
        // same indices.
        return "INSERT OR REPLACE INTO `OptionEntity` (`part`,`key`,`val`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptionEntity value) {
        // A null field is bound as SQL NULL rather than passed to bindString, so the stored column
        // becomes NULL.
        if (value.getPart() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPart());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteOptionsPart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OptionEntity WHERE part = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // key is wrapped in brackets because KEY is an SQL keyword in SQLite; the bracket quoting
        // makes it read as a column name.
        final String _query = "DELETE FROM OptionEntity WHERE part = ? AND [key] = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is true for every row, so the whole table is emptied.
        final String _query = "DELETE FROM OptionEntity WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOptionList(final List<OptionEntity> optionList) {
    // Rejects the call if a suspending transaction is open, because this method opens a blocking
    // transaction of its own.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // All inserts share one transaction, so either every element is written or, on an exception,
      // none are. The returned list holds one row id per input element, in input order.
      final List<Long> _result = this.__insertionAdapterOfOptionEntity.insertAndReturnIdsList(optionList);
      // Without this mark, endTransaction rolls back. An exception skips this line, so the finally
      // block discards the partial work.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insertOption(final OptionEntity optionEntity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = this.__insertionAdapterOfOptionEntity.insertAndReturnId(optionEntity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteOptionsPart(final String part) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOptionsPart.acquire();
    int _argIndex = 1;
    // A null part is bound as NULL, and NULL = NULL is never true in SQL, so this case deletes no
    // rows.
    if (part == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, part);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // The statement is released only after the transaction ends, so it returns to the shared
      // slot even when execution threw.
      this.__preparedStmtOfDeleteOptionsPart.release(_stmt);
    }
  }

  @Override
  public void deleteOption(final String part, final String key) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOption.acquire();
    int _argIndex = 1;
    if (part == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, part);
    }
    // key fills the second placeholder, matching the order part, key in the query text.
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteOption.release(_stmt);
    }
  }

  @Override
  public void clearOptions() {
    this.db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so it runs as acquired.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearOptions.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfClearOptions.release(_stmt);
    }
  }

  @Override
  public List<OptionEntity> selectOptionList(final String part) {
    final String _sql = "SELECT * FROM OptionEntity WHERE part = ?";
    // The second argument is the placeholder count. The query comes from a pool and is handed back
    // by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (part == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, part);
    }
    this.db.assertNotSuspendingTransaction();
    // false means the cursor is read directly without first copying it; no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized to the row count; when no row matches, the result is an empty list, never null.
      final List<OptionEntity> _result = new ArrayList<OptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OptionEntity _item;
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpVal;
        if (_cursor.isNull(_cursorIndexOfVal)) {
          _tmpVal = null;
        } else {
          _tmpVal = _cursor.getString(_cursorIndexOfVal);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Constructor arguments follow the order part, key, val, type.
        _item = new OptionEntity(_tmpPart,_tmpKey,_tmpVal,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OptionEntity selectOption(final String part, final String key) {
    final String _sql = "SELECT * FROM OptionEntity WHERE part = ? AND [key] = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (part == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, part);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final OptionEntity _result;
      // Only the first row is read. When no row matches both part and key, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpVal;
        if (_cursor.isNull(_cursorIndexOfVal)) {
          _tmpVal = null;
        } else {
          _tmpVal = _cursor.getString(_cursorIndexOfVal);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result = new OptionEntity(_tmpPart,_tmpKey,_tmpVal,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
