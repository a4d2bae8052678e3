/*
 * Maps RouteEntity objects to rows of ROUTE_TABLE and back, working against the RoomDatabase
 * passed to the constructor. Writes go through one insertion adapter that binds 23 columns in a
 * fixed order, and through two reusable delete statements built in the constructor. Each write
 * runs in its own transaction, which commits only if the statement finishes without throwing.
 * Reads run a query, find each column by name, and copy every column into a new RouteEntity; the
 * embedded WorkTime is rebuilt from the start and end columns, and the operation enum from its
 * stored name through the two private converters at the bottom. Every query and delete method is
 * blocking, and it frees its cursor, query or pooled statement in a finally block.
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

import net.peltetor.liw3.connComon.enums.BaseOperation;
import net.peltetor.liw3.room.converters.RoomTypeConverter;
import net.peltetor.liw3.room.entity.RouteEntity;
import net.peltetor.liw3.room.entity.emb.WorkTime;

/**
 * Holds only the database and three statement helpers. All of them are created once in the
 * constructor and never reassigned, so a single instance serves every call for as long as the
 * database is used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
    // Database that every query, transaction and statement helper here runs against. The
    // constructor hands this same instance to each helper so they all share its connection and
    // transactions.
    private final RoomDatabase __db;

    // Writes one entity or a list of entities with the INSERT OR REPLACE statement below. Its bind
    // method decides which value lands in which column.
    private final EntityInsertionAdapter<RouteEntity> __insertionAdapterOfRouteEntity;

    // Delete-by-id statement. It is taken with acquire and handed back with release on each call,
    // so the compiled statement is reused instead of being rebuilt every time.
    private final SharedSQLiteStatement __preparedStmtOfSyncdeleteById;

    // Delete statement that keeps only one user's routes. It is pooled the same way as the
    // delete-by-id statement.
    private final SharedSQLiteStatement __preparedStmtOfSyncDeleteLostRoutes;

    // Builds the three helpers against the given database. Their SQL text is fixed here, and every
    // public method relies on these exact column names and placeholder positions.
    public RouteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRouteEntity = new EntityInsertionAdapter<RouteEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary-key constraint get
                // deleted and replaced by the new one, so syncinsert acts as an upsert. The order
                // of the column list fixes placeholder numbers 1 to 23, which bind must follow
                // exactly; adding or moving a column means renumbering every bind call after it.
                return "INSERT OR REPLACE INTO `ROUTE_TABLE` (`id`,`ts`,`sending_status`,`tim_id`,`user_id`,`agent_id`,`work_status`,`operation`,`name`,`category_id`,`num_rout`,`num_point`,`mass`,`volume`,`pickup_mass`,`pickup_volume`,`length`,`stock1_id`,`stock2_id`,`changed`,`route_type`,`start`,`end`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RouteEntity value) {
                // UUIDs are stored as blobs via UUIDUtil, and the read paths turn them back with
                // convertByteToUUID. A null id is written as SQL NULL instead of being converted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
                }
                // The property named last operation time lives in the column ts. The read paths
                // look up ts and pass it to setLastOperationTime, so the two names must be changed
                // together.
                stmt.bindLong(2, value.getLastOperationTime());
                // The sending status is stored as an integer produced by RoomTypeConverter. Reads
                // turn it back with the matching toSendingStatus, so the two converter methods
                // must stay inverse to each other.
                stmt.bindLong(3, RoomTypeConverter.INSTANCE.fromSendingStatus(value.getSendingStatus()));
                // A primitive int, so this column is never written as NULL, unlike the user and
                // agent ids next to it.
                stmt.bindLong(4, value.getId_tim());
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindBlob(5, UUIDUtil.convertUUIDToByte(value.getUserId()));
                }
                // The agent id is a nullable Integer. A null is kept as SQL NULL, and the read
                // paths check isNull before calling getInt, so null survives the round trip
                // instead of turning into 0.
                if (value.getAgentId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getAgentId());
                }
                stmt.bindLong(7, value.getWorkStatus());
                // The operation is stored as its constant's name, for example CHANGE becomes the
                // text "CHANGE". This is done by baseOperationToString, which throws on any
                // constant it does not list.
                if (value.getOp() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, RouteDao_Impl.this.baseOperationToString(value.getOp()));
                }
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                // Placeholders 10 to 19 carry primitive values and are never NULL: int properties
                // are widened to long, and mass, volume and the pickup values are bound as
                // doubles.
                stmt.bindLong(10, value.getCategoryId());
                stmt.bindLong(11, value.getNumRout());
                stmt.bindLong(12, value.getNumPoint());
                stmt.bindDouble(13, value.getMass());
                stmt.bindDouble(14, value.getVolume());
                stmt.bindDouble(15, value.getPickupMass());
                stmt.bindDouble(16, value.getPickupVolume());
                stmt.bindLong(17, value.getLength());
                stmt.bindLong(18, value.getStock1Id());
                stmt.bindLong(19, value.getStock2Id());
                final int _tmp;
                // A boolean has no SQL type here, so true is stored as 1 and false as 0. The reads
                // treat any nonzero value as true.
                _tmp = value.getChanged() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                stmt.bindLong(21, value.getRouteType());
                // The embedded WorkTime is spread over the start and end columns at placeholders
                // 22 and 23. A null WorkTime writes NULL into both, which is exactly the case the
                // read paths turn back into a null WorkTime.
                final WorkTime _tmpTim = value.getTime();
                if (_tmpTim != null) {
                    stmt.bindLong(22, _tmpTim.getStart());
                    stmt.bindLong(23, _tmpTim.getEnd());
                } else {
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }
            }
        };
        // Removes the row whose id blob matches. If the parameter is bound to NULL, "id = NULL" is
        // never true in SQL, so nothing is deleted.
        this.__preparedStmtOfSyncdeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ROUTE_TABLE WHERE id = ?";
                return _query;
            }
        };
        // Deletes every route that belongs to a different user than the given one. Rows whose
        // user_id is NULL are kept, because comparing NULL with != never yields true; a NULL
        // argument likewise deletes nothing.
        this.__preparedStmtOfSyncDeleteLostRoutes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ROUTE_TABLE WHERE user_id != ?";
                return _query;
            }
        };
    }

    // Inserts or replaces one route and commits it in its own transaction.
    @Override
    public void syncinsert(final RouteEntity value) {
        // Room's guard that rejects this blocking call when it is made inside a coroutine-based
        // transaction. Every method here checks it before touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful is reached only if the insert returned normally. If the insert
        // throws, endTransaction in the finally block rolls it back, and the exception still
        // reaches the caller.
        try {
            __insertionAdapterOfRouteEntity.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes the whole list in one transaction. If any element fails, none of the list is kept. An
    // empty list inserts nothing and commits an empty transaction.
    @Override
    public void syncinsert(final List<RouteEntity> value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRouteEntity.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows were deleted: 1 when the id exists, 0 when it does not or when id is
    // null.
    @Override
    public int syncdeleteById(final UUID id) {
        __db.assertNotSuspendingTransaction();
        // The pooled statement is taken before the value is bound. It is handed back only after
        // endTransaction, in the finally block, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSyncdeleteById.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows. The value is captured
            // before the commit is marked, and it is returned only after the finally block has
            // ended the transaction.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfSyncdeleteById.release(_stmt);
        }
    }

    // Deletes the routes of every user except user_id and returns the count. For example, rows
    // owned by users A, A and B, with a call for A, remove B's row and return 1.
    @Override
    public int syncDeleteLostRoutes(final UUID user_id) {
        __db.assertNotSuspendingTransaction();
        // Uses the same acquire, bind, transaction and release order as syncdeleteById, with its
        // own pooled statement, so the two deletes never share a bound parameter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSyncDeleteLostRoutes.acquire();
        if (user_id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(user_id));
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfSyncDeleteLostRoutes.release(_stmt);
        }
    }

    // Loads every row of ROUTE_TABLE in the cursor's order. An empty table gives an empty list,
    // not null.
    @Override
    public List<RouteEntity> syncSelectAll() {
        final String _sql = "SELECT * FROM ROUTE_TABLE";
        // The query has no placeholders, so it is acquired with an argument count of 0. It is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query and opens a cursor over all rows. The cursor must be closed in the
        // finally block below even if the mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name rather than by position because the query uses SELECT *.
            // A missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
            final int _cursorIndexOfId_tim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
            final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "work_status");
            final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfNumRout = CursorUtil.getColumnIndexOrThrow(_cursor, "num_rout");
            final int _cursorIndexOfNumPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "num_point");
            final int _cursorIndexOfMass = CursorUtil.getColumnIndexOrThrow(_cursor, "mass");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPickupMass = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_mass");
            final int _cursorIndexOfPickupVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_volume");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStock1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock1_id");
            final int _cursorIndexOfStock2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock2_id");
            final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            // The cursor's row count is used as the starting capacity, so the list does not have
            // to grow while rows are added.
            final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkTime _tmpTim;
                // WorkTime is null only when both start and end are NULL, which matches what bind
                // writes for a null WorkTime. If only one of them is NULL, a WorkTime is still
                // built and the NULL column is read with getLong.
                if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                    _tmpTim = null;
                } else {
                    _tmpTim = new WorkTime();
                    _tmpTim.setStart(_cursor.getLong(_cursorIndexOfStart));
                    _tmpTim.setEnd(_cursor.getLong(_cursorIndexOfEnd));
                }
                // A fresh entity is filled field by field through setters. Every column read here
                // mirrors one placeholder in the insertion adapter's bind.
                final RouteEntity _item = new RouteEntity();
                final UUID _tmpId;
                // A NULL id stays null; otherwise the 16-byte blob written by convertUUIDToByte is
                // turned back into a UUID.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                }
                _item.setId(_tmpId);
                final long _tmpLastOperationTime;
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _item.setLastOperationTime(_tmpLastOperationTime);
                final int _tmpSendingStatus;
                _tmpSendingStatus = _cursor.getInt(_cursorIndexOfSendingStatus);
                // The stored integer goes back through RoomTypeConverter so the entity gets the
                // same sending status that was written.
                _item.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_tmpSendingStatus));
                final int _tmpId_tim;
                _tmpId_tim = _cursor.getInt(_cursorIndexOfId_tim);
                _item.setId_tim(_tmpId_tim);
                final UUID _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserId));
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpAgentId;
                // isNull is checked first because getInt cannot report NULL. Without this check a
                // missing agent id would come back as a number instead of null.
                if (_cursor.isNull(_cursorIndexOfAgentId)) {
                    _tmpAgentId = null;
                } else {
                    _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
                }
                _item.setAgentId(_tmpAgentId);
                final int _tmpWorkStatus;
                _tmpWorkStatus = _cursor.getInt(_cursorIndexOfWorkStatus);
                _item.setWorkStatus(_tmpWorkStatus);
                final String _tmpOp;
                // getString returns null for a NULL column, and baseOperationFromString passes
                // null straight through. An unrecognised stored name, however, throws and aborts
                // the whole read.
                _tmpOp = _cursor.getString(_cursorIndexOfOp);
                _item.setOp(RouteDao_Impl.this.baseOperationFromString(_tmpOp));
                final String _tmpName;
                // The name is the only plain text column; it is read as null when the column holds
                // NULL.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final int _tmpNumRout;
                _tmpNumRout = _cursor.getInt(_cursorIndexOfNumRout);
                _item.setNumRout(_tmpNumRout);
                final int _tmpNumPoint;
                _tmpNumPoint = _cursor.getInt(_cursorIndexOfNumPoint);
                _item.setNumPoint(_tmpNumPoint);
                final double _tmpMass;
                _tmpMass = _cursor.getDouble(_cursorIndexOfMass);
                _item.setMass(_tmpMass);
                final double _tmpVolume;
                _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
                _item.setVolume(_tmpVolume);
                final double _tmpPickupMass;
                _tmpPickupMass = _cursor.getDouble(_cursorIndexOfPickupMass);
                _item.setPickupMass(_tmpPickupMass);
                final double _tmpPickupVolume;
                _tmpPickupVolume = _cursor.getDouble(_cursorIndexOfPickupVolume);
                _item.setPickupVolume(_tmpPickupVolume);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                _item.setLength(_tmpLength);
                final int _tmpStock1Id;
                _tmpStock1Id = _cursor.getInt(_cursorIndexOfStock1Id);
                _item.setStock1Id(_tmpStock1Id);
                final int _tmpStock2Id;
                _tmpStock2Id = _cursor.getInt(_cursorIndexOfStock2Id);
                _item.setStock2Id(_tmpStock2Id);
                final boolean _tmpChanged;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChanged);
                // Any nonzero stored value becomes true. For example, 1 and 2 both give true, and
                // only 0 gives false.
                _tmpChanged = _tmp != 0;
                _item.setChanged(_tmpChanged);
                final int _tmpRouteType;
                _tmpRouteType = _cursor.getInt(_cursorIndexOfRouteType);
                _item.setRouteType(_tmpRouteType);
                // The WorkTime built before the entity is attached last. It can still be null, as
                // described where it is built.
                _item.setTime(_tmpTim);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen whether mapping succeeds or
            // throws, so every later query can reuse the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the user's routes whose time span overlaps the range from start to end, using the
    // same row mapping as syncSelectAll.
    @Override
    public List<RouteEntity> selectByDate_sync(final long start, final long end, final UUID user_id) {
        // end is a SQL keyword, so it is wrapped in brackets. The test is a strict overlap: for
        // start 100 and end 200, a row spanning 150 to 300 matches, while one spanning 200 to 250
        // does not because 200 < 200 is false.
        final String _sql = "SELECT * FROM ROUTE_TABLE WHERE start < ? AND [end] > ? AND user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The placeholders are bound in SQL order, not argument order: placeholder 1 compares
        // against the row's start, so it receives the method's end, and placeholder 2 receives the
        // method's start.
        _statement.bindLong(1, end);
        _statement.bindLong(2, start);
        // With a NULL user id, "user_id = NULL" is never true, so the result is an empty list.
        if (user_id == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindBlob(3, UUIDUtil.convertUUIDToByte(user_id));
        }
        __db.assertNotSuspendingTransaction();
        // From here on, the column lookup, per-row mapping and cleanup are the same as in
        // syncSelectAll; a change to one copy has to be made in all four read methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
            final int _cursorIndexOfId_tim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
            final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "work_status");
            final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfNumRout = CursorUtil.getColumnIndexOrThrow(_cursor, "num_rout");
            final int _cursorIndexOfNumPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "num_point");
            final int _cursorIndexOfMass = CursorUtil.getColumnIndexOrThrow(_cursor, "mass");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPickupMass = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_mass");
            final int _cursorIndexOfPickupVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_volume");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStock1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock1_id");
            final int _cursorIndexOfStock2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock2_id");
            final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
            // Each row that passed the date and user filter is mapped exactly as in syncSelectAll.
            while (_cursor.moveToNext()) {
                final WorkTime _tmpTim;
                if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                    _tmpTim = null;
                } else {
                    _tmpTim = new WorkTime();
                    _tmpTim.setStart(_cursor.getLong(_cursorIndexOfStart));
                    _tmpTim.setEnd(_cursor.getLong(_cursorIndexOfEnd));
                }
                final RouteEntity _item = new RouteEntity();
                final UUID _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                }
                _item.setId(_tmpId);
                final long _tmpLastOperationTime;
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _item.setLastOperationTime(_tmpLastOperationTime);
                final int _tmpSendingStatus;
                _tmpSendingStatus = _cursor.getInt(_cursorIndexOfSendingStatus);
                _item.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_tmpSendingStatus));
                final int _tmpId_tim;
                _tmpId_tim = _cursor.getInt(_cursorIndexOfId_tim);
                _item.setId_tim(_tmpId_tim);
                final UUID _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserId));
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpAgentId;
                if (_cursor.isNull(_cursorIndexOfAgentId)) {
                    _tmpAgentId = null;
                } else {
                    _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
                }
                _item.setAgentId(_tmpAgentId);
                final int _tmpWorkStatus;
                _tmpWorkStatus = _cursor.getInt(_cursorIndexOfWorkStatus);
                _item.setWorkStatus(_tmpWorkStatus);
                final String _tmpOp;
                _tmpOp = _cursor.getString(_cursorIndexOfOp);
                _item.setOp(RouteDao_Impl.this.baseOperationFromString(_tmpOp));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final int _tmpNumRout;
                _tmpNumRout = _cursor.getInt(_cursorIndexOfNumRout);
                _item.setNumRout(_tmpNumRout);
                final int _tmpNumPoint;
                _tmpNumPoint = _cursor.getInt(_cursorIndexOfNumPoint);
                _item.setNumPoint(_tmpNumPoint);
                final double _tmpMass;
                _tmpMass = _cursor.getDouble(_cursorIndexOfMass);
                _item.setMass(_tmpMass);
                final double _tmpVolume;
                _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
                _item.setVolume(_tmpVolume);
                final double _tmpPickupMass;
                _tmpPickupMass = _cursor.getDouble(_cursorIndexOfPickupMass);
                _item.setPickupMass(_tmpPickupMass);
                final double _tmpPickupVolume;
                _tmpPickupVolume = _cursor.getDouble(_cursorIndexOfPickupVolume);
                _item.setPickupVolume(_tmpPickupVolume);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                _item.setLength(_tmpLength);
                final int _tmpStock1Id;
                _tmpStock1Id = _cursor.getInt(_cursorIndexOfStock1Id);
                _item.setStock1Id(_tmpStock1Id);
                final int _tmpStock2Id;
                _tmpStock2Id = _cursor.getInt(_cursorIndexOfStock2Id);
                _item.setStock2Id(_tmpStock2Id);
                final boolean _tmpChanged;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChanged);
                _tmpChanged = _tmp != 0;
                _item.setChanged(_tmpChanged);
                final int _tmpRouteType;
                _tmpRouteType = _cursor.getInt(_cursorIndexOfRouteType);
                _item.setRouteType(_tmpRouteType);
                _item.setTime(_tmpTim);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a single route by its UUID. It returns null when no row matches, including when id
    // is null.
    @Override
    public RouteEntity syncgetRoutById(final UUID id) {
        // In SQLite, == is the same as =, so this compares the id blob byte for byte with the
        // converted UUID.
        final String _sql = "SELECT * FROM ROUTE_TABLE WHERE id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
            final int _cursorIndexOfId_tim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
            final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "work_status");
            final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfNumRout = CursorUtil.getColumnIndexOrThrow(_cursor, "num_rout");
            final int _cursorIndexOfNumPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "num_point");
            final int _cursorIndexOfMass = CursorUtil.getColumnIndexOrThrow(_cursor, "mass");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPickupMass = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_mass");
            final int _cursorIndexOfPickupVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_volume");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStock1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock1_id");
            final int _cursorIndexOfStock2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock2_id");
            final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final RouteEntity _result;
            // Only the first row is mapped. If the cursor is empty, the method returns null
            // instead of throwing.
            if (_cursor.moveToFirst()) {
                final WorkTime _tmpTim;
                if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                    _tmpTim = null;
                } else {
                    _tmpTim = new WorkTime();
                    _tmpTim.setStart(_cursor.getLong(_cursorIndexOfStart));
                    _tmpTim.setEnd(_cursor.getLong(_cursorIndexOfEnd));
                }
                // The result is filled in place with the same field mapping the list reads use,
                // and the WorkTime is attached at the end.
                _result = new RouteEntity();
                final UUID _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                }
                _result.setId(_tmpId);
                final long _tmpLastOperationTime;
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _result.setLastOperationTime(_tmpLastOperationTime);
                final int _tmpSendingStatus;
                _tmpSendingStatus = _cursor.getInt(_cursorIndexOfSendingStatus);
                _result.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_tmpSendingStatus));
                final int _tmpId_tim;
                _tmpId_tim = _cursor.getInt(_cursorIndexOfId_tim);
                _result.setId_tim(_tmpId_tim);
                final UUID _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserId));
                }
                _result.setUserId(_tmpUserId);
                final Integer _tmpAgentId;
                if (_cursor.isNull(_cursorIndexOfAgentId)) {
                    _tmpAgentId = null;
                } else {
                    _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
                }
                _result.setAgentId(_tmpAgentId);
                final int _tmpWorkStatus;
                _tmpWorkStatus = _cursor.getInt(_cursorIndexOfWorkStatus);
                _result.setWorkStatus(_tmpWorkStatus);
                final String _tmpOp;
                _tmpOp = _cursor.getString(_cursorIndexOfOp);
                _result.setOp(RouteDao_Impl.this.baseOperationFromString(_tmpOp));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final int _tmpNumRout;
                _tmpNumRout = _cursor.getInt(_cursorIndexOfNumRout);
                _result.setNumRout(_tmpNumRout);
                final int _tmpNumPoint;
                _tmpNumPoint = _cursor.getInt(_cursorIndexOfNumPoint);
                _result.setNumPoint(_tmpNumPoint);
                final double _tmpMass;
                _tmpMass = _cursor.getDouble(_cursorIndexOfMass);
                _result.setMass(_tmpMass);
                final double _tmpVolume;
                _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
                _result.setVolume(_tmpVolume);
                final double _tmpPickupMass;
                _tmpPickupMass = _cursor.getDouble(_cursorIndexOfPickupMass);
                _result.setPickupMass(_tmpPickupMass);
                final double _tmpPickupVolume;
                _tmpPickupVolume = _cursor.getDouble(_cursorIndexOfPickupVolume);
                _result.setPickupVolume(_tmpPickupVolume);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                _result.setLength(_tmpLength);
                final int _tmpStock1Id;
                _tmpStock1Id = _cursor.getInt(_cursorIndexOfStock1Id);
                _result.setStock1Id(_tmpStock1Id);
                final int _tmpStock2Id;
                _tmpStock2Id = _cursor.getInt(_cursorIndexOfStock2Id);
                _result.setStock2Id(_tmpStock2Id);
                final boolean _tmpChanged;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChanged);
                _tmpChanged = _tmp != 0;
                _result.setChanged(_tmpChanged);
                final int _tmpRouteType;
                _tmpRouteType = _cursor.getInt(_cursorIndexOfRouteType);
                _result.setRouteType(_tmpRouteType);
                _result.setTime(_tmpTim);
            } else {
                // No match leaves the result null, and the finally block still closes the cursor
                // and releases the query.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a route by its tim_id integer and returns null when no row has it.
    @Override
    public RouteEntity syncgetRoutByIdTIM(final int id_tim) {
        final String _sql = "SELECT * FROM ROUTE_TABLE WHERE tim_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int is bound as a long, which matches how bind stores the tim_id column.
        _statement.bindLong(1, id_tim);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
            final int _cursorIndexOfId_tim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_id");
            final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "work_status");
            final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfNumRout = CursorUtil.getColumnIndexOrThrow(_cursor, "num_rout");
            final int _cursorIndexOfNumPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "num_point");
            final int _cursorIndexOfMass = CursorUtil.getColumnIndexOrThrow(_cursor, "mass");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPickupMass = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_mass");
            final int _cursorIndexOfPickupVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_volume");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStock1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock1_id");
            final int _cursorIndexOfStock2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "stock2_id");
            final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final RouteEntity _result;
            // If several rows share a tim_id, only the first one the cursor returns is mapped.
            // Without ORDER BY, which row comes first is not fixed.
            if (_cursor.moveToFirst()) {
                final WorkTime _tmpTim;
                if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                    _tmpTim = null;
                } else {
                    _tmpTim = new WorkTime();
                    _tmpTim.setStart(_cursor.getLong(_cursorIndexOfStart));
                    _tmpTim.setEnd(_cursor.getLong(_cursorIndexOfEnd));
                }
                _result = new RouteEntity();
                final UUID _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                }
                _result.setId(_tmpId);
                final long _tmpLastOperationTime;
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _result.setLastOperationTime(_tmpLastOperationTime);
                final int _tmpSendingStatus;
                _tmpSendingStatus = _cursor.getInt(_cursorIndexOfSendingStatus);
                _result.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_tmpSendingStatus));
                final int _tmpId_tim;
                _tmpId_tim = _cursor.getInt(_cursorIndexOfId_tim);
                _result.setId_tim(_tmpId_tim);
                final UUID _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserId));
                }
                _result.setUserId(_tmpUserId);
                final Integer _tmpAgentId;
                if (_cursor.isNull(_cursorIndexOfAgentId)) {
                    _tmpAgentId = null;
                } else {
                    _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
                }
                _result.setAgentId(_tmpAgentId);
                final int _tmpWorkStatus;
                _tmpWorkStatus = _cursor.getInt(_cursorIndexOfWorkStatus);
                _result.setWorkStatus(_tmpWorkStatus);
                final String _tmpOp;
                _tmpOp = _cursor.getString(_cursorIndexOfOp);
                _result.setOp(RouteDao_Impl.this.baseOperationFromString(_tmpOp));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final int _tmpNumRout;
                _tmpNumRout = _cursor.getInt(_cursorIndexOfNumRout);
                _result.setNumRout(_tmpNumRout);
                final int _tmpNumPoint;
                _tmpNumPoint = _cursor.getInt(_cursorIndexOfNumPoint);
                _result.setNumPoint(_tmpNumPoint);
                final double _tmpMass;
                _tmpMass = _cursor.getDouble(_cursorIndexOfMass);
                _result.setMass(_tmpMass);
                final double _tmpVolume;
                _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume);
                _result.setVolume(_tmpVolume);
                final double _tmpPickupMass;
                _tmpPickupMass = _cursor.getDouble(_cursorIndexOfPickupMass);
                _result.setPickupMass(_tmpPickupMass);
                final double _tmpPickupVolume;
                _tmpPickupVolume = _cursor.getDouble(_cursorIndexOfPickupVolume);
                _result.setPickupVolume(_tmpPickupVolume);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                _result.setLength(_tmpLength);
                final int _tmpStock1Id;
                _tmpStock1Id = _cursor.getInt(_cursorIndexOfStock1Id);
                _result.setStock1Id(_tmpStock1Id);
                final int _tmpStock2Id;
                _tmpStock2Id = _cursor.getInt(_cursorIndexOfStock2Id);
                _result.setStock2Id(_tmpStock2Id);
                final boolean _tmpChanged;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChanged);
                _tmpChanged = _tmp != 0;
                _result.setChanged(_tmpChanged);
                final int _tmpRouteType;
                _tmpRouteType = _cursor.getInt(_cursorIndexOfRouteType);
                _result.setRouteType(_tmpRouteType);
                // The WorkTime is set last, just as in the other reads, so any null handling done
                // above is kept.
                _result.setTime(_tmpTim);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports the converter classes this DAO needs supplied from outside. The list is empty
    // because RoomTypeConverter is reached through its INSTANCE and the enum is converted by the
    // private methods below.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Turns an operation constant into the text stored in the operation column. Null is checked
    // first because a switch on a null enum would throw NullPointerException.
    private String baseOperationToString(final BaseOperation _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case NONE:
                return "NONE";
            case NEW:
                return "NEW";
            case CHANGE:
                return "CHANGE";
            case DELETE:
                return "DELETE";
            // Reached by any constant not listed above, so adding a BaseOperation constant without
            // a case here makes every insert of it throw.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Inverse of baseOperationToString, used by every read path. Null maps to null before the
    // switch, because a switch on a null String throws NullPointerException.
    private BaseOperation baseOperationFromString(final String _value) {
        if (_value == null) {
            return null;
        }
        // Matching is exact and case-sensitive: "NEW" maps to NEW, while "new" or any other text
        // reaches the default branch.
        switch (_value) {
            case "NONE":
                return BaseOperation.NONE;
            case "NEW":
                return BaseOperation.NEW;
            case "CHANGE":
                return BaseOperation.CHANGE;
            case "DELETE":
                return BaseOperation.DELETE;
            default:
                // An unknown stored name throws, which aborts the whole query that was reading the
                // row instead of skipping it.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
