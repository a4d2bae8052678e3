/*
 * Type converters that let entity columns and query parameters hold enums and lists. Each enum is
 * stored as an integer property and read back through the enum's fromInt. Lists of works and
 * fields are written as JSON text with Gson and parsed back into arrays. Room calls these
 * functions itself whenever a column or bound parameter has one of these types, so each to/from
 * pair has to stay symmetric for stored rows to read back unchanged.
 */
package net.peltetor.liw3.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import net.peltetor.liw3.connComon.enums.FieldTypes
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.service.geo.GeoConst

object RoomTypeConverter {

    /**
     * GeoSendStatus is stored as its code. This lets PointDao.changeSendingStatus bind a
     * GeoSendStatus directly as a query parameter.
     */
    @TypeConverter
    fun toEnum(value: Int) = GeoConst.GeoSendStatus.fromInt(value)

    @TypeConverter
    fun fromEnum(value: GeoConst.GeoSendStatus): Int = value.code

    @TypeConverter
    fun fromEventType(fieldTypes: FieldTypes): Int = fieldTypes.code

    @TypeConverter
    fun fromListOfWorkEntity(value: List<WorkEntity>?): String {
        value?.forEach{
            val fieldList = it.fieldList
            if(fieldList!=null)
                fromListOfFieldEntity(fieldList)
        }
        // Gson serializes the list by reflection, including each work's fieldList. A null list
        // becomes the text "null", which toListOfWorkEntity turns back into an empty list.
        return Gson().toJson(value)
    }

    /**
     * The stored text is a JSON array, parsed as Array<WorkEntity>; the text "null" gives an empty list.
     */
    @TypeConverter
    fun toListOfWorkEntity(value: String): List<WorkEntity> {
        return Gson().fromJson(value, Array<WorkEntity>::class.java)?.toList() ?: listOf()
    }
    @TypeConverter
    fun fromListOfFieldEntity(value: List<FieldBase>):String {
        return Gson().toJson(value)
    }
    @TypeConverter
    fun toListOfFieldEntity(value: String): List<FieldBase>{
        return Gson().fromJson(value, Array<FieldBase>::class.java).toList()
    }
    /**
     * TaskStatus is kept as its code, so SQL that compares a status column to literal numbers
     * matches against those codes.
     */
    @TypeConverter
    fun fromTaskStatus(stat:TaskStatus): Int{
        return stat.code
    }
    @TypeConverter
    fun toTaskStatus(stat:Int): TaskStatus{
        return TaskStatus.fromInt(stat)
    }
    /**
     * SendingStatus uses its status property as the stored integer, while the other enums here use
     * code.
     */
    @TypeConverter
    fun fromSendingStatus(stat:SendingStatus): Int{
        return stat.status
    }
    @TypeConverter
    fun toSendingStatus(stat:Int): SendingStatus{
        return SendingStatus.fromInt(stat)
    }
}
