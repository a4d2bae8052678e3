/*
 * Room entity for the "new_messages" table: one row per UUID, stored via GUIDConverter, with its
 * date_read column mapped to the field data; the companion holds an unread-count query.
 */
package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

import net.peltetor.liw3.connComon.constant.Const

@Entity(tableName = "new_messages")
class MessageReadEntity {
    /**
     * Not generated, so the caller must supply it; the default is Const.EMPTY_GUID.
     */
    @PrimaryKey(autoGenerate = false)
    @TypeConverters(GUIDConverter::class)
    var id: UUID = Const.EMPTY_GUID


    @ColumnInfo(name = "date_read")
    var data: Long = 0

    /**
     * Counts, per linked task, the agent's unread messages with linkObjType 2 in the range whose
     * route starts or ends in it; mesTotal is always 0.
     */
    companion object {
        /** Запрос MessageDao.syncListUnreadIncomingMessages, тот же, что выполняет MessageDao_Impl */
        const val sync_selectUnreadMessages = "SELECT linkObjGuid as `guid`, COUNT(*) as `cnt`, 0 as `mesTotal` FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt WHERE (TO_USR_ID = :agent_guid AND (SELECT count(*) FROM MESSAGE_READ_TABLE mr WHERE mr.id = msg.id AND msg.TO_USR_ID = :agent_guid) = 0 AND linkObjType = 2) AND (msg.ts BETWEEN :start_day AND :end_day) AND (ttb.id = msg.linkObjGuid)AND rt.id = ttb.route_guid AND ((rt.start BETWEEN :start_day AND :end_day) OR (rt.`end` BETWEEN :start_day AND :end_day))GROUP BY linkObjGuid"
    }
}
