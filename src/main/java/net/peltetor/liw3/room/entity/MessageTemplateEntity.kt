/*
 * Room entity for the "message_templates" table: a caller-assigned Int id, a pattern id, a problem
 * type held as a plain Int, a user UUID via GUIDConverter, text, importance and a version string.
 */
package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

import net.peltetor.liw3.connComon.enums.ImportanceLevel

@Entity(tableName = "message_templates")
class MessageTemplateEntity {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "pattern_id")
    var pattern_id: Long = 0

    /**
     * MessageProblemType.fromInt can map this code, with any unknown value giving NO_TEMPLATE.
     */
    @ColumnInfo(name = "problem_type")
    var problem_type: Int = 0

    @ColumnInfo(name = "user")
    @TypeConverters(GUIDConverter::class)
    var userGuid: UUID = UUID(0, 0)

    @ColumnInfo(name = "message")
    var message: String = ""

    @ColumnInfo(name = "importance")
    var importance: ImportanceLevel = ImportanceLevel.NORMAL

    @ColumnInfo(name = "vers")
    var vers: String = ""
}
