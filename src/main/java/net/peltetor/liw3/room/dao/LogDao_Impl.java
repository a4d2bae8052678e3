/*
 * Writes, reads and clears rows of LOG_TABLE through Room. Inserts go through one adapter using
 * INSERT OR IGNORE, so a row whose id already exists is skipped without error. Clearing uses a
 * reusable DELETE statement, and syncSelect loads every row into LogEntity objects. Each write
 * runs in its own transaction on the shared RoomDatabase, and every method first asserts it is not
 * inside a suspending transaction.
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

import net.peltetor.liw3.room.entity.LogEntity;

@SuppressWarnings("unchecked")
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    /**
     * Shared by both syncinsert overloads, so both follow the same OR IGNORE and nullif rules.
     */
    private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

    /**
     * Compiled once. syncclear acquires it and releases it in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfSyncclear;

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example,
                // id 0 inserts a new row, while id 5 leaves an existing row 5 as it is.
                return "INSERT OR IGNORE INTO `LOG_TABLE` (`id`,`typ`,`funct`,`txt`,`ts`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntity value) {
                // The id is always bound as a long. The value 0 is the one the nullif in the query
                // turns into a fresh rowid.
                stmt.bindLong(1, value.getId());
                if (value.getTyp() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTyp());
                }
                if (value.getFunct() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFunct());
                }
                if (value.getTxt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTxt());
                }
                // The entity's time goes into the ts column. It is a primitive, so it is never
                // NULL.
                stmt.bindLong(5, value.getTime());
            }
        };
        this.__preparedStmtOfSyncclear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LOG_TABLE";
                return _query;
            }
        };
    }

    /**
     * Inserts one entry. If its nonzero id already exists, the table stays unchanged and the
     * caller is not told.
     */
    @Override
    public void syncinsert(final LogEntity value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogEntity.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the list in one transaction. Conflicting rows are skipped one by one and the rest
     * are still committed. An empty list commits nothing.
     */
    @Override
    public void syncinsert(final List<? extends LogEntity> value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogEntity.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row of LOG_TABLE. The count from executeUpdateDelete is not returned.
     */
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

    /**
     * Loads the whole table into memory in one list, or an empty list if the table is empty. With
     * no ORDER BY, the row order is whatever SQLite returns.
     */
    @Override
    public List<LogEntity> syncSelect() {
        final String _sql = "SELECT * FROM LOG_TABLE";
        // The 0 means the query takes no bound parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "typ");
            final int _cursorIndexOfFunct = CursorUtil.getColumnIndexOrThrow(_cursor, "funct");
            final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
            // The Java time property maps to the column named ts, not "time".
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LogEntity _item;
                _item = new LogEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTyp;
                if (_cursor.isNull(_cursorIndexOfTyp)) {
                    _tmpTyp = null;
                } else {
                    _tmpTyp = _cursor.getString(_cursorIndexOfTyp);
                }
                _item.setTyp(_tmpTyp);
                final String _tmpFunct;
                if (_cursor.isNull(_cursorIndexOfFunct)) {
                    _tmpFunct = null;
                } else {
                    _tmpFunct = _cursor.getString(_cursorIndexOfFunct);
                }
                _item.setFunct(_tmpFunct);
                final String _tmpTxt;
                if (_cursor.isNull(_cursorIndexOfTxt)) {
                    _tmpTxt = null;
                } else {
                    _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
                }
                _item.setTxt(_tmpTxt);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor, then releases the query object, even if reading a row threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every LogEntity column is a plain string or number that needs
     * no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
