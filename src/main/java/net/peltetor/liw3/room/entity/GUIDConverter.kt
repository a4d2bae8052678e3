package net.peltetor.liw3.room.entity

import androidx.room.TypeConverter
import androidx.room.util.UUIDUtil
import java.util.UUID

/** UUID <-> 16 байт BLOB, в том же виде, что пишут и читают *Dao_Impl */
class GUIDConverter {
    @TypeConverter
    fun fromGUID(value: UUID): ByteArray = UUIDUtil.convertUUIDToByte(value)

    @TypeConverter
    fun toGUID(value: ByteArray): UUID = UUIDUtil.convertByteToUUID(value)
}
