/*
 * Stores messages, message templates and per-message read marks in three SQLite tables through
 * Room, and answers the queries that list, count and observe them. Every statement runs on the one
 * RoomDatabase held in __db. Writes open a transaction, bind values in placeholder order and
 * commit only when the statement has finished, while reads open a cursor, copy each row into a
 * fresh object and close the cursor in a finally block. Enum columns are stored as constant names
 * by the private converters at the end of the class, UUID columns as byte blobs through UUIDUtil,
 * and sending status as an int through RoomTypeConverter. A message counts as read when
 * MESSAGE_READ_TABLE holds a row with the same id, which three of the queries test with a
 * correlated count.
 */
package net.peltetor.liw3.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

import net.peltetor.liw3.connComon.enums.ImportanceLevel;
import net.peltetor.liw3.connComon.enums.MessageDirect;
import net.peltetor.liw3.connComon.enums.SendingStatus;
import net.peltetor.liw3.room.converters.RoomTypeConverter;
import net.peltetor.liw3.room.entity.MessageEntity;
import net.peltetor.liw3.room.entity.MessageProblemType;
import net.peltetor.liw3.room.entity.MessageReadEntity;
import net.peltetor.liw3.room.entity.MessageTemplateEntity;
import net.peltetor.liw3.ui.fragment.chat.MessageChatEntity;
import net.peltetor.liw3.ui.fragment.chat.MessageCount;

/**
 * Implements MessageDao on top of one RoomDatabase. Insert adapters and shared delete statements
 * are built once in the constructor and reused, while the SELECT methods acquire a pooled
 * RoomSQLiteQuery for each call and release it once the rows are read. The blocking methods call
 * assertNotSuspendingTransaction first, so none of them can run from inside a coroutine-based
 * transaction, and the two Flow methods leave the query work to CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Database used by every method for transactions, queries and statement compilation. It is set
  // once in the constructor and never replaced, so the adapters and shared statements built there
  // stay bound to this same instance.
  private final RoomDatabase __db;

  // Writes MessageEntity rows with INSERT OR REPLACE. It is used by both syncinsert overloads, and
  // its bind method fills all 17 placeholders in the order the column list names them.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Writes MessageTemplateEntity rows. It is used only by syncinsertTemplate, and its SQL turns an
  // id of 0 into NULL before the insert.
  private final EntityInsertionAdapter<MessageTemplateEntity> __insertionAdapterOfMessageTemplateEntity;

  // Writes MessageReadEntity rows, the marks that the unread and wasRead queries look for by
  // message id.
  private final EntityInsertionAdapter<MessageReadEntity> __insertionAdapterOfMessageReadEntity;

  // Reusable DELETE statement for syncClear. Each call acquires it, binds the agent id twice and
  // releases it in finally, so a release that is skipped would keep later calls from reusing the
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfSyncClear;

  // Reusable statement that empties MESS_TEMPLATE_TABLE. It takes no parameters, so acquiring it
  // needs no binding.
  private final SharedSQLiteStatement __preparedStmtOfSyncclearTemplates;

  // Reusable statement that removes read marks older than a cutoff, used by delete(long).
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the three insert adapters and three shared statements against the given database. Their
  // SQL text is fixed here, so a change to a table's columns has to be made in both the query
  // string and the matching bind method, with positions kept in step.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary-key constraint and then insert the new one, so saving a message again overwrites
        // it rather than failing. The 17 placeholders line up one-to-one with the 17 columns
        // listed.
        return "INSERT OR REPLACE INTO `MESSAGE_TABLE` (`id`,`LON_X`,`LAT_Y`,`ALT_Z`,`FROM_USR_ID`,`TO_USR_ID`,`importance`,`TXT`,`problem_code`,`type_problem`,`SENDER`,`mes_type`,`direct`,`linkObjType`,`linkObjGuid`,`ts`,`sending_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        }
        if (value.getLonX() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getLonX());
        }
        if (value.getLatY() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatY());
        }
        if (value.getAltZ() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAltZ());
        }
        // Sender and receiver UUIDs use the same blob encoding that the WHERE clauses of
        // syncClear, selectAllByDayChat and the count queries bind, which is what lets equality on
        // FROM_USR_ID and TO_USR_ID match.
        if (value.getFromAgent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, UUIDUtil.convertUUIDToByte(value.getFromAgent()));
        }
        if (value.getToAgent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, UUIDUtil.convertUUIDToByte(value.getToAgent()));
        }
        // Importance is stored as the enum name, for example WARNING, and read back through
        // __ImportanceLevel_stringToEnum. Renaming a constant would make existing rows fail to
        // load.
        if (value.getImportanceLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, __ImportanceLevel_enumToString(value.getImportanceLevel()));
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        if (value.getProblem_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProblem_code());
        }
        // Problem type is stored as a text name here, whereas MESS_TEMPLATE_TABLE keeps its type
        // column as an integer.
        if (value.getProblem_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __MessageProblemType_enumToString(value.getProblem_type()));
        }
        if (value.getSender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSender());
        }
        // Message type is a primitive int, so it is bound with no null check and can never be NULL
        // in the table.
        stmt.bindLong(12, value.getMessageType());
        if (value.getDirect() == null) {
          stmt.bindNull(13);
        } else {
          // Direction is stored as IN, OUT or NONE. syncgetMessageForSend compares this column
          // against the same string form, so the two encodings must stay identical.
          stmt.bindString(13, __MessageDirect_enumToString(value.getDirect()));
        }
        // linkObjType is a primitive, never NULL. The count queries select on its values 0 and 2,
        // and only rows with 2 are joined to TASK_TABLE through linkObjGuid.
        stmt.bindLong(14, value.getLinkObjType());
        if (value.getLinkObjGuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, UUIDUtil.convertUUIDToByte(value.getLinkObjGuid()));
        }
        // The ts column holds lastOperationTime as a long. Every time-range filter and the
        // ordering of syncselectAll and the day queries use it.
        stmt.bindLong(16, value.getLastOperationTime());
        // Sending status is bound with no null branch and goes through RoomTypeConverter to an
        // int. That stored int is the value that syncClear and syncgetMessageForSend compare with
        // 1.
        stmt.bindLong(17, RoomTypeConverter.INSTANCE.fromSendingStatus(value.getSendingStatus()));
      }
    };
    this.__insertionAdapterOfMessageTemplateEntity = new EntityInsertionAdapter<MessageTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before the insert, so an entity that still has
        // id 0 is not stored under key 0. The table then supplies the id if its key column
        // generates values, and any other id replaces the row with that key.
        return "INSERT OR REPLACE INTO `MESS_TEMPLATE_TABLE` (`id`,`user_guid`,`pattern_id`,`type`,`message`,`importance`,`vers`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds a template into seven placeholders. The id, pattern id and problem type are
      // primitives bound without null checks, and the user GUID, message, importance and version
      // can be NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageTemplateEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getUserGuid()));
        }
        stmt.bindLong(3, value.getPattern_id());
        // The template's problem type is a plain integer. Unlike the message table, no enum
        // conversion is applied to it.
        stmt.bindLong(4, value.getProblem_type());
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getImportance() == null) {
          stmt.bindNull(6);
        } else {
          // Importance uses the same name encoding as messages, so both tables decode through
          // __ImportanceLevel_stringToEnum.
          stmt.bindString(6, __ImportanceLevel_enumToString(value.getImportance()));
        }
        if (value.getVers() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVers());
        }
      }
    };
    this.__insertionAdapterOfMessageReadEntity = new EntityInsertionAdapter<MessageReadEntity>(__db) {
      @Override
      public String createQuery() {
        // A read mark is a message id plus a long data value. The id links it to MESSAGE_TABLE.id,
        // and data is the value that delete(long) prunes by.
        return "INSERT OR REPLACE INTO `MESSAGE_READ_TABLE` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageReadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        }
        // data is a primitive long and is never NULL, so the comparison in delete(long) always has
        // a value to test.
        stmt.bindLong(2, value.getData());
      }
    };
    this.__preparedStmtOfSyncClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes two groups. The first is the agent's own messages whose sending status is
        // anything but 1, and the second is every message from any other sender. For agent A, a
        // row from A with status 1 is kept, a row from A with status 2 is deleted and a row from B
        // is deleted. Because comparisons with NULL are never true, rows whose FROM_USR_ID is NULL
        // survive, and a null agentId deletes nothing.
        final String _query = "DELETE FROM MESSAGE_TABLE WHERE (FROM_USR_ID == ? AND sending_status != 1) OR  FROM_USR_ID != ?";
        return _query;
      }
    };
    this.__preparedStmtOfSyncclearTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so each call removes every template of every user.
        final String _query = "DELETE FROM MESS_TEMPLATE_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A strict less-than comparison, so a mark whose data equals the cutoff is kept.
        final String _query = "DELETE FROM MESSAGE_READ_TABLE WHERE data < ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one message inside its own transaction. setTransactionSuccessful is
  // reached only if insert returns, so a thrown exception makes endTransaction roll back. The
  // method must not be called from a coroutine transaction, which the assertion enforces.
  @Override
  public void syncinsert(final MessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so either every message is written or none is. An
  // empty list simply commits without changes. Messages with equal ids replace each other in list
  // order, so the last one wins.
  @Override
  public void syncinsert(final List<? extends MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all templates in one transaction with the same all-or-nothing rule. An id of 0 in any
  // element becomes NULL through the nullif in the insert SQL.
  @Override
  public void syncinsertTemplate(final List<MessageTemplateEntity> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageTemplateEntity.insert(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one read mark. Any selectAllByDayChat row with the same id reports wasRead as true from
  // then on, and the unread counts stop including that message.
  @Override
  public void syncInsert(final MessageReadEntity mre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadEntity.insert(mre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Prunes MESSAGE_TABLE for the given agent using the rule in the shared statement. The same UUID
  // fills both placeholders because the SQL names FROM_USR_ID twice. Binding happens before the
  // transaction opens, and the statement is released only after the transaction has ended.
  @Override
  public void syncClear(final UUID agentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncClear.acquire();
    int _argIndex = 1;
    if (agentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agentId));
    }
    _argIndex = 2;
    if (agentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agentId));
    }
    // The delete runs inside a transaction so that a failure rolls back. The row count returned by
    // executeUpdateDelete is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so the next
      // call can acquire it again.
      __preparedStmtOfSyncClear.release(_stmt);
    }
  }

  // Empties the template table in a transaction. It is usually paired with syncinsertTemplate when
  // the full set of templates is replaced.
  @Override
  public void syncclearTemplates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSyncclearTemplates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSyncclearTemplates.release(_stmt);
    }
  }

  // Removes read marks whose data is below datLang. With marks at 100 and 200 and a cutoff of 150,
  // only the mark at 100 is deleted, so its message reads as unread again in the queries that test
  // MESSAGE_READ_TABLE.
  @Override
  public void delete(final long datLang) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, datLang);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns every stored message, newest ts first. Column positions are looked up by name once
  // before the loop. getColumnIndexOrThrow throws if the table lacks a column the mapping expects,
  // so changing the schema breaks this read at once rather than leaving fields silently empty.
  @Override
  public List<MessageEntity> syncselectAll() {
    final String _sql = "SELECT * FROM MESSAGE_TABLE ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query with false and no cancellation signal runs the query directly on the calling
    // thread and returns a cursor that must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "LON_X");
      final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT_Y");
      final int _cursorIndexOfAltZ = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_Z");
      final int _cursorIndexOfFromAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "FROM_USR_ID");
      final int _cursorIndexOfToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "TO_USR_ID");
      final int _cursorIndexOfImportanceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TXT");
      final int _cursorIndexOfProblemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_code");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_problem");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "SENDER");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "mes_type");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkObjGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjGuid");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      // The list is sized from the cursor's row count, so it will not need to grow while rows are
      // added.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final UUID _tmpId;
        // Each nullable column is tested with isNull before reading, so a NULL stays null in the
        // entity instead of becoming a 0 or an empty value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final Double _tmpLonX;
        if (_cursor.isNull(_cursorIndexOfLonX)) {
          _tmpLonX = null;
        } else {
          _tmpLonX = _cursor.getDouble(_cursorIndexOfLonX);
        }
        _item.setLonX(_tmpLonX);
        final Double _tmpLatY;
        if (_cursor.isNull(_cursorIndexOfLatY)) {
          _tmpLatY = null;
        } else {
          _tmpLatY = _cursor.getDouble(_cursorIndexOfLatY);
        }
        _item.setLatY(_tmpLatY);
        final Double _tmpAltZ;
        if (_cursor.isNull(_cursorIndexOfAltZ)) {
          _tmpAltZ = null;
        } else {
          _tmpAltZ = _cursor.getDouble(_cursorIndexOfAltZ);
        }
        _item.setAltZ(_tmpAltZ);
        final UUID _tmpFromAgent;
        if (_cursor.isNull(_cursorIndexOfFromAgent)) {
          _tmpFromAgent = null;
        } else {
          _tmpFromAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFromAgent));
        }
        _item.setFromAgent(_tmpFromAgent);
        final UUID _tmpToAgent;
        if (_cursor.isNull(_cursorIndexOfToAgent)) {
          _tmpToAgent = null;
        } else {
          _tmpToAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfToAgent));
        }
        _item.setToAgent(_tmpToAgent);
        final ImportanceLevel _tmpImportanceLevel;
        final String _tmp;
        // Importance is read as a string with no isNull test and converted by
        // __ImportanceLevel_stringToEnum, which maps null to null. Text that matches no constant
        // throws IllegalArgumentException, and the whole call fails.
        _tmp = _cursor.getString(_cursorIndexOfImportanceLevel);
        _tmpImportanceLevel = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportanceLevel(_tmpImportanceLevel);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpProblem_code;
        if (_cursor.isNull(_cursorIndexOfProblemCode)) {
          _tmpProblem_code = null;
        } else {
          _tmpProblem_code = _cursor.getString(_cursorIndexOfProblemCode);
        }
        _item.setProblem_code(_tmpProblem_code);
        final MessageProblemType _tmpProblem_type;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfProblemType);
        _tmpProblem_type = __MessageProblemType_stringToEnum(_tmp_1);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final int _tmpMessageType;
        // Message type is read with getInt into a primitive, with no null branch, matching the way
        // it is always bound as a long on insert.
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final MessageDirect _tmpDirect;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDirect);
        _tmpDirect = __MessageDirect_stringToEnum(_tmp_2);
        _item.setDirect(_tmpDirect);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkObjGuid;
        if (_cursor.isNull(_cursorIndexOfLinkObjGuid)) {
          _tmpLinkObjGuid = null;
        } else {
          _tmpLinkObjGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkObjGuid));
        }
        _item.setLinkObjGuid(_tmpLinkObjGuid);
        final long _tmpLastOperationTime;
        _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        _item.setLastOperationTime(_tmpLastOperationTime);
        final SendingStatus _tmpSendingStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingStatus);
        // The stored int goes back through RoomTypeConverter to a SendingStatus, the reverse of
        // the conversion used in bind.
        _tmpSendingStatus = RoomTypeConverter.INSTANCE.toSendingStatus(_tmp_3);
        _item.setSendingStatus(_tmpSendingStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when a mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the agent's messages, sent or received, with ts inside the inclusive range, in
  // ascending ts order, each paired with a read flag. The SQL fills the same columns as
  // MessageEntity plus wasRead, which is mapped into a MessageChatEntity.
  @Override
  public List<MessageChatEntity> selectAllByDayChat(final UUID agent_guid, final long start_day,
      final long end_day) {
    // wasRead is 1 when at least one read mark shares the message id and 0 otherwise. BETWEEN
    // includes both ends, so with a start of 1000 and an end of 2000 messages at exactly 1000 and
    // 2000 are returned.
    final String _sql = "SELECT msg.*, ((SELECT count(*) FROM MESSAGE_READ_TABLE mr WHERE mr.id = msg.id) >= 1) as `wasRead`FROM MESSAGE_TABLE msg WHERE (FROM_USR_ID = ? OR TO_USR_ID = ?) AND ((ts BETWEEN ? AND ?)) ORDER BY ts";
    // Four parameters: the agent UUID for the sender test, the same UUID for the receiver test,
    // then the start and end of the range.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null agent binds NULL to both comparisons, which are then never true, so the result is
    // empty.
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 2;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end_day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "LON_X");
      final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT_Y");
      final int _cursorIndexOfAltZ = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_Z");
      final int _cursorIndexOfFromAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "FROM_USR_ID");
      final int _cursorIndexOfToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "TO_USR_ID");
      final int _cursorIndexOfImportanceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TXT");
      final int _cursorIndexOfProblemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_code");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_problem");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "SENDER");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "mes_type");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkObjGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjGuid");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      // wasRead is not a table column but the alias computed in the SELECT, so it is looked up by
      // name like the others.
      final int _cursorIndexOfWasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "wasRead");
      final List<MessageChatEntity> _result = new ArrayList<MessageChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageChatEntity _item;
        _item = new MessageChatEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final Double _tmpLonX;
        if (_cursor.isNull(_cursorIndexOfLonX)) {
          _tmpLonX = null;
        } else {
          _tmpLonX = _cursor.getDouble(_cursorIndexOfLonX);
        }
        _item.setLonX(_tmpLonX);
        final Double _tmpLatY;
        if (_cursor.isNull(_cursorIndexOfLatY)) {
          _tmpLatY = null;
        } else {
          _tmpLatY = _cursor.getDouble(_cursorIndexOfLatY);
        }
        _item.setLatY(_tmpLatY);
        final Double _tmpAltZ;
        if (_cursor.isNull(_cursorIndexOfAltZ)) {
          _tmpAltZ = null;
        } else {
          _tmpAltZ = _cursor.getDouble(_cursorIndexOfAltZ);
        }
        _item.setAltZ(_tmpAltZ);
        final UUID _tmpFromAgent;
        if (_cursor.isNull(_cursorIndexOfFromAgent)) {
          _tmpFromAgent = null;
        } else {
          _tmpFromAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFromAgent));
        }
        _item.setFromAgent(_tmpFromAgent);
        final UUID _tmpToAgent;
        if (_cursor.isNull(_cursorIndexOfToAgent)) {
          _tmpToAgent = null;
        } else {
          _tmpToAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfToAgent));
        }
        _item.setToAgent(_tmpToAgent);
        final ImportanceLevel _tmpImportanceLevel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImportanceLevel);
        _tmpImportanceLevel = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportanceLevel(_tmpImportanceLevel);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpProblem_code;
        if (_cursor.isNull(_cursorIndexOfProblemCode)) {
          _tmpProblem_code = null;
        } else {
          _tmpProblem_code = _cursor.getString(_cursorIndexOfProblemCode);
        }
        _item.setProblem_code(_tmpProblem_code);
        final MessageProblemType _tmpProblem_type;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfProblemType);
        _tmpProblem_type = __MessageProblemType_stringToEnum(_tmp_1);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final MessageDirect _tmpDirect;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDirect);
        _tmpDirect = __MessageDirect_stringToEnum(_tmp_2);
        _item.setDirect(_tmpDirect);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkObjGuid;
        if (_cursor.isNull(_cursorIndexOfLinkObjGuid)) {
          _tmpLinkObjGuid = null;
        } else {
          _tmpLinkObjGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkObjGuid));
        }
        _item.setLinkObjGuid(_tmpLinkObjGuid);
        final long _tmpLastOperationTime;
        _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        _item.setLastOperationTime(_tmpLastOperationTime);
        final SendingStatus _tmpSendingStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingStatus);
        _tmpSendingStatus = RoomTypeConverter.INSTANCE.toSendingStatus(_tmp_3);
        _item.setSendingStatus(_tmpSendingStatus);
        final boolean _tmpWasRead;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfWasRead);
        // The computed column is 0 or 1, and any non-zero value maps to true.
        _tmpWasRead = _tmp_4 != 0;
        _item.setWasRead(_tmpWasRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the agent's messages in the ts range, oldest first, and emits again whenever
  // MESSAGE_TABLE changes. Parameters are bound once here, and the same statement is re-run for
  // each emission, so the agent and range cannot change over the Flow's life.
  @Override
  public Flow<List<MessageEntity>> selectAllByDayFlow(final UUID agent_guid, final long start_day,
      final long end_day) {
    final String _sql = "SELECT * FROM MESSAGE_TABLE WHERE (FROM_USR_ID = ? OR TO_USR_ID = ?) AND ts BETWEEN ? AND ? ORDER BY ts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 2;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end_day);
    // The table array lists only MESSAGE_TABLE, so writes to the read, template, task or route
    // tables do not trigger a new emission. The false flag runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MESSAGE_TABLE"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // The cursor is closed after every run, but the statement is kept because the next
        // emission queries with it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "LON_X");
          final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT_Y");
          final int _cursorIndexOfAltZ = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_Z");
          final int _cursorIndexOfFromAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "FROM_USR_ID");
          final int _cursorIndexOfToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "TO_USR_ID");
          final int _cursorIndexOfImportanceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TXT");
          final int _cursorIndexOfProblemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_code");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_problem");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "SENDER");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "mes_type");
          final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
          final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
          final int _cursorIndexOfLinkObjGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjGuid");
          final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            final UUID _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            }
            _item.setId(_tmpId);
            final Double _tmpLonX;
            if (_cursor.isNull(_cursorIndexOfLonX)) {
              _tmpLonX = null;
            } else {
              _tmpLonX = _cursor.getDouble(_cursorIndexOfLonX);
            }
            _item.setLonX(_tmpLonX);
            final Double _tmpLatY;
            if (_cursor.isNull(_cursorIndexOfLatY)) {
              _tmpLatY = null;
            } else {
              _tmpLatY = _cursor.getDouble(_cursorIndexOfLatY);
            }
            _item.setLatY(_tmpLatY);
            final Double _tmpAltZ;
            if (_cursor.isNull(_cursorIndexOfAltZ)) {
              _tmpAltZ = null;
            } else {
              _tmpAltZ = _cursor.getDouble(_cursorIndexOfAltZ);
            }
            _item.setAltZ(_tmpAltZ);
            final UUID _tmpFromAgent;
            if (_cursor.isNull(_cursorIndexOfFromAgent)) {
              _tmpFromAgent = null;
            } else {
              _tmpFromAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFromAgent));
            }
            _item.setFromAgent(_tmpFromAgent);
            final UUID _tmpToAgent;
            if (_cursor.isNull(_cursorIndexOfToAgent)) {
              _tmpToAgent = null;
            } else {
              _tmpToAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfToAgent));
            }
            _item.setToAgent(_tmpToAgent);
            final ImportanceLevel _tmpImportanceLevel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImportanceLevel);
            _tmpImportanceLevel = __ImportanceLevel_stringToEnum(_tmp);
            _item.setImportanceLevel(_tmpImportanceLevel);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpProblem_code;
            if (_cursor.isNull(_cursorIndexOfProblemCode)) {
              _tmpProblem_code = null;
            } else {
              _tmpProblem_code = _cursor.getString(_cursorIndexOfProblemCode);
            }
            _item.setProblem_code(_tmpProblem_code);
            final MessageProblemType _tmpProblem_type;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProblemType);
            _tmpProblem_type = __MessageProblemType_stringToEnum(_tmp_1);
            _item.setProblem_type(_tmpProblem_type);
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            _item.setSender(_tmpSender);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            _item.setMessageType(_tmpMessageType);
            final MessageDirect _tmpDirect;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDirect);
            _tmpDirect = __MessageDirect_stringToEnum(_tmp_2);
            _item.setDirect(_tmpDirect);
            final int _tmpLinkObjType;
            _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
            _item.setLinkObjType(_tmpLinkObjType);
            final UUID _tmpLinkObjGuid;
            if (_cursor.isNull(_cursorIndexOfLinkObjGuid)) {
              _tmpLinkObjGuid = null;
            } else {
              _tmpLinkObjGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkObjGuid));
            }
            _item.setLinkObjGuid(_tmpLinkObjGuid);
            final long _tmpLastOperationTime;
            _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
            _item.setLastOperationTime(_tmpLastOperationTime);
            final SendingStatus _tmpSendingStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSendingStatus);
            _tmpSendingStatus = RoomTypeConverter.INSTANCE.toSendingStatus(_tmp_3);
            _item.setSendingStatus(_tmpSendingStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized, since the Flow may re-run
      // the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists messages whose stored sending status is 1 and whose direction matches the argument, in
  // no set order. The direction is bound in the same name form that bind writes.
  @Override
  public List<MessageEntity> syncgetMessageForSend(final MessageDirect direct) {
    final String _sql = "SELECT * FROM MESSAGE_TABLE WHERE sending_status = 1 and direct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null direction binds NULL, and direct = NULL is never true, so the result is empty.
    if (direct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __MessageDirect_enumToString(direct));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLonX = CursorUtil.getColumnIndexOrThrow(_cursor, "LON_X");
      final int _cursorIndexOfLatY = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT_Y");
      final int _cursorIndexOfAltZ = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_Z");
      final int _cursorIndexOfFromAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "FROM_USR_ID");
      final int _cursorIndexOfToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "TO_USR_ID");
      final int _cursorIndexOfImportanceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "TXT");
      final int _cursorIndexOfProblemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_code");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_problem");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "SENDER");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "mes_type");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfLinkObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjType");
      final int _cursorIndexOfLinkObjGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "linkObjGuid");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final UUID _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        }
        _item.setId(_tmpId);
        final Double _tmpLonX;
        if (_cursor.isNull(_cursorIndexOfLonX)) {
          _tmpLonX = null;
        } else {
          _tmpLonX = _cursor.getDouble(_cursorIndexOfLonX);
        }
        _item.setLonX(_tmpLonX);
        final Double _tmpLatY;
        if (_cursor.isNull(_cursorIndexOfLatY)) {
          _tmpLatY = null;
        } else {
          _tmpLatY = _cursor.getDouble(_cursorIndexOfLatY);
        }
        _item.setLatY(_tmpLatY);
        final Double _tmpAltZ;
        if (_cursor.isNull(_cursorIndexOfAltZ)) {
          _tmpAltZ = null;
        } else {
          _tmpAltZ = _cursor.getDouble(_cursorIndexOfAltZ);
        }
        _item.setAltZ(_tmpAltZ);
        final UUID _tmpFromAgent;
        if (_cursor.isNull(_cursorIndexOfFromAgent)) {
          _tmpFromAgent = null;
        } else {
          _tmpFromAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFromAgent));
        }
        _item.setFromAgent(_tmpFromAgent);
        final UUID _tmpToAgent;
        if (_cursor.isNull(_cursorIndexOfToAgent)) {
          _tmpToAgent = null;
        } else {
          _tmpToAgent = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfToAgent));
        }
        _item.setToAgent(_tmpToAgent);
        final ImportanceLevel _tmpImportanceLevel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImportanceLevel);
        _tmpImportanceLevel = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportanceLevel(_tmpImportanceLevel);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpProblem_code;
        if (_cursor.isNull(_cursorIndexOfProblemCode)) {
          _tmpProblem_code = null;
        } else {
          _tmpProblem_code = _cursor.getString(_cursorIndexOfProblemCode);
        }
        _item.setProblem_code(_tmpProblem_code);
        final MessageProblemType _tmpProblem_type;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfProblemType);
        _tmpProblem_type = __MessageProblemType_stringToEnum(_tmp_1);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final MessageDirect _tmpDirect;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDirect);
        _tmpDirect = __MessageDirect_stringToEnum(_tmp_2);
        _item.setDirect(_tmpDirect);
        final int _tmpLinkObjType;
        _tmpLinkObjType = _cursor.getInt(_cursorIndexOfLinkObjType);
        _item.setLinkObjType(_tmpLinkObjType);
        final UUID _tmpLinkObjGuid;
        if (_cursor.isNull(_cursorIndexOfLinkObjGuid)) {
          _tmpLinkObjGuid = null;
        } else {
          _tmpLinkObjGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLinkObjGuid));
        }
        _item.setLinkObjGuid(_tmpLinkObjGuid);
        final long _tmpLastOperationTime;
        _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        _item.setLastOperationTime(_tmpLastOperationTime);
        final SendingStatus _tmpSendingStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingStatus);
        _tmpSendingStatus = RoomTypeConverter.INSTANCE.toSendingStatus(_tmp_3);
        _item.setSendingStatus(_tmpSendingStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the templates stored for one user in no set order. The user UUID is bound as a blob to
  // match how user_guid is written, and a null user matches no rows.
  @Override
  public List<MessageTemplateEntity> syncselectTemplatesByAgent(final UUID userUUID) {
    final String _sql = "SELECT * FROM MESS_TEMPLATE_TABLE WHERE user_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUUID));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_id");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfVers = CursorUtil.getColumnIndexOrThrow(_cursor, "vers");
      final List<MessageTemplateEntity> _result = new ArrayList<MessageTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageTemplateEntity _item;
        _item = new MessageTemplateEntity();
        final int _tmpId;
        // The template id is read as an int, although bind writes it with bindLong, so any stored
        // value beyond the int range would not come back intact.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final UUID _tmpUserGuid;
        if (_cursor.isNull(_cursorIndexOfUserGuid)) {
          _tmpUserGuid = null;
        } else {
          _tmpUserGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserGuid));
        }
        _item.setUserGuid(_tmpUserGuid);
        final long _tmpPattern_id;
        _tmpPattern_id = _cursor.getLong(_cursorIndexOfPatternId);
        _item.setPattern_id(_tmpPattern_id);
        final int _tmpProblem_type;
        // The column named type is read into the template's problem type, the same field that bind
        // writes to position 4.
        _tmpProblem_type = _cursor.getInt(_cursorIndexOfProblemType);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final ImportanceLevel _tmpImportance;
        final String _tmp;
        // The importance string is decoded with the same converter as messages, so unknown text
        // throws here too.
        _tmp = _cursor.getString(_cursorIndexOfImportance);
        _tmpImportance = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportance(_tmpImportance);
        final String _tmpVers;
        if (_cursor.isNull(_cursorIndexOfVers)) {
          _tmpVers = null;
        } else {
          _tmpVers = _cursor.getString(_cursorIndexOfVers);
        }
        _item.setVers(_tmpVers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and the same row mapping as syncselectTemplatesByAgent, so for the same
  // user both return equal lists.
  @Override
  public List<MessageTemplateEntity> syncSelectTemplatesByAgent(final UUID userUUID) {
    final String _sql = "SELECT * FROM MESS_TEMPLATE_TABLE WHERE user_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUUID));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_id");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfVers = CursorUtil.getColumnIndexOrThrow(_cursor, "vers");
      final List<MessageTemplateEntity> _result = new ArrayList<MessageTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageTemplateEntity _item;
        _item = new MessageTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final UUID _tmpUserGuid;
        if (_cursor.isNull(_cursorIndexOfUserGuid)) {
          _tmpUserGuid = null;
        } else {
          _tmpUserGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserGuid));
        }
        _item.setUserGuid(_tmpUserGuid);
        final long _tmpPattern_id;
        _tmpPattern_id = _cursor.getLong(_cursorIndexOfPatternId);
        _item.setPattern_id(_tmpPattern_id);
        final int _tmpProblem_type;
        _tmpProblem_type = _cursor.getInt(_cursorIndexOfProblemType);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final ImportanceLevel _tmpImportance;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImportance);
        _tmpImportance = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportance(_tmpImportance);
        final String _tmpVers;
        if (_cursor.isNull(_cursorIndexOfVers)) {
          _tmpVers = null;
        } else {
          _tmpVers = _cursor.getString(_cursorIndexOfVers);
        }
        _item.setVers(_tmpVers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every template regardless of user. With no ORDER BY, SQLite may return rows in any
  // order.
  @Override
  public List<MessageTemplateEntity> syncselectTemplates() {
    final String _sql = "SELECT * FROM MESS_TEMPLATE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_id");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfVers = CursorUtil.getColumnIndexOrThrow(_cursor, "vers");
      final List<MessageTemplateEntity> _result = new ArrayList<MessageTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageTemplateEntity _item;
        _item = new MessageTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final UUID _tmpUserGuid;
        if (_cursor.isNull(_cursorIndexOfUserGuid)) {
          _tmpUserGuid = null;
        } else {
          _tmpUserGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserGuid));
        }
        _item.setUserGuid(_tmpUserGuid);
        final long _tmpPattern_id;
        _tmpPattern_id = _cursor.getLong(_cursorIndexOfPatternId);
        _item.setPattern_id(_tmpPattern_id);
        final int _tmpProblem_type;
        _tmpProblem_type = _cursor.getInt(_cursorIndexOfProblemType);
        _item.setProblem_type(_tmpProblem_type);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final ImportanceLevel _tmpImportance;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImportance);
        _tmpImportance = __ImportanceLevel_stringToEnum(_tmp);
        _item.setImportance(_tmpImportance);
        final String _tmpVers;
        if (_cursor.isNull(_cursorIndexOfVers)) {
          _tmpVers = null;
        } else {
          _tmpVers = _cursor.getString(_cursorIndexOfVers);
        }
        _item.setVers(_tmpVers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts a single number made of two parts. The first is messages to the agent with linkObjType
  // 2 and no read mark, whose ts lies in the range and whose linked task's route starts or ends in
  // the range. The second is messages to the agent with linkObjType 0 and no read mark in the same
  // ts range, added by the scalar subquery.
  @Override
  public int syncCountUnreadIncomingMessages(final UUID agent_guid, final long start_day,
      final long end_day) {
    // The outer count covers the three-table join, and the inner SELECT is added to it. With 3
    // qualifying linked messages and 2 unlinked ones the single row holds CNT = 5. The outer query
    // is an aggregate without GROUP BY, so it yields a row even when nothing joins, and the
    // subquery alone then supplies CNT.
    final String _sql = "SELECT (count(*) + (SELECT count(*) " 
      + "FROM MESSAGE_TABLE msg " 
      + "WHERE (msg.ts BETWEEN ? AND ?) " 
      + "AND (msg.linkObjType == 0) " 
      + "AND msg.TO_USR_ID = ? " 
      + "AND (SELECT count(*) " 
      + "FROM MESSAGE_READ_TABLE mr " 
      + "WHERE mr.id = msg.id) = 0)) as CNT " 
      + "FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt " 
      + "WHERE msg.TO_USR_ID = ? " 
      + "AND (SELECT count(*) " 
      + "FROM MESSAGE_READ_TABLE mr " 
      + "WHERE mr.id = msg.id) = 0 " 
      + "AND msg.linkObjType = 2 " 
      + "AND (msg.ts BETWEEN ? AND ?) " 
      + "AND ttb.id = msg.linkObjGuid " 
      + "AND rt.id = ttb.route_guid " 
      + "AND ((rt.start BETWEEN ? AND ?) " 
      + "OR (rt.`end` BETWEEN ? AND ?)) " ;
    // Ten parameters, bound in placeholder order: the subquery's start and end, the subquery's
    // receiver, the outer receiver, the outer ts range, the route start range and the route end
    // range. Moving a placeholder in the SQL requires moving the matching bind below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 3;
    // Both receiver placeholders get the same agent UUID. A null agent makes both TO_USR_ID tests
    // fail, so the count comes out 0.
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 4;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 6;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 7;
    // The same day range is bound a third and fourth time for the route's start and end columns. A
    // route counts if either endpoint falls inside the range.
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 8;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 9;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 10;
    _statement.bindLong(_argIndex, end_day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is CNT. The fallback of 0 covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, for each linked object, how many messages to the agent with linkObjType 2 have no
  // read mark, have ts in the range and belong to a task whose route starts or ends in the range.
  // mesTotal is the constant 0 in every row.
  @Override
  public List<MessageCount> syncListUnreadIncomingMessages(final UUID agent_guid,
      final long start_day, final long end_day) {
    // Rows are grouped by linkObjGuid, so a task with three such unread messages becomes one row
    // holding cnt = 3. A task with no unread messages produces no row at all rather than a row
    // with 0.
    final String _sql = "SELECT linkObjGuid as `guid`, COUNT(*) as `cnt`, 0 as `mesTotal` " 
      + "FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt " 
      + "WHERE (TO_USR_ID = ? " 
      + "AND (SELECT count(*) " 
      + "FROM MESSAGE_READ_TABLE mr " 
      + "WHERE mr.id = msg.id AND msg.TO_USR_ID = ?) = 0 " 
      + "AND linkObjType = 2) " 
      + "AND (msg.ts BETWEEN ? AND ?) " 
      + "AND (ttb.id = msg.linkObjGuid)" 
      + "AND rt.id = ttb.route_guid " 
      + "AND ((rt.start BETWEEN ? AND ?) " 
      + "OR (rt.`end` BETWEEN ? AND ?))" 
      + "GROUP BY linkObjGuid" ;
    // Eight parameters: the receiver, the receiver again inside the read-mark subquery, then the
    // ts range, the route start range and the route end range, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 2;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 5;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 6;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 7;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 8;
    _statement.bindLong(_argIndex, end_day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Values are read by position rather than by name: 0 is the GUID blob, 1 the count and 2 the
      // constant. Reordering the SELECT list would swap fields in MessageCount.
      final List<MessageCount> _result = new ArrayList<MessageCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageCount _item;
        final UUID _tmpGuid;
        if (_cursor.isNull(0)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        }
        final int _tmpCnt;
        _tmpCnt = _cursor.getInt(1);
        final int _tmpMesTotal;
        _tmpMesTotal = _cursor.getInt(2);
        _item = new MessageCount(_tmpGuid,_tmpCnt,_tmpMesTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same grouping as syncListUnreadIncomingMessages but with no read-mark test, so cnt counts
  // every matching message. For a task with 4 messages of which 1 has a read mark, this list
  // reports 4 where the unread list reports 3.
  @Override
  public List<MessageCount> syncListIncomingMessages(final UUID agent_guid, final long start_day,
      final long end_day) {
    final String _sql = "SELECT linkObjGuid as `guid`, COUNT(*) as `cnt`, 0 as mesTotal " 
      + "FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt " 
      + "WHERE (TO_USR_ID = ? " 
      + "AND linkObjType = 2) " 
      + "AND (msg.ts BETWEEN ? AND ?) " 
      + "AND (ttb.id = msg.linkObjGuid)" 
      + "AND rt.id = ttb.route_guid " 
      + "AND ((rt.start BETWEEN ? AND ?) " 
      + "OR (rt.`end` BETWEEN ? AND ?))" 
      + "GROUP BY linkObjGuid" ;
    // Seven parameters, one fewer than the unread variant because there is no read-mark subquery
    // to bind the receiver into.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (agent_guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(agent_guid));
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end_day);
    _argIndex = 6;
    _statement.bindLong(_argIndex, start_day);
    _argIndex = 7;
    _statement.bindLong(_argIndex, end_day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageCount> _result = new ArrayList<MessageCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageCount _item;
        final UUID _tmpGuid;
        if (_cursor.isNull(0)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        }
        final int _tmpCnt;
        _tmpCnt = _cursor.getInt(1);
        final int _tmpMesTotal;
        _tmpMesTotal = _cursor.getInt(2);
        _item = new MessageCount(_tmpGuid,_tmpCnt,_tmpMesTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the total number of rows in MESSAGE_TABLE and emits again after each change to that
  // table, with no filter by agent or time.
  @Override
  public Flow<Integer> observerMessagesCount() {
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MESSAGE_TABLE"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields one non-null row, so an empty table gives 0. The null
          // branches are only reached if no row or a NULL comes back.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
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

  // Sets one sending status on every message whose id is in guid_list. The IN list is built with
  // one placeholder per UUID, so a fresh statement is compiled on each call instead of using a
  // shared one. A null list throws NullPointerException at size() before anything runs.
  @Override
  public void changeSendingStatus(final SendingStatus sending_status, final List<UUID> guid_list) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE MESSAGE_TABLE SET sending_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = guid_list.size();
    // For three ids the SQL becomes UPDATE MESSAGE_TABLE SET sending_status = ? WHERE id IN
    // (?,?,?). Placeholder 1 takes the status and ids take 2 to 4, which is why _argIndex starts
    // the loop at 2. An empty list leaves IN () and updates no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, RoomTypeConverter.INSTANCE.fromSendingStatus(sending_status));
    _argIndex = 2;
    for (UUID _item : guid_list) {
      // A null element binds NULL, which matches no id, so it is skipped without error.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens, and only the update runs inside it. A failure
    // rolls back the status change for every listed id together.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because this DAO names no converter classes for the database to supply.
  // RoomTypeConverter is reached directly through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps an ImportanceLevel to the exact name stored in the importance column. Null maps to null
  // so the caller can bind NULL, and a constant without a case throws IllegalArgumentException, so
  // adding a constant needs a case here and in __ImportanceLevel_stringToEnum.
  private String __ImportanceLevel_enumToString(final ImportanceLevel _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NORMAL:
          return "NORMAL";
        case WARNING:
          return "WARNING";
        case ALARM:
          return "ALARM";
        default:
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Maps a MessageProblemType to the name stored in type_problem. Null gives null, and a constant
  // not listed throws IllegalArgumentException.
  private String __MessageProblemType_enumToString(final MessageProblemType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NO_TEMPLATE:
          return "NO_TEMPLATE";
        case NORMAL:
          return "NORMAL";
        case INFORM:
          return "INFORM";
        case PROBLEM:
          return "PROBLEM";
        default:
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Maps a MessageDirect to the stored text used both in bind and in the syncgetMessageForSend
  // filter. Null gives null, and a constant not listed throws.
  private String __MessageDirect_enumToString(final MessageDirect _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NONE:
          return "NONE";
        case IN:
          return "IN";
        case OUT:
          return "OUT";
        default:
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Decodes the importance text by exact, case-sensitive match. A stored value such as normal or
  // Alarm is not accepted and throws IllegalArgumentException, which ends the surrounding query
  // with the cursor closed by its finally block.
  private ImportanceLevel __ImportanceLevel_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {;
      switch (_value) {
        case "NORMAL": {
          return ImportanceLevel.NORMAL;
        }
        case "ALARM": {
          return ImportanceLevel.ALARM;
        }
        case "WARNING": {
          return ImportanceLevel.WARNING;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  // Decodes type_problem text into a MessageProblemType by exact match. Null gives null, and any
  // other unmatched text throws.
  private MessageProblemType __MessageProblemType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {;
      switch (_value) {
        case "NO_TEMPLATE": {
          return MessageProblemType.NO_TEMPLATE;
        }
        case "NORMAL": {
          return MessageProblemType.NORMAL;
        }
        case "INFORM": {
          return MessageProblemType.INFORM;
        }
        case "PROBLEM": {
          return MessageProblemType.PROBLEM;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  // Decodes the direct column into IN, OUT or NONE by exact match. Null gives null, and any other
  // text throws.
  private MessageDirect __MessageDirect_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {;
      switch (_value) {
        case "IN": {
          return MessageDirect.IN;
        }
        case "OUT": {
          return MessageDirect.OUT;
        }
        case "NONE": {
          return MessageDirect.NONE;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }
}
