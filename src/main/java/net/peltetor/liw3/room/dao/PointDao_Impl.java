/*
 * Implements PointDao over POINT_TABLE, which stores location fixes per agent UUID along with
 * time, coordinates, motion, accuracy, provider, a send status and battery data. Points are
 * written with INSERT OR REPLACE. They are read back either as the agent's newest point or as its
 * status-0 points in time order. A list of times can be given a new status in one update. Rows
 * with status 1 that are older than a given time are deleted. UUIDs are stored as byte blobs
 * through UUIDUtil, and the status enum as an integer through RoomTypeConverter, so every read,
 * write and lookup uses the same conversions. Each write runs in its own transaction after
 * asserting that no suspending transaction is open.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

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

import net.peltetor.liw3.room.converters.RoomTypeConverter;
import net.peltetor.liw3.room.entity.PointEntity;
import net.peltetor.liw3.service.geo.GeoConst;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointDao_Impl implements PointDao {
  private final RoomDatabase db;

  // Writes all 13 columns of a PointEntity, replacing any row that would break a uniqueness
  // constraint.
  private final EntityInsertionAdapter<PointEntity> __insertionAdapterOfPointEntity;

  // Shared delete statement; deleteSendPoint acquires it and releases it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSendPoint;

  public PointDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPointEntity = new EntityInsertionAdapter<PointEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `POINT_TABLE` (`tim`,`guid_agent`,`lat_y`,`lon_x`,`altitude`,`speed`,`bearing`,`horizontalAccuracyMeters`,`sat`,`provider`,`status`,`battery_level`,`battery_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointEntity value) {
        // Placeholders 1 to 13 follow the column list of the INSERT. Primitive fields are bound
        // directly; only the UUID and the provider can be null.
        stmt.bindLong(1, value.getTim());
        if (value.getGuid_agent() == null) {
          stmt.bindNull(2);
        } else {
          // The UUID is stored as a byte-array blob, so every lookup by agent must bind the same
          // converted form to match.
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getGuid_agent()));
        }
        stmt.bindDouble(3, value.getLat_y());
        stmt.bindDouble(4, value.getLon_x());
        stmt.bindDouble(5, value.getAltitude());
        stmt.bindDouble(6, value.getSpeed());
        stmt.bindDouble(7, value.getBearing());
        // The value from getAccuracy goes into the horizontalAccuracyMeters column.
        stmt.bindDouble(8, value.getAccuracy());
        stmt.bindLong(9, value.getSat());
        if (value.getProvider() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvider());
        }
        // The enum is stored as its converted integer; the delete and the sending query compare
        // this column with 1 and 0.
        stmt.bindLong(11, RoomTypeConverter.INSTANCE.fromEnum(value.getStatus()));
        stmt.bindDouble(12, value.getBatteryLevel());
        stmt.bindLong(13, value.getBatteryStatus());
      }
    };
    this.__preparedStmtOfDeleteSendPoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows with status 1 for one agent whose tim is strictly below the bound
        // limit. For example, with a limit of 1000 a point at tim 999 is removed and one at tim
        // 1000 stays.
        final String _query = "DELETE FROM POINT_TABLE WHERE status = 1 AND guid_agent = ? AND tim<?";
        return _query;
      }
    };
  }

  @Override
  public void syncInsert(final PointEntity pointEntity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Inserts inside the transaction and discards the row id.
      __insertionAdapterOfPointEntity.insert(pointEntity);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteSendPoint(final UUID uid, final long last_tim) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSendPoint.acquire();
    int _argIndex = 1;
    // A null uid is bound as NULL, which equals nothing in SQL, so no rows are deleted.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uid));
    }
    _argIndex = 2;
    // last_tim becomes the exclusive upper bound on tim.
    _stmt.bindLong(_argIndex, last_tim);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteSendPoint.release(_stmt);
    }
  }

  @Override
  public PointEntity synclast(final UUID uid) {
    // Sorts the agent's points by tim, newest first, and keeps one, giving the latest point.
    final String _sql = "SELECT * FROM POINT_TABLE WHERE guid_agent = ? ORDER BY tim DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uid));
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfGuidAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "guid_agent");
      final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_y");
      final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "lon_x");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracyMeters");
      final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfBatteryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_status");
      final PointEntity _result;
      // With no point for this agent the result is null. Otherwise the entity is filled one column
      // at a time through its setters.
      if(_cursor.moveToFirst()) {
        _result = new PointEntity();
        _result.setTim(_cursor.getLong(_cursorIndexOfTim));
        final UUID _tmpGuid_agent;
        if (_cursor.isNull(_cursorIndexOfGuidAgent)) {
          _tmpGuid_agent = null;
        } else {
          // The blob is turned back into a UUID, the reverse of the conversion used on insert.
          _tmpGuid_agent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfGuidAgent));
        }
        _result.setGuid_agent(_tmpGuid_agent);
        _result.setLat_y(_cursor.getDouble(_cursorIndexOfLatY));
        _result.setLon_x(_cursor.getDouble(_cursorIndexOfLonX));
        _result.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        // Speed, bearing, accuracy and battery level are read as floats, while latitude, longitude
        // and altitude are read as doubles.
        _result.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _result.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _result.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _result.setSat(_cursor.getInt(_cursorIndexOfSat));
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result.setProvider(_tmpProvider);
        final GeoConst.GeoSendStatus _tmpStatus;
        final int _tmp;
        // The status is read as an int and mapped back to the enum by the same converter that
        // wrote it.
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = RoomTypeConverter.INSTANCE.toEnum(_tmp);
        _result.setStatus(_tmpStatus);
        _result.setBatteryLevel(_cursor.getFloat(_cursorIndexOfBatteryLevel));
        _result.setBatteryStatus(_cursor.getInt(_cursorIndexOfBatteryStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PointEntity> syncPointsForSending(final UUID uid) {
    // Returns the agent's status-0 points, oldest tim first.
    final String _sql = "SELECT * FROM POINT_TABLE WHERE status = 0 AND guid_agent = ? ORDER BY tim";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uid));
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTim = CursorUtil.getColumnIndexOrThrow(_cursor, "tim");
      final int _cursorIndexOfGuidAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "guid_agent");
      final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_y");
      final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "lon_x");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracyMeters");
      final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfBatteryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_status");
      // When nothing matches, the result is an empty list rather than null.
      final List<PointEntity> _result = new ArrayList<PointEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PointEntity _item;
        _item = new PointEntity();
        _item.setTim(_cursor.getLong(_cursorIndexOfTim));
        final UUID _tmpGuid_agent;
        if (_cursor.isNull(_cursorIndexOfGuidAgent)) {
          _tmpGuid_agent = null;
        } else {
          _tmpGuid_agent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfGuidAgent));
        }
        _item.setGuid_agent(_tmpGuid_agent);
        _item.setLat_y(_cursor.getDouble(_cursorIndexOfLatY));
        _item.setLon_x(_cursor.getDouble(_cursorIndexOfLonX));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _item.setSat(_cursor.getInt(_cursorIndexOfSat));
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final GeoConst.GeoSendStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = RoomTypeConverter.INSTANCE.toEnum(_tmp);
        _item.setStatus(_tmpStatus);
        _item.setBatteryLevel(_cursor.getFloat(_cursorIndexOfBatteryLevel));
        _item.setBatteryStatus(_cursor.getInt(_cursorIndexOfBatteryStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void changeSendingStatus(final GeoConst.GeoSendStatus sending_status, final List<Long> tims) {
    this.db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per time. For
    // example, three times give UPDATE POINT_TABLE SET status = ? WHERE tim IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE POINT_TABLE SET status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE tim IN (");
    final int _inputSize = tims.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call instead of being shared, since the SQL text changes with the
    // list size.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // The new status takes placeholder 1; the times fill placeholders 2 onward, in list order.
    _stmt.bindLong(_argIndex, RoomTypeConverter.INSTANCE.fromEnum(sending_status));
    _argIndex = 2;
    for (Long _item : tims) {
      // A null element is bound as NULL and matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.db.beginTransaction();
    try {
      // Rows are matched by tim alone, so the update changes any agent's point whose time appears
      // in the list.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Reports that no type converter classes are required by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
