/*
 * Room entity for one "settings" row, keyed by the pair of part and key, so the same key may
 * appear in different parts.
 */
package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "settings",primaryKeys = arrayOf("part","key"))
class OptionEntity(
        @ColumnInfo(name = "part", typeAffinity = ColumnInfo.TEXT)
        var part:String="",
        @ColumnInfo(name = "key")
        var key: String,
        @ColumnInfo(name = "value")
        var value: String?,
        @ColumnInfo(name = "type")
        var type: String?
) {
}
