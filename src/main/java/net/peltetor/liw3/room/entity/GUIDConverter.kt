package net.peltetor.liw3.room.entity

import androidx.room.TypeConverter
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import java.util.UUID

/** UUID <-> 16 байт BLOB, в том же виде, что пишут и читают *Dao_Impl */
class GUIDConverter {
    @TypeConverter
    fun fromGUID(value: UUID): ByteArray = convertUUIDToByte(value)

    @TypeConverter
    fun toGUID(value: ByteArray): UUID = convertByteToUUID(value)
}
