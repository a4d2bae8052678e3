package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room assigns the row id on insert while it is left at 0, since autoGenerate is set.
 */
@Entity(tableName = "app_log")
open class LogEntity : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "time")
    var time: Long = 0

    @ColumnInfo(name = "typ")
    var typ: String=""

    @ColumnInfo(name = "funct")
    var funct: String=""

    @ColumnInfo(name = "txt")
    var txt: String=""


}
