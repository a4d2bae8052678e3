/*
 * Stores, looks up and deletes FieldEntity rows in SQLite through Room, mapping each entity to and
 * from the seven columns of FieldEntity. The constructor builds one insertion adapter and two
 * reusable delete statements. Each write runs in its own transaction on the shared RoomDatabase.
 * Reads bind the task UUID as a byte blob and id_work, idx and id_field as integers, then turn
 * each cursor row into a new FieldEntity. The type column holds the FieldTypes constant's name as
 * text, and the two private switch methods convert it in each direction. Every method first calls
 * assertNotSuspendingTransaction, so none of them may run inside a suspending transaction.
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

import net.peltetor.liw3.connComon.enums.FieldTypes;
import net.peltetor.liw3.room.entity.FieldEntity;

@SuppressWarnings("unchecked")
public final class FieldDao_Impl implements FieldDao {
    /**
     * Database shared by the adapter, both shared statements and the queries. Every transaction in
     * this class is begun and ended on it.
     */
    private final RoomDatabase __db;

    /**
     * Used by both insert methods. Its REPLACE conflict rule means a row that clashes on a unique
     * or primary key is overwritten, not rejected.
     */
    private final EntityInsertionAdapter<FieldEntity> __insertionAdapterOfFieldEntity;

    /**
     * Compiled once and reused. Each acquire must be matched by a release, which
     * syncDeleteByTaskGuid does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfSyncDeleteByTaskGuid;

    /**
     * Reused the same way by syncDeleteLostField.
     */
    private final SharedSQLiteStatement __preparedStmtOfSyncDeleteLostField;

    public FieldDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFieldEntity = new EntityInsertionAdapter<FieldEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind: type is 1 and
                // guid is 7. OR REPLACE makes a re-synced field with the same key replace the
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `FieldEntity` (`type`,`guid_task`,`id_work`,`id_field`,`idx`,`field_data`,`guid`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FieldEntity value) {
                // A null type is stored as NULL. Otherwise the constant's name is stored, so
                // FieldTypes.PHOTO is written as "PHOTO" and read back by
                // __FieldTypes_stringToEnum.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    String _tmp;
                    _tmp = __FieldTypes_enumToString(value.getType());
                    if (_tmp == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, _tmp);
                    }
                }
                if (value.getGuidTask() == null) {
                    stmt.bindNull(2);
                } else {
                    // UUIDs are stored as blobs, not text. Lookups must bind the same blob form,
                    // as the select and delete methods do, or equality never matches.
                    final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(value.getGuidTask());
                    stmt.bindBlob(2, _tmp_1);
                }
                // idWork, idField and idx are primitives, so they are always bound as integers and
                // never as NULL.
                stmt.bindLong(3, value.getIdWork());
                stmt.bindLong(4, value.getIdField());
                stmt.bindLong(5, value.getIdx());
                if (value.getFieldData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFieldData());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(7);
                } else {
                    final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(value.getGuid());
                    stmt.bindBlob(7, _tmp_2);
                }
            }
        };
        this.__preparedStmtOfSyncDeleteByTaskGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FieldEntity WHERE guid_task = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSyncDeleteLostField = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes fields whose guid_task matches no id in TASK_TABLE. Under SQL NOT IN
                // rules, a row with NULL guid_task is kept while TASK_TABLE has rows, and nothing
                // is deleted if any id in TASK_TABLE is NULL.
                final String _query = "DELETE FROM FieldEntity WHERE guid_task not in (SELECT id FROM TASK_TABLE)";
                return _query;
            }
        };
    }

    /**
     * Inserts one field in its own transaction and returns the rowid from insertAndReturnId.
     */
    @Override
    public long syncInsertWorkField(final FieldEntity fieldEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert returns normally. If it
            // throws, endTransaction in finally rolls back.
            final long _result = __insertionAdapterOfFieldEntity.insertAndReturnId(fieldEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list goes in under one transaction, so one failing row rolls back every row in the
     * call. An empty list commits nothing.
     */
    @Override
    public void syncInsertFieldList(final List<FieldEntity> fieldEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFieldEntity.insert(fieldEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every field of one task and returns the number of rows removed. A null guid binds
     * NULL, and "guid_task = NULL" matches no row, so the result is 0.
     */
    @Override
    public int syncDeleteByTaskGuid(final UUID task_guid) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction. The shared
        // statement is then free for the next call even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteByTaskGuid.acquire();
        if (task_guid == null) {
            _stmt.bindNull(1);
        } else {
            final byte[] _tmp = UUIDUtil.convertUUIDToByte(task_guid);
            _stmt.bindBlob(1, _tmp);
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

    /**
     * Returns how many orphan rows the shared statement removed.
     */
    @Override
    public int syncDeleteLostField() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteLostField.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfSyncDeleteLostField.release(_stmt);
        }
    }

    /**
     * Returns every field for one task, work id and idx, or an empty list if none match. A null
     * guid_task binds NULL and so matches no row.
     */
    @Override
    public List<FieldEntity> selectWorkFields(final UUID guid_task, final int id_work,
            final int idx) {
        final String _sql = "SELECT * FROM FieldEntity WHERE guid_task = ? AND id_work = ? AND idx = ?";
        // The 3 is the number of ? placeholders in _sql. It must change if the WHERE clause gains
        // or loses a parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (guid_task == null) {
            _statement.bindNull(_argIndex);
        } else {
            final byte[] _tmp = UUIDUtil.convertUUIDToByte(guid_task);
            _statement.bindBlob(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, id_work);
        _argIndex = 3;
        _statement.bindLong(_argIndex, idx);
        __db.assertNotSuspendingTransaction();
        // The false and null ask for no in-memory copy of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name once before the loop. A renamed or missing column
            // throws here, before any row is read.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfGuidTask = CursorUtil.getColumnIndexOrThrow(_cursor, "guid_task");
            final int _cursorIndexOfIdWork = CursorUtil.getColumnIndexOrThrow(_cursor, "id_work");
            final int _cursorIndexOfIdField = CursorUtil.getColumnIndexOrThrow(_cursor, "id_field");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfFieldData = CursorUtil.getColumnIndexOrThrow(_cursor, "field_data");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // Presized to the cursor's row count, so the list does not grow while rows are added.
            final List<FieldEntity> _result = new ArrayList<FieldEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FieldEntity _item;
                _item = new FieldEntity();
                final FieldTypes _tmpType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // Stored text that names no FieldTypes constant throws IllegalArgumentException
                // and aborts the whole read. The finally block still closes the cursor.
                _tmpType = __FieldTypes_stringToEnum(_tmp_1);
                _item.setType(_tmpType);
                final UUID _tmpGuidTask;
                if (_cursor.isNull(_cursorIndexOfGuidTask)) {
                    _tmpGuidTask = null;
                } else {
                    final byte[] _tmp_2;
                    _tmp_2 = _cursor.getBlob(_cursorIndexOfGuidTask);
                    _tmpGuidTask = UUIDUtil.convertByteToUUID(_tmp_2);
                }
                _item.setGuidTask(_tmpGuidTask);
                final int _tmpIdWork;
                _tmpIdWork = _cursor.getInt(_cursorIndexOfIdWork);
                _item.setIdWork(_tmpIdWork);
                final long _tmpIdField;
                // id_field is read as a long, though syncSelectWorkFieldSingle binds its filter
                // from an int.
                _tmpIdField = _cursor.getLong(_cursorIndexOfIdField);
                _item.setIdField(_tmpIdField);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _item.setIdx(_tmpIdx);
                final String _tmpFieldData;
                if (_cursor.isNull(_cursorIndexOfFieldData)) {
                    _tmpFieldData = null;
                } else {
                    _tmpFieldData = _cursor.getString(_cursorIndexOfFieldData);
                }
                _item.setFieldData(_tmpFieldData);
                final UUID _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    final byte[] _tmp_3;
                    _tmp_3 = _cursor.getBlob(_cursorIndexOfGuid);
                    _tmpGuid = UUIDUtil.convertByteToUUID(_tmp_3);
                }
                _item.setGuid(_tmpGuid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on exception: the cursor is closed first, then the query object
            // is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row matching all four keys, or null if none match. With no ORDER BY, the
     * row chosen among several matches is not defined.
     */
    @Override
    public FieldEntity syncSelectWorkFieldSingle(final UUID guid_task, final int id_work, final int idx,
            final int id_field) {
        final String _sql = "SELECT * FROM FieldEntity WHERE guid_task = ? AND id_work = ? AND idx = ? AND id_field = ?";
        // Four placeholders: guid_task, id_work, idx and id_field, bound in that order below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (guid_task == null) {
            _statement.bindNull(_argIndex);
        } else {
            final byte[] _tmp = UUIDUtil.convertUUIDToByte(guid_task);
            _statement.bindBlob(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, id_work);
        _argIndex = 3;
        _statement.bindLong(_argIndex, idx);
        _argIndex = 4;
        _statement.bindLong(_argIndex, id_field);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfGuidTask = CursorUtil.getColumnIndexOrThrow(_cursor, "guid_task");
            final int _cursorIndexOfIdWork = CursorUtil.getColumnIndexOrThrow(_cursor, "id_work");
            final int _cursorIndexOfIdField = CursorUtil.getColumnIndexOrThrow(_cursor, "id_field");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfFieldData = CursorUtil.getColumnIndexOrThrow(_cursor, "field_data");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final FieldEntity _result;
            // Reads only the first row. Any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new FieldEntity();
                final FieldTypes _tmpType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = __FieldTypes_stringToEnum(_tmp_1);
                _result.setType(_tmpType);
                final UUID _tmpGuidTask;
                if (_cursor.isNull(_cursorIndexOfGuidTask)) {
                    _tmpGuidTask = null;
                } else {
                    final byte[] _tmp_2;
                    _tmp_2 = _cursor.getBlob(_cursorIndexOfGuidTask);
                    _tmpGuidTask = UUIDUtil.convertByteToUUID(_tmp_2);
                }
                _result.setGuidTask(_tmpGuidTask);
                final int _tmpIdWork;
                _tmpIdWork = _cursor.getInt(_cursorIndexOfIdWork);
                _result.setIdWork(_tmpIdWork);
                final long _tmpIdField;
                _tmpIdField = _cursor.getLong(_cursorIndexOfIdField);
                _result.setIdField(_tmpIdField);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _result.setIdx(_tmpIdx);
                final String _tmpFieldData;
                if (_cursor.isNull(_cursorIndexOfFieldData)) {
                    _tmpFieldData = null;
                } else {
                    _tmpFieldData = _cursor.getString(_cursorIndexOfFieldData);
                }
                _result.setFieldData(_tmpFieldData);
                final UUID _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    final byte[] _tmp_3;
                    _tmp_3 = _cursor.getBlob(_cursorIndexOfGuid);
                    _tmpGuid = UUIDUtil.convertByteToUUID(_tmp_3);
                }
                _result.setGuid(_tmpGuid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because the enum and UUID columns are converted inline by this class
     * and UUIDUtil.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps a FieldTypes constant to its exact name, and null to null. A constant with no case here
     * hits default and throws, so a new FieldTypes value needs a case here and in
     * __FieldTypes_stringToEnum.
     */
    private String __FieldTypes_enumToString(final FieldTypes _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UNKNOWN:
            return "UNKNOWN";
            case STRING:
            return "STRING";
            case LINK:
            return "LINK";
            case INT:
            return "INT";
            case DOUBLE:
            return "DOUBLE";
            case DATETIME:
            return "DATETIME";
            case LIST:
            return "LIST";
            case MULTISELECT:
            return "MULTISELECT";
            case GROUPBOX:
            return "GROUPBOX";
            case CHECKBOX:
            return "CHECKBOX";
            case LABEL:
            return "LABEL";
            case CONFIRM:
            return "CONFIRM";
            case PHOTO:
            return "PHOTO";
            case PAYCUSTOM:
            return "PAYCUSTOM";
            case GROUP_BOX_EXTENDED:
            return "GROUP_BOX_EXTENDED";
            case GROUP_CHECKBOX_EXTENDED:
            return "GROUP_CHECKBOX_EXTENDED";
            case LIST_EXTENDED:
            return "LIST_EXTENDED";
            case CUSTOM_PAY_TM19:
            return "CUSTOM_PAY_TM19";
            case HONEST_MARK_ALTER_PAY_TM19:
            return "HONEST_MARK_ALTER_PAY_TM19";
            case HONEST_MARK_PAY_TM19:
            return "HONEST_MARK_PAY_TM19";
            case SUM_PAY_TM19:
            return "SUM_PAY_TM19";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of __FieldTypes_enumToString. The match is exact and case-sensitive, so "PHOTO"
     * gives FieldTypes.PHOTO while "photo" throws IllegalArgumentException.
     */
    private FieldTypes __FieldTypes_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "UNKNOWN": return FieldTypes.UNKNOWN;
            case "STRING": return FieldTypes.STRING;
            case "LINK": return FieldTypes.LINK;
            case "INT": return FieldTypes.INT;
            case "DOUBLE": return FieldTypes.DOUBLE;
            case "DATETIME": return FieldTypes.DATETIME;
            case "LIST": return FieldTypes.LIST;
            case "MULTISELECT": return FieldTypes.MULTISELECT;
            case "GROUPBOX": return FieldTypes.GROUPBOX;
            case "CHECKBOX": return FieldTypes.CHECKBOX;
            case "LABEL": return FieldTypes.LABEL;
            case "CONFIRM": return FieldTypes.CONFIRM;
            case "PHOTO": return FieldTypes.PHOTO;
            case "PAYCUSTOM": return FieldTypes.PAYCUSTOM;
            case "GROUP_BOX_EXTENDED": return FieldTypes.GROUP_BOX_EXTENDED;
            case "GROUP_CHECKBOX_EXTENDED": return FieldTypes.GROUP_CHECKBOX_EXTENDED;
            case "LIST_EXTENDED": return FieldTypes.LIST_EXTENDED;
            case "CUSTOM_PAY_TM19": return FieldTypes.CUSTOM_PAY_TM19;
            case "HONEST_MARK_ALTER_PAY_TM19": return FieldTypes.HONEST_MARK_ALTER_PAY_TM19;
            case "HONEST_MARK_PAY_TM19": return FieldTypes.HONEST_MARK_PAY_TM19;
            case "SUM_PAY_TM19": return FieldTypes.SUM_PAY_TM19;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
