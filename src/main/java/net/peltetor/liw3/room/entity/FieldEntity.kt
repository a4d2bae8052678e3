/*
 * Stores one form field as a flat record: its type, task, work and id keys, plus the whole field
 * serialized to JSON by Gson. A constructor takes a FieldBase, or the first item of a list, copies
 * its keys and writes fieldData. toFieldBase later reads fieldData back into the concrete
 * FieldBase subclass chosen by type. The companion functions map these two steps over whole lists,
 * so a FieldBase list makes a round trip through entities in the same order.
 */
package net.peltetor.liw3.room.entity

import android.util.Log
import com.google.gson.Gson
import java.util.UUID
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.FieldTypes
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.fields.FieldCheck
import net.peltetor.liw3.fields.FieldComboBoxExtended
import net.peltetor.liw3.fields.FieldConfirm
import net.peltetor.liw3.fields.FieldDateTime
import net.peltetor.liw3.fields.FieldDouble
import net.peltetor.liw3.fields.FieldGroup
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldLabel
import net.peltetor.liw3.fields.FieldLink
import net.peltetor.liw3.fields.FieldList
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.FieldPhoto
import net.peltetor.liw3.fields.FieldRadioGroupExtend
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.fields.pay.FieldCustomPay
import net.peltetor.liw3.fields.pay.FieldHonestSignPay
import net.peltetor.liw3.fields.pay.FieldSumPay

class FieldEntity
{
    // These defaults remain only with the no-arg constructor or an empty list; while type stays
    // UNKNOWN, toFieldBase parses fieldData as FieldString.
    var type: FieldTypes = FieldTypes.UNKNOWN
    var guidTask: UUID = Const.EMPTY_GUID
    var idWork: Int = -1
    var idField: Long = -1
    var idx: Int = -1
    // Gson JSON of a single FieldBase and the only thing toFieldBase reads, so the keys above are
    // copies of values already inside it.
    var fieldData: String = ""
    var guid: UUID = UUID(0,0)

    // Получаемое поле:
    var field: MutableList<FieldBase> = mutableListOf()

    constructor()

    // Only the first item supplies the keys and fieldData; later items are kept in field but not
    // serialized, so for a list [a, b] toFieldBase rebuilds only a.
    constructor(list: List<FieldBase>) {
        if (list.isNotEmpty()) {
            val it=list.first()
            type = it.type
            guidTask = it.task_guid
            idWork = it.work_id
            idField = it.id
            idx = it.work_idx
            guid= it.guid
            fieldData = Gson().toJson(it)
            field = list.toMutableList()
        } else {
            // Empty input leaves every key at its default and fieldData empty.
            field = mutableListOf()
        }
    }
    constructor( list: FieldBase) {
            type = list.type
            guidTask = list.task_guid
            idWork = list.work_id
            idField = list.id
            idx = list.work_idx
            guid= list.guid
            fieldData = Gson().toJson(list)
    }


    // The concrete class is picked from type because Gson needs it to restore subclass fields; for
    // example, type PHOTO parses fieldData as FieldPhoto.
    fun toFieldBase(): FieldBase {
        try {
            when (type) {
                FieldTypes.LINK -> return Gson().fromJson(fieldData, FieldLink::class.java)
                FieldTypes.INT -> return Gson().fromJson(fieldData, FieldInt::class.java)
                FieldTypes.DOUBLE -> return Gson().fromJson(fieldData, FieldDouble::class.java)
                FieldTypes.DATETIME -> return Gson().fromJson(fieldData, FieldDateTime::class.java)

                FieldTypes.LIST -> return Gson().fromJson(fieldData, FieldList::class.java)
                FieldTypes.LIST_EXTENDED -> return Gson().fromJson(fieldData, FieldComboBoxExtended::class.java)

                FieldTypes.GROUPBOX -> return Gson().fromJson(fieldData, FieldGroup::class.java)
                FieldTypes.GROUP_BOX_EXTENDED -> return Gson().fromJson(
                    fieldData, FieldRadioGroupExtend::class.java
                )
                FieldTypes.GROUP_CHECKBOX_EXTENDED -> return Gson().fromJson(
                    fieldData, FieldMultiCheckBoxExtend::class.java
                )

                FieldTypes.CHECKBOX -> return Gson().fromJson(fieldData, FieldCheck::class.java)
                FieldTypes.LABEL -> return Gson().fromJson(fieldData, FieldLabel::class.java)
                FieldTypes.CONFIRM -> return Gson().fromJson(fieldData, FieldConfirm::class.java)

                FieldTypes.PHOTO -> return Gson().fromJson(fieldData, FieldPhoto::class.java)

                // Two pay types share one class, so both restore as FieldCustomPay.
                FieldTypes.PAYCUSTOM,
                FieldTypes.CUSTOM_PAY_TM19
                    -> return Gson().fromJson(fieldData, FieldCustomPay::class.java)
                FieldTypes.HONEST_MARK_ALTER_PAY_TM19
                    -> return Gson().fromJson(fieldData, FieldHonestSignPay::class.java)
                FieldTypes.SUM_PAY_TM19 -> return Gson().fromJson(fieldData, FieldSumPay::class.java)

                else -> return Gson().fromJson(fieldData, FieldString::class.java)
            }
        } catch (e: Exception) {
            // A parse failure in any branch is logged, and control falls through to the
            // FieldString parse below.
            Log.e("LAA", "FieldEntity.toFieldBase() " + e.message)
        }
        // Last resort: rereads the same JSON as FieldString, keeping only the fields that class
        // has.
        return Gson().fromJson(fieldData, FieldString::class.java)  // Хоть что-то возвращает
    }

    companion object {
        /**
         * One FieldBase per entity, in input order.
         */
        fun toFieldBaseList(fields: List<FieldEntity>) : ArrayList<FieldBase> {
            val fieldBases = ArrayList<FieldBase>()
            fields.forEach {
                fieldBases.add(it.toFieldBase())
            }
            return  fieldBases
        }

        fun toFieldEntity(fields: List<FieldBase>): ArrayList<FieldEntity> {
            val fieldsDb = ArrayList<FieldEntity>()

            fields.forEach {
                // Uses the single-item constructor, so each entity's field list stays empty.
                fieldsDb.add(FieldEntity(it))
            }
            return fieldsDb
        }

    }
}
