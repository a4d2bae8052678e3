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
     * The key is not generated, so the caller sets id; each id has at most one row.
     */
    @PrimaryKey(autoGenerate = false)
    @TypeConverters(GUIDConverter::class)
    var id: UUID = Const.EMPTY_GUID


    @ColumnInfo(name = "date_read")
    var data: Long = 0
}
