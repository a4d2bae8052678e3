package net.peltetor.liw3.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.peltetor.liw3.room.dao.FieldDao;
import net.peltetor.liw3.room.dao.FieldDao_Impl;
import net.peltetor.liw3.room.dao.FileDao;
import net.peltetor.liw3.room.dao.FileDao_Impl;
import net.peltetor.liw3.room.dao.LogDao;
import net.peltetor.liw3.room.dao.LogDao_Impl;
import net.peltetor.liw3.room.dao.MessageDao;
import net.peltetor.liw3.room.dao.MessageDao_Impl;
import net.peltetor.liw3.room.dao.OptionDao;
import net.peltetor.liw3.room.dao.OptionDao_Impl;
import net.peltetor.liw3.room.dao.PointDao;
import net.peltetor.liw3.room.dao.PointDao_Impl;
import net.peltetor.liw3.room.dao.PreferenceDao;
import net.peltetor.liw3.room.dao.PreferenceDao_Impl;
import net.peltetor.liw3.room.dao.RouteDao;
import net.peltetor.liw3.room.dao.RouteDao_Impl;
import net.peltetor.liw3.room.dao.SearchDao;
import net.peltetor.liw3.room.dao.SearchDao_Impl;
import net.peltetor.liw3.room.dao.TaskDao;
import net.peltetor.liw3.room.dao.TaskDao_Impl;
import net.peltetor.liw3.room.dao.WorkDao;
import net.peltetor.liw3.room.dao.WorkDao_Impl;

/**
 * AppDatabase in the shape Room 2.5's compiler emits. The tables carry the columns that the *Dao_Impl
 * classes write and read. Works, fields and search rows are keyed by their task, work and field, so
 * saving one task does not replace the rows of another.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"ROUTE_TABLE", "TASK_TABLE", "SearchEntity", "WorkEntity",
      "MESSAGE_TABLE", "MESS_TEMPLATE_TABLE", "MESSAGE_READ_TABLE", "OptionEntity", "POINT_TABLE",
      "STATUS_POINT_TABLE", "LOG_TABLE", "PreferenceData", "FieldEntity", "FILE_TABLE"};

  private volatile FileDao _fileDao;

  private volatile PreferenceDao _preferenceDao;

  private volatile RouteDao _routeDao;

  private volatile SearchDao _searchDao;

  private volatile WorkDao _workDao;

  private volatile PointDao _pointDao;

  private volatile LogDao _logDao;

  private volatile FieldDao _fieldDao;

  private volatile OptionDao _optionDao;

  private volatile TaskDao _taskDao;

  private volatile MessageDao _messageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(appVersion.roomVersion) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ROUTE_TABLE` (`id` BLOB, `ts` INTEGER, `sending_status` INTEGER, `tim_id` INTEGER, `user_id` BLOB, `agent_id` INTEGER, `work_status` INTEGER, `operation` TEXT, `name` TEXT, `category_id` INTEGER, `num_rout` INTEGER, `num_point` INTEGER, `mass` REAL, `volume` REAL, `pickup_mass` REAL, `pickup_volume` REAL, `length` INTEGER, `stock1_id` INTEGER, `stock2_id` INTEGER, `changed` INTEGER, `route_type` INTEGER, `start` INTEGER, `end` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TASK_TABLE` (`id` BLOB, `route_guid` BLOB, `ts` INTEGER, `sending_status` INTEGER, `data_source` TEXT, `operation` TEXT, `work_status` INTEGER, `work_status_prev` INTEGER, `accepted` INTEGER, `pos` INTEGER, `caption` TEXT, `comment` TEXT, `client` TEXT, `contact_name` TEXT, `phone` TEXT, `email` TEXT, `priority` TEXT, `extern_id` TEXT, `tm_OrderNumber` TEXT, `pattern_id` INTEGER, `def_len` INTEGER, `start_stock` INTEGER, `stock_id` INTEGER, `mass` REAL, `volume` REAL, `pickup_mass` REAL, `pickup_volume` REAL, `plan_start` INTEGER, `plan_end` INTEGER, `window_start` INTEGER, `window_end` INTEGER, `fact_start_tim` INTEGER, `fact_end_tim` INTEGER, `fact_start_lat` REAL, `fact_start_lon` REAL, `fact_end_lat` REAL, `fact_end_lon` REAL, `shipping_txt` TEXT, `shipping_linked` TEXT, `shipping_answer` TEXT, `lat_y` REAL, `lon_x` REAL, `from_address` TEXT, `problem` TEXT, `appendix` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TASK_TABLE_route_guid` ON `TASK_TABLE` (`route_guid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEntity` (`guid_task` BLOB, `id_work` INTEGER, `id_field` INTEGER, `idx` INTEGER, `type` TEXT, `field_caption` TEXT, `value_string` TEXT, `string_list_json` TEXT, PRIMARY KEY(`guid_task`, `id_work`, `idx`, `id_field`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkEntity` (`task_guid` BLOB, `id` INTEGER, `caption` TEXT, `problem` TEXT, `def_len` INTEGER, `complete` INTEGER, `required` INTEGER, `tim` INTEGER, `idx` INTEGER, `workAppendix` TEXT, `task_type_19` INTEGER, `guid` BLOB, `ts` INTEGER, `sending_status` INTEGER, PRIMARY KEY(`task_guid`, `idx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE_TABLE` (`id` BLOB, `LON_X` REAL, `LAT_Y` REAL, `ALT_Z` REAL, `FROM_USR_ID` BLOB, `TO_USR_ID` BLOB, `importance` TEXT, `TXT` TEXT, `problem_code` TEXT, `type_problem` TEXT, `SENDER` TEXT, `mes_type` INTEGER, `direct` TEXT, `linkObjType` INTEGER, `linkObjGuid` BLOB, `ts` INTEGER, `sending_status` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MESS_TEMPLATE_TABLE` (`id` INTEGER, `user_guid` BLOB, `pattern_id` INTEGER, `type` INTEGER, `message` TEXT, `importance` TEXT, `vers` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE_READ_TABLE` (`id` BLOB, `data` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OptionEntity` (`part` TEXT, `key` TEXT, `val` TEXT, `type` TEXT, PRIMARY KEY(`part`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `POINT_TABLE` (`tim` INTEGER, `guid_agent` BLOB, `lat_y` REAL, `lon_x` REAL, `altitude` REAL, `speed` REAL, `bearing` REAL, `horizontalAccuracyMeters` REAL, `sat` INTEGER, `provider` TEXT, `status` INTEGER, `battery_level` REAL, `battery_status` INTEGER, PRIMARY KEY(`guid_agent`, `tim`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STATUS_POINT_TABLE` (`cd` BLOB, `guid_task` BLOB, `guid_agent` BLOB, `ts` INTEGER, `location` TEXT, `sensors` TEXT, `command` TEXT, `task_status` INTEGER, `sending_status` INTEGER, `problem` TEXT, PRIMARY KEY(`cd`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOG_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typ` TEXT, `funct` TEXT, `txt` TEXT, `ts` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreferenceData` (`type` TEXT, `version` REAL, `data` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FieldEntity` (`type` TEXT, `guid_task` BLOB, `id_work` INTEGER, `id_field` INTEGER, `idx` INTEGER, `field_data` TEXT, `guid` BLOB, PRIMARY KEY(`guid_task`, `id_work`, `idx`, `id_field`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FILE_TABLE` (`id` BLOB, `file_ext` TEXT, `tim` INTEGER, `task_id` BLOB, `work_id` INTEGER, `work_idx` INTEGER, `field_id` INTEGER, `car_id` INTEGER, `agent_id` INTEGER, `agent_guid` BLOB, `route_id` BLOB, `size` INTEGER, `title` TEXT, `sending_status` TEXT, `companyGUID` INTEGER, `comment` TEXT, `num_err` INTEGER, `lonX` REAL, `latY` REAL, `altX` REAL, `linkObjType` INTEGER, `linkGuid` BLOB, `toAgentId` INTEGER, `protocol` TEXT, `host` TEXT, `port` INTEGER, `login` TEXT, `password` TEXT, `server_dir` TEXT, `active_mode` INTEGER, `domen` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(new RoomOpenHelper(config, _openCallback, "liw3-app-database-2", "liw3-app-database-2"))
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDao.class, PreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkDao.class, WorkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PointDao.class, PointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FieldDao.class, FieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionDao.class, OptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao == null) synchronized (this) { if (_fileDao == null) _fileDao = new FileDao_Impl(this); }
    return _fileDao;
  }

  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao == null) synchronized (this) { if (_preferenceDao == null) _preferenceDao = new PreferenceDao_Impl(this); }
    return _preferenceDao;
  }

  @Override
  public RouteDao routeDao() {
    if (_routeDao == null) synchronized (this) { if (_routeDao == null) _routeDao = new RouteDao_Impl(this); }
    return _routeDao;
  }

  @Override
  public SearchDao searchDao() {
    if (_searchDao == null) synchronized (this) { if (_searchDao == null) _searchDao = new SearchDao_Impl(this); }
    return _searchDao;
  }

  @Override
  public WorkDao workDao() {
    if (_workDao == null) synchronized (this) { if (_workDao == null) _workDao = new WorkDao_Impl(this); }
    return _workDao;
  }

  @Override
  public PointDao pointDao() {
    if (_pointDao == null) synchronized (this) { if (_pointDao == null) _pointDao = new PointDao_Impl(this); }
    return _pointDao;
  }

  @Override
  public LogDao logDao() {
    if (_logDao == null) synchronized (this) { if (_logDao == null) _logDao = new LogDao_Impl(this); }
    return _logDao;
  }

  @Override
  public FieldDao fieldDao() {
    if (_fieldDao == null) synchronized (this) { if (_fieldDao == null) _fieldDao = new FieldDao_Impl(this); }
    return _fieldDao;
  }

  @Override
  public OptionDao optionDao() {
    if (_optionDao == null) synchronized (this) { if (_optionDao == null) _optionDao = new OptionDao_Impl(this); }
    return _optionDao;
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao == null) synchronized (this) { if (_taskDao == null) _taskDao = new TaskDao_Impl(this); }
    return _taskDao;
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao == null) synchronized (this) { if (_messageDao == null) _messageDao = new MessageDao_Impl(this); }
    return _messageDao;
  }
}
