/*
 * Room entity for the "messages" table: one row per message, keyed by a UUID held as a BLOB via
 * GUIDConverter, with sender and recipient agent UUIDs, optional coordinates, a linked object
 * reference, importance, direction and sending status. The companion holds raw SQL over message,
 * read-mark, task and route tables, filtered by agent and a ts range.
 */
package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connComon.enums.MessageDirect
import net.peltetor.liw3.connComon.enums.SendingStatus

@Entity(tableName = "messages")
open class MessageEntity {
    //bytes[16]
    @PrimaryKey()
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.BLOB)
    @TypeConverters(GUIDConverter::class)
    var id: UUID = Const.EMPTY_GUID

    @ColumnInfo(name = "LastOperationTime")
    var lastOperationTime: Long = 0

    @ColumnInfo(name = "MessageType")
    var messageType: Int = 0

    /**
     * Nullable yet defaulting to Const.DEF_COORDINATE, so an unset coordinate may hold either null
     * or that value.
     */
    @ColumnInfo(name = "LonX")
    var lonX: Double? = Const.DEF_COORDINATE

    @ColumnInfo(name = "LatY")
    var latY: Double? = Const.DEF_COORDINATE

    @ColumnInfo(name = "AltZ")
    var altZ: Double? = Const.DEF_COORDINATE

    /**
     * The companion queries join rows with linkObjType 2 to TASK_TABLE by matching linkObjGuid to
     * the task id.
     */
    @ColumnInfo(name = "LinkObjType")
    var linkObjType: Int = 0

    @ColumnInfo(name = "FromAgent", typeAffinity = ColumnInfo.BLOB)
    @TypeConverters(GUIDConverter::class)
    var fromAgent: UUID = UUID(0, 0)

    @ColumnInfo(name = "ToAgent", typeAffinity = ColumnInfo.BLOB)
    @TypeConverters(GUIDConverter::class)
    var toAgent: UUID = UUID(0, 0)

    @ColumnInfo(name = "ImportanceLevel")
    var importanceLevel: ImportanceLevel = ImportanceLevel.NORMAL

    @ColumnInfo(name = "Text")
    var text: String = ""

    @ColumnInfo(name = "problem_code")
    var problem_code: String = ""

    @ColumnInfo(name = "problem_type")
    var problem_type: MessageProblemType = MessageProblemType.NO_TEMPLATE

    @ColumnInfo(name = "Sender")
    var sender: String = ""

    @ColumnInfo(name = "Direct")
    var direct: MessageDirect = MessageDirect.NONE

    @ColumnInfo(name = "LinkObjGUID",typeAffinity = ColumnInfo.BLOB)
    @TypeConverters(GUIDConverter::class)
    var linkObjGuid: UUID = UUID(0, 0)

    @ColumnInfo(name = "sendingStatus")
    var sendingStatus: SendingStatus = SendingStatus.NONE

    companion object {
        /** Запросы MessageDao, те же, что выполняет MessageDao_Impl */
        const val selectAllIn = "SELECT * FROM MESSAGE_TABLE WHERE (FROM_USR_ID = :agent_guid OR TO_USR_ID = :agent_guid) AND ts BETWEEN :start_day AND :end_day ORDER BY ts"
        /**
         * wasRead is true when at least one read-mark row has the same id as the message.
         */
        const val selectMessageForChat = "SELECT msg.*, ((SELECT count(*) FROM MESSAGE_READ_TABLE mr WHERE mr.id = msg.id) >= 1) as `wasRead`FROM MESSAGE_TABLE msg WHERE (FROM_USR_ID = :agent_guid OR TO_USR_ID = :agent_guid) AND ((ts BETWEEN :start_day AND :end_day)) ORDER BY ts"
        /**
         * Yields one CNT: unread messages to the agent with linkObjType 2 whose task's route
         * starts or ends in the range, plus unread ones with linkObjType 0 in the range; unread
         * means no read-mark row with that id, so 3 such task messages and 2 unlinked ones give 5.
         */
        const val selectCountIncoming = "SELECT (count(*) + (SELECT count(*) FROM MESSAGE_TABLE msg WHERE (msg.ts BETWEEN :start_day AND :end_day) AND (msg.linkObjType == 0) AND msg.TO_USR_ID = :agent_guid AND (SELECT count(*) FROM MESSAGE_READ_TABLE mr WHERE mr.id = msg.id) = 0)) as CNT FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt WHERE msg.TO_USR_ID = :agent_guid AND (SELECT count(*) FROM MESSAGE_READ_TABLE mr WHERE mr.id = msg.id) = 0 AND msg.linkObjType = 2 AND (msg.ts BETWEEN :start_day AND :end_day) AND ttb.id = msg.linkObjGuid AND rt.id = ttb.route_guid AND ((rt.start BETWEEN :start_day AND :end_day) OR (rt.`end` BETWEEN :start_day AND :end_day)) "
        /**
         * Per-task counts of task-linked messages to the agent, with no read filter, unlike
         * selectCountIncoming; mesTotal is always 0.
         */
        const val selectIncoming = "SELECT linkObjGuid as `guid`, COUNT(*) as `cnt`, 0 as mesTotal FROM MESSAGE_TABLE msg, TASK_TABLE ttb, ROUTE_TABLE rt WHERE (TO_USR_ID = :agent_guid AND linkObjType = 2) AND (msg.ts BETWEEN :start_day AND :end_day) AND (ttb.id = msg.linkObjGuid)AND rt.id = ttb.route_guid AND ((rt.start BETWEEN :start_day AND :end_day) OR (rt.`end` BETWEEN :start_day AND :end_day))GROUP BY linkObjGuid"
    }
}
