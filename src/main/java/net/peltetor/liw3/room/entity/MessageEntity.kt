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

/**
 * id is the primary key, stored as a BLOB through GUIDConverter; every row needs its own id before
 * insert.
 */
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
     * Coordinates are nullable, so a column may hold NULL as well as the Const.DEF_COORDINATE
     * default.
     */
    @ColumnInfo(name = "LonX")
    var lonX: Double? = Const.DEF_COORDINATE

    @ColumnInfo(name = "LatY")
    var latY: Double? = Const.DEF_COORDINATE

    @ColumnInfo(name = "AltZ")
    var altZ: Double? = Const.DEF_COORDINATE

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

    /**
     * MessageProblemType.fromInt maps any unknown code to NO_TEMPLATE.
     */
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
}
