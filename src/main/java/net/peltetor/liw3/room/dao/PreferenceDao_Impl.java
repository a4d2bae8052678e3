/*
 * Implements PreferenceDao over the PreferenceData table, where each row holds a type, a numeric
 * version and a data string. syncInsertPref writes one row with INSERT OR REPLACE inside a
 * transaction, after asserting that no suspending transaction is open. syncSelectUserPref reads
 * back every row whose type is the literal UserEntity and builds each result through
 * PreferenceData setters.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.peltetor.liw3.room.entity.PreferenceData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDao_Impl implements PreferenceDao {
  private final RoomDatabase db;

  // Binds type, version and data to placeholders 1 to 3, replacing any row that would break a
  // uniqueness constraint.
  private final EntityInsertionAdapter<PreferenceData> __insertionAdapterOfPreferenceData;

  public PreferenceDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPreferenceData = new EntityInsertionAdapter<PreferenceData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PreferenceData` (`type`,`version`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreferenceData value) {
        // A null type or data value is stored as NULL.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        // The version is bound as a double and read back with getDouble.
        stmt.bindDouble(2, value.getVersion());
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
  }

  @Override
  public void syncInsertPref(final PreferenceData preferenceData) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The insert commits only if setTransactionSuccessful is reached; otherwise endTransaction
      // rolls it back.
      __insertionAdapterOfPreferenceData.insert(preferenceData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<PreferenceData> syncSelectUserPref() {
    // The type filter is a fixed literal, so the query has no placeholders and acquire gets a
    // count of 0.
    final String _sql = "SELECT * FROM PreferenceData WHERE type = 'UserEntity'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Returns an empty list when no row has that type.
      final List<PreferenceData> _result = new ArrayList<PreferenceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PreferenceData _item;
        _item = new PreferenceData();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _item.setVersion(_cursor.getDouble(_cursorIndexOfVersion));
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
