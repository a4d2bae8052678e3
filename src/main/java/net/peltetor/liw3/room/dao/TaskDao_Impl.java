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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import net.peltetor.liw3.connComon.enums.BaseOperation;
import net.peltetor.liw3.connComon.enums.DataSource;
import net.peltetor.liw3.connComon.enums.SendingStatus;
import net.peltetor.liw3.connComon.enums.TaskStatus;
import net.peltetor.liw3.entity.ProblemEntity;
import net.peltetor.liw3.room.converters.RoomTypeConverter;
import net.peltetor.liw3.room.entity.PointEntity;
import net.peltetor.liw3.room.entity.ShortGuidInt;
import net.peltetor.liw3.room.entity.TIMTaskAppendix;
import net.peltetor.liw3.room.entity.TaskEntity;
import net.peltetor.liw3.room.entity.emb.PlanTime;
import net.peltetor.liw3.room.entity.emb.WorkAddress;
import net.peltetor.liw3.room.entity.emb.WorkPoint;
import net.peltetor.liw3.room.entity.emb.WorkTime;
import net.peltetor.liw3.ui.fragment.chat.MessageCount;

/**
 * Room DAO for TASK_TABLE and STATUS_POINT_TABLE, in the shape of the other *_Impl classes. The SQL
 * uses the columns those classes already join on (id, route_guid, caption, contact_name, phone,
 * shipping_txt, email, client, comment, tm_OrderNumber), as RouteDao_Impl does for RouteDao: the
 * guid key is `id`, the work status `work_status`, the route order `pos`, the last operation time
 * `ts`, and a task waits to be sent while its sending_status is FOR_SEND (1). Exchange (borse) tasks
 * are those in TaskStatus.BORSA. Composite parts of a task (the other address, problem and TIM
 * appendix) and the location of a status point are kept as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  private static final String TASK_COLUMNS = "`id`,`route_guid`,`ts`,`sending_status`,`data_source`,`operation`,`work_status`,`work_status_prev`,`accepted`,`pos`,`caption`,`comment`,`client`,`contact_name`,`phone`,`email`,`priority`,`extern_id`,`tm_OrderNumber`,`pattern_id`,`def_len`,`start_stock`,`stock_id`,`mass`,`volume`,`pickup_mass`,`pickup_volume`,`plan_start`,`plan_end`,`window_start`,`window_end`,`fact_start_tim`,`fact_end_tim`,`fact_start_lat`,`fact_start_lon`,`fact_end_lat`,`fact_end_lon`,`shipping_txt`,`shipping_linked`,`shipping_answer`,`lat_y`,`lon_x`,`from_address`,`problem`,`appendix`";

  private static final int TASK_COLUMN_COUNT = 45;

  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskEntity> __insertionAdapterOfTaskEntity;

  private final EntityDeletionOrUpdateAdapter<TaskEntity> __updateAdapterOfTaskEntity;

  private final EntityInsertionAdapter<WorkPoint> __insertionAdapterOfWorkPoint;

  private final SharedSQLiteStatement __preparedStmtOfSyncUpdateStatuse;

  private final SharedSQLiteStatement __preparedStmtOfSyncdeleteById;

  private final SharedSQLiteStatement __preparedStmtOfSyncDeleteLostTask;

  private final SharedSQLiteStatement __preparedStmtOfSyncDeleteBorseTask;

  private final SharedSQLiteStatement __preparedStmtOfSyncdeleteStatusPointListGyTaskGuid;

  public TaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TASK_TABLE` (" + TASK_COLUMNS + ") VALUES (" + placeholders(TASK_COLUMN_COUNT) + ")";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TaskEntity value) {
        bindTask(stmt, value);
      }
    };
    this.__updateAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `TASK_TABLE` SET " + TASK_COLUMNS.replace(",", " = ?,") + " = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TaskEntity value) {
        bindTask(stmt, value);
        bindUuid(stmt, TASK_COLUMN_COUNT + 1, value.getId());
      }
    };
    this.__insertionAdapterOfWorkPoint = new EntityInsertionAdapter<WorkPoint>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `STATUS_POINT_TABLE` (`cd`,`guid_task`,`guid_agent`,`ts`,`location`,`sensors`,`command`,`task_status`,`sending_status`,`problem`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WorkPoint value) {
        bindUuid(stmt, 1, value.getId());
        bindUuid(stmt, 2, value.getTaskGUID());
        bindUuid(stmt, 3, value.getAgentGUID());
        stmt.bindLong(4, value.getCreatedTime());
        bindJson(stmt, 5, value.getLocation());
        bindText(stmt, 6, value.getSensors());
        bindText(stmt, 7, value.getCommand());
        stmt.bindLong(8, RoomTypeConverter.INSTANCE.fromTaskStatus(value.getTaskStatus()));
        stmt.bindLong(9, RoomTypeConverter.INSTANCE.fromSendingStatus(value.getSendingStatus()));
        bindText(stmt, 10, value.getProblemDescription());
      }
    };
    this.__preparedStmtOfSyncUpdateStatuse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE TASK_TABLE SET work_status = ?, sending_status = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSyncdeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TASK_TABLE WHERE id = ?";
      }
    };
    this.__preparedStmtOfSyncDeleteLostTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TASK_TABLE WHERE route_guid NOT IN (SELECT id FROM ROUTE_TABLE)";
      }
    };
    this.__preparedStmtOfSyncDeleteBorseTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TASK_TABLE WHERE work_status = 30";
      }
    };
    this.__preparedStmtOfSyncdeleteStatusPointListGyTaskGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM STATUS_POINT_TABLE WHERE guid_task = ?";
      }
    };
  }

  @Override
  public long getTaskFolderCount(final UUID routeId, final int... work_statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM TASK_TABLE WHERE route_guid = ? AND work_status IN (");
    StringUtil.appendPlaceholders(_stringBuilder, work_statuses.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + work_statuses.length);
    bindUuid(_statement, 1, routeId);
    int _argIndex = 2;
    for (int _item : work_statuses) {
      _statement.bindLong(_argIndex++, _item);
    }
    return queryLong(_statement);
  }

  @Override
  public void syncinsert(final TaskEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncinsertList(final List<TaskEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskEntity.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeSendingStatus(final SendingStatus sending_status, final List<UUID> guid_list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE TASK_TABLE SET sending_status = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, guid_list.size());
    _stringBuilder.append(")");
    executeUpdate(_stringBuilder.toString(), RoomTypeConverter.INSTANCE.fromSendingStatus(sending_status), guid_list);
  }

  @Override
  public void syncUpdateStatuse(final UUID guid, final int work_status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncUpdateStatuse.acquire();
    _stmt.bindLong(1, work_status);
    _stmt.bindLong(2, RoomTypeConverter.INSTANCE.fromSendingStatus(SendingStatus.SENT));
    bindUuid(_stmt, 3, guid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncUpdateStatuse.release(_stmt);
    }
  }

  @Override
  public Flow<Integer> observeTaskForSendCount() {
    return countFlow("SELECT COUNT(*) FROM TASK_TABLE WHERE sending_status = 1");
  }

  @Override
  public List<TaskEntity> getTaskForSend() {
    return queryTasks(RoomSQLiteQuery.acquire("SELECT * FROM TASK_TABLE WHERE sending_status = 1", 0));
  }

  @Override
  public List<UUID> syncgetTaskIdsForSending() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM TASK_TABLE WHERE sending_status = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : UUIDUtil.convertByteToUUID(_cursor.getBlob(0)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskEntity> syncSelectBorseTask() {
    return queryTasks(RoomSQLiteQuery.acquire("SELECT * FROM TASK_TABLE WHERE sending_status = 0 AND work_status = 30 ORDER BY pos ASC", 0));
  }

  @Override
  public List<TaskEntity> syncSelectAll() {
    return queryTasks(RoomSQLiteQuery.acquire("SELECT * FROM TASK_TABLE", 0));
  }

  @Override
  public Flow<Integer> observerBursaCount() {
    return countFlow("SELECT COUNT(*) FROM TASK_TABLE WHERE work_status = 30");
  }

  @Override
  public int syncdeleteById(final UUID id) {
    return executeShared(__preparedStmtOfSyncdeleteById, id);
  }

  @Override
  public TaskEntity sync_selectTaskByGuid(final UUID guid) {
    return syncselectTaskById(guid);
  }

  @Override
  public TaskEntity syncselectTaskById(final UUID guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TASK_TABLE WHERE id = ?", 1);
    bindUuid(_statement, 1, guid);
    final List<TaskEntity> _list = queryTasks(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public TaskVersion syncselectTaskVersionByGuid(final UUID guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, work_status, sending_status, accepted, work_status = 30 AS borsa, route_guid FROM TASK_TABLE WHERE id = ?", 1);
    bindUuid(_statement, 1, guid);
    final List<TaskVersion> _list = queryVersions(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<ShortGuidInt> syncSelectShortTask() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, work_status FROM TASK_TABLE WHERE sending_status = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ShortGuidInt> _result = new ArrayList<ShortGuidInt>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ShortGuidInt(UUIDUtil.convertByteToUUID(_cursor.getBlob(0)), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskVersion> syncselectTaskVersionByRoute(final UUID route_guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, work_status, sending_status, accepted, work_status = 30 AS borsa, route_guid FROM TASK_TABLE WHERE route_guid = ? AND sending_status <> 1", 1);
    bindUuid(_statement, 1, route_guid);
    return queryVersions(_statement);
  }

  @Override
  public int syncDeleteLostTask() {
    return executeShared(__preparedStmtOfSyncDeleteLostTask, null);
  }

  @Override
  public List<TaskEntity> sync_selectByRouteGuid(final UUID guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TASK_TABLE WHERE route_guid = ? ORDER BY pos ASC", 1);
    bindUuid(_statement, 1, guid);
    return queryTasks(_statement);
  }

  @Override
  public long syncCountById(final UUID guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TASK_TABLE WHERE id = ?", 1);
    bindUuid(_statement, 1, guid);
    return queryLong(_statement);
  }

  @Override
  public int syncDeleteBorseTask() {
    return executeShared(__preparedStmtOfSyncDeleteBorseTask, null);
  }

  @Override
  public List<WorkPoint> selectStatusPoints(final UUID agentGUID) {
    // Points already SENT (2) are not selected again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM STATUS_POINT_TABLE WHERE guid_agent = ? AND sending_status <> 2 ORDER BY ts", 1);
    bindUuid(_statement, 1, agentGUID);
    return queryPoints(_statement);
  }

  @Override
  public List<WorkPoint> selectStatusPointsByTaskList(final List<UUID> task_list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM STATUS_POINT_TABLE WHERE guid_task IN (");
    StringUtil.appendPlaceholders(_stringBuilder, task_list.size());
    _stringBuilder.append(") ORDER BY ts");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), task_list.size());
    int _argIndex = 1;
    for (UUID _item : task_list) {
      bindUuid(_statement, _argIndex++, _item);
    }
    return queryPoints(_statement);
  }

  @Override
  public int syncSelectMaxPosByRouteGuid(final UUID guid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(pos) FROM TASK_TABLE WHERE route_guid = ?", 1);
    bindUuid(_statement, 1, guid);
    return (int) queryLong(_statement);
  }

  @Override
  public void syncInsertStatusPoint(final WorkPoint item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkPoint.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int changeStatusPointList(final SendingStatus sending_status, final List<UUID> point_list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE STATUS_POINT_TABLE SET sending_status = ? WHERE cd IN (");
    StringUtil.appendPlaceholders(_stringBuilder, point_list.size());
    _stringBuilder.append(")");
    return executeUpdate(_stringBuilder.toString(), RoomTypeConverter.INSTANCE.fromSendingStatus(sending_status), point_list);
  }

  @Override
  public int deleteStatusPointList(final List<UUID> point_list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM STATUS_POINT_TABLE WHERE cd IN (");
    StringUtil.appendPlaceholders(_stringBuilder, point_list.size());
    _stringBuilder.append(")");
    return executeUpdate(_stringBuilder.toString(), null, point_list);
  }

  @Override
  public List<MessageCount> sync_selectTaskIdsByDay(final UUID agentGuid, final long startDay, final long endDay) {
    // The agent of a task is the user of its route. Tasks still waiting to be sent are left out,
    // and the newest operation comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tt.id FROM TASK_TABLE tt, ROUTE_TABLE rt WHERE rt.id = tt.route_guid AND rt.user_id = ? AND tt.ts <> 0 AND tt.ts BETWEEN ? AND ? AND tt.sending_status <> 1 ORDER BY tt.ts DESC", 3);
    bindUuid(_statement, 1, agentGuid);
    _statement.bindLong(2, startDay);
    _statement.bindLong(3, endDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageCount> _result = new ArrayList<MessageCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new MessageCount(UUIDUtil.convertByteToUUID(_cursor.getBlob(0)), 0, 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int syncdeleteStatusPointListGyTaskGuid(final UUID task_guid) {
    return executeShared(__preparedStmtOfSyncdeleteStatusPointListGyTaskGuid, task_guid);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private int executeShared(final SharedSQLiteStatement shared, final UUID arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    if (arg != null) {
      bindUuid(_stmt, 1, arg);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  // Binds the optional status first, then the guid list, and runs the statement in a transaction.
  private int executeUpdate(final String sql, final Integer status, final List<UUID> guids) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    int _argIndex = 1;
    if (status != null) {
      _stmt.bindLong(_argIndex++, status);
    }
    for (UUID _item : guids) {
      bindUuid(_stmt, _argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private long queryLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // MAX of no rows is NULL and reads as 0.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Flow<Integer> countFlow(final String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TASK_TABLE"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<TaskEntity> queryTasks(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_TaskEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<TaskVersion> queryVersions(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskVersion> _result = new ArrayList<TaskVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskVersion _item = new TaskVersion();
        _item.id = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        _item.taskStatus = RoomTypeConverter.INSTANCE.toTaskStatus(_cursor.getInt(1));
        _item.sendingStatus = RoomTypeConverter.INSTANCE.toSendingStatus(_cursor.getInt(2));
        _item.accepted = _cursor.getInt(3) != 0;
        _item.borsa = _cursor.getInt(4) != 0;
        _item.routeGuid = _cursor.isNull(5) ? null : UUIDUtil.convertByteToUUID(_cursor.getBlob(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<WorkPoint> queryPoints(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WorkPoint> _result = new ArrayList<WorkPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkPoint _item = new WorkPoint();
        _item.setId(UUIDUtil.convertByteToUUID(_cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "cd"))));
        _item.setTaskGUID(UUIDUtil.convertByteToUUID(_cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "guid_task"))));
        _item.setAgentGUID(UUIDUtil.convertByteToUUID(_cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "guid_agent"))));
        _item.setCreatedTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "ts")));
        _item.setLocation(GSON.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location")), PointEntity.class));
        _item.setSensors(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sensors")));
        _item.setCommand(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "command")));
        _item.setTaskStatus(RoomTypeConverter.INSTANCE.toTaskStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "task_status"))));
        _item.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status"))));
        _item.setProblemDescription(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "problem")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column order is TASK_COLUMNS.
  private static void bindTask(final SupportSQLiteStatement stmt, final TaskEntity value) {
    bindUuid(stmt, 1, value.getId());
    bindUuid(stmt, 2, value.getRouteGuid());
    stmt.bindLong(3, value.getLastOperationTime());
    stmt.bindLong(4, RoomTypeConverter.INSTANCE.fromSendingStatus(value.getSendingStatus()));
    stmt.bindString(5, value.getDataSource().name());
    stmt.bindString(6, value.getOp().name());
    stmt.bindLong(7, value.getWorkStatus());
    stmt.bindLong(8, value.getWorkStatusPrev());
    stmt.bindLong(9, value.getAccepted() ? 1 : 0);
    stmt.bindLong(10, value.getPos());
    bindText(stmt, 11, value.getText());
    bindText(stmt, 12, value.getComment());
    bindText(stmt, 13, value.getClient());
    bindText(stmt, 14, value.getContactName());
    bindText(stmt, 15, value.getPhone());
    bindText(stmt, 16, value.getEmail());
    bindText(stmt, 17, value.getPriority());
    bindText(stmt, 18, value.getExternId());
    bindText(stmt, 19, value.getTimTaskAppendix().code);
    stmt.bindLong(20, value.getPatternId());
    stmt.bindLong(21, value.getDefLen());
    stmt.bindLong(22, value.getStartStock());
    stmt.bindLong(23, value.getStockId());
    stmt.bindDouble(24, value.getMass());
    stmt.bindDouble(25, value.getVolume());
    stmt.bindDouble(26, value.getPickupMass());
    stmt.bindDouble(27, value.getPickupVolume());
    stmt.bindLong(28, value.getPlan().getStart());
    stmt.bindLong(29, value.getPlan().getEnd());
    stmt.bindLong(30, value.getWindow().getStart());
    stmt.bindLong(31, value.getWindow().getEnd());
    stmt.bindLong(32, value.getFacttime().getStart());
    stmt.bindLong(33, value.getFacttime().getEnd());
    stmt.bindDouble(34, value.getFactstart().latitude);
    stmt.bindDouble(35, value.getFactstart().longitude);
    stmt.bindDouble(36, value.getFactend().latitude);
    stmt.bindDouble(37, value.getFactend().longitude);
    final WorkAddress _address = value.getAddress();
    bindText(stmt, 38, _address.getTxt());
    bindText(stmt, 39, _address.getLinked());
    bindText(stmt, 40, _address.getAnswerTxt());
    stmt.bindDouble(41, _address.getCoord().latitude);
    stmt.bindDouble(42, _address.getCoord().longitude);
    bindJson(stmt, 43, value.getFrom());
    bindJson(stmt, 44, value.getTaskProblem());
    bindJson(stmt, 45, value.getTimTaskAppendix());
  }

  private static TaskEntity __entityCursorConverter_TaskEntity(final Cursor cursor) {
    final TaskEntity _entity = new TaskEntity();
    _entity.setId(UUIDUtil.convertByteToUUID(cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "id"))));
    final int _route = CursorUtil.getColumnIndexOrThrow(cursor, "route_guid");
    if (!cursor.isNull(_route)) {
      _entity.setRouteGuid(UUIDUtil.convertByteToUUID(cursor.getBlob(_route)));
    }
    _entity.setLastOperationTime(getLong(cursor, "ts"));
    _entity.setSendingStatus(RoomTypeConverter.INSTANCE.toSendingStatus((int) getLong(cursor, "sending_status")));
    _entity.setDataSource(DataSource.valueOf(getText(cursor, "data_source")));
    _entity.setOp(BaseOperation.valueOf(getText(cursor, "operation")));
    _entity.setWorkStatus((int) getLong(cursor, "work_status"));
    _entity.setWorkStatusPrev((int) getLong(cursor, "work_status_prev"));
    _entity.setAccepted(getLong(cursor, "accepted") != 0);
    _entity.setPos((int) getLong(cursor, "pos"));
    _entity.setText(getText(cursor, "caption"));
    _entity.setComment(getText(cursor, "comment"));
    _entity.setClient(getText(cursor, "client"));
    _entity.setContactName(getText(cursor, "contact_name"));
    _entity.setPhone(getText(cursor, "phone"));
    _entity.setEmail(getText(cursor, "email"));
    _entity.setPriority(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "priority")));
    _entity.setExternId(getText(cursor, "extern_id"));
    _entity.setPatternId((int) getLong(cursor, "pattern_id"));
    _entity.setDefLen((int) getLong(cursor, "def_len"));
    _entity.setStartStock((int) getLong(cursor, "start_stock"));
    _entity.setStockId((int) getLong(cursor, "stock_id"));
    _entity.setMass(getDouble(cursor, "mass"));
    _entity.setVolume(getDouble(cursor, "volume"));
    _entity.setPickupMass(getDouble(cursor, "pickup_mass"));
    _entity.setPickupVolume(getDouble(cursor, "pickup_volume"));
    _entity.setPlan(new PlanTime(getLong(cursor, "plan_start"), getLong(cursor, "plan_end")));
    _entity.setWindow(new WorkTime(getLong(cursor, "window_start"), getLong(cursor, "window_end")));
    _entity.setFacttime(new WorkTime(getLong(cursor, "fact_start_tim"), getLong(cursor, "fact_end_tim")));
    _entity.setFactstart(new LatLng(getDouble(cursor, "fact_start_lat"), getDouble(cursor, "fact_start_lon")));
    _entity.setFactend(new LatLng(getDouble(cursor, "fact_end_lat"), getDouble(cursor, "fact_end_lon")));
    final WorkAddress _address = new WorkAddress();
    _address.setTxt(getText(cursor, "shipping_txt"));
    _address.setLinked(getText(cursor, "shipping_linked"));
    _address.setAnswerTxt(getText(cursor, "shipping_answer"));
    _address.setCoord(new LatLng(getDouble(cursor, "lat_y"), getDouble(cursor, "lon_x")));
    _entity.setAddress(_address);
    final WorkAddress _from = GSON.fromJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "from_address")), WorkAddress.class);
    if (_from != null) {
      _entity.setFrom(_from);
    }
    _entity.setTaskProblem(GSON.fromJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "problem")), ProblemEntity.class));
    final TIMTaskAppendix _appendix = GSON.fromJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appendix")), TIMTaskAppendix.class);
    if (_appendix != null) {
      _entity.setTimTaskAppendix(_appendix);
    }
    return _entity;
  }

  private static long getLong(final Cursor cursor, final String column) {
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static double getDouble(final Cursor cursor, final String column) {
    return cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // A NULL text column reads back as "".
  private static String getText(final Cursor cursor, final String column) {
    final String _value = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, column));
    return _value == null ? "" : _value;
  }

  private static void bindUuid(final SupportSQLiteProgram stmt, final int index, final UUID value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindBlob(index, UUIDUtil.convertUUIDToByte(value));
    }
  }

  private static void bindText(final SupportSQLiteProgram stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindJson(final SupportSQLiteProgram stmt, final int index, final Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, GSON.toJson(value));
    }
  }

  private static String placeholders(final int count) {
    final StringBuilder _builder = StringUtil.newStringBuilder();
    StringUtil.appendPlaceholders(_builder, count);
    return _builder.toString();
  }
}
