/*
 * Converts work items in both directions between WorkEntity, whose fields are FieldBase
 * subclasses, and WorkXDat, whose fields are the *EntityLIW classes. WorkEntityToLIW walks the
 * field list and picks a setToLIW overload by the field's runtime type. It then copies the
 * editable, visible, required and barcode flags onto every result. WorkEntityFromLIW does the
 * reverse through the getFromLIW overloads, passing each one the task id, work id and work index.
 * The custom-payment pair carries the most logic: positions are paired with purchase entries by
 * their number, and HonestSign codes travel as item tags. Outbound failures return null, inbound
 * ones throw, and payment positions fail one at a time.
 */
package net.peltetor.liw3.connLiw.entity.convert

import android.util.Log
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.FieldProperty
import net.peltetor.liw3.connComon.enums.BarcodeUsingType
import net.peltetor.liw3.connComon.enums.FieldTypes
import net.peltetor.liw3.connComon.enums.ProductTypes
import net.peltetor.liw3.connLiw.constant.ConstantsLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldCheckEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldConfirmEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldDateTimeEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldDoubleEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldGroupEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldIntEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldLabelEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldLinkEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldListEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldMultiSelectEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldPayCustomEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldPaySumEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldPhotoEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.FieldStringEntityLIW
import net.peltetor.liw3.connLiw.entity.fields.ItemPositionStructLIW
import net.peltetor.liw3.connLiw.entity.fields.MultiSelectPositionStructLIW
import net.peltetor.liw3.connLiw.entity.fields.PayTransactionStructLIW
import net.peltetor.liw3.connLiw.entity.fields.PaymentParamsLIW
import net.peltetor.liw3.connLiw.entity.fields.pay.ItemParams
import net.peltetor.liw3.connLiw.entity.fields.pay.PurchaseItem
import net.peltetor.liw3.connLiw.entity.model.WorkXDat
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
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.fields.pay.BarcodeItemParam
import net.peltetor.liw3.fields.pay.FieldCustomPay
import net.peltetor.liw3.fields.pay.FieldSumPay
import net.peltetor.liw3.fields.pay.PayTransactionStruct
import net.peltetor.liw3.fields.pay.PaymentTags
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ru_pay.ProductPosition
import java.util.UUID

/**
 * A stateless singleton: apart from the log prefix below it holds no state, so its methods can be
 * called in any order and from any caller.
 */
object WorkConvertLIW {
    /**
     * Used only as the log prefix in WorkEntityToLIW; the other methods log with literal tags.
     */
    val cls: String = "WorkConvert"

    /**
     * Builds a WorkXDat with a fresh field list, so nothing is read back from an earlier export.
     * Any exception, including an unknown field type or a null value hit by a `!!` in a setToLIW
     * overload, is caught below. The error is logged and the method returns null, so callers must
     * handle null rather than an exception.
     */
    fun WorkEntityToLIW(work: WorkEntity): WorkXDat? {
        return try {
            val x_work = WorkXDat()
            x_work._fields = WorkXDat.FieldsList()
            x_work._id = work.id
            x_work._caption = work.caption
            x_work._complete = work.isComplete
            x_work._required = work.isRequired
            x_work._tim = TimeLIW.getRestDate(work.tim).toString()
            x_work._prob_cod = ""
            x_work._prob_txt = work.problem
            // A zero time is sent as the fixed string "2010-01-01T00:00:00"; any other value is
            // formatted by TimeLIW.getStringFromTime, and this assignment sets the value that is
            // sent.
            x_work._tim = if (work.tim == 0L) "2010-01-01T00:00:00" else TimeLIW.getStringFromTime(work.tim)
            val task_guid: UUID = Const.EMPTY_GUID

            // Преобразуем поле
            val list: MutableList<FieldEntityLIW> = ArrayList<FieldEntityLIW>()
            // The type checks run in order and the first match wins, so a class that passes more
            // than one `is` test is converted by the earliest branch.
            for (field in work.fieldList) {
                var liw: FieldEntityLIW? = null
                if (field is FieldInt) {
                    liw = WorkConvertLIW.setToLIW(field as FieldInt)
                } else if (field is FieldDouble) {
                    liw = WorkConvertLIW.setToLIW(field as FieldDouble)
                } else if (field is FieldLabel) {
                    liw = WorkConvertLIW.setToLIW(field as FieldLabel)
                } else if (field is FieldLink) {
                    liw = WorkConvertLIW.setToLIW(field as FieldLink)
                } else if (field is FieldList) {
                    liw = WorkConvertLIW.setToLIW(field as FieldList)
                } else if (field is FieldString) {
                    liw = WorkConvertLIW.setToLIW(field as FieldString)
                } else if (field is FieldCheck) {
                    liw = WorkConvertLIW.setToLIW(field as FieldCheck)
                } else if (field is FieldGroup) {
                    liw = WorkConvertLIW.setToLIW(field as FieldGroup)
                } else if (field is FieldConfirm) {
                    liw = WorkConvertLIW.setToLIW(field as FieldConfirm)
                } else if (field is FieldDateTime) {
                    liw = WorkConvertLIW.setToLIW(field as FieldDateTime)
                } else if (field is FieldPhoto) {
                    liw = WorkConvertLIW.setToLIW(field as FieldPhoto)
                } else if (field is FieldMultiCheckBoxExtend) {
                    liw = WorkConvertLIW.setToLIW(field as FieldMultiCheckBoxExtend)
                } else if (field is FieldSumPay) {
                    liw = WorkConvertLIW.setToLIW(field as FieldSumPay)
                } else if (field is FieldCustomPay) {
                    liw = WorkConvertLIW.setToLIW(field as FieldCustomPay)
                }
                // An unmatched field aborts the whole work rather than being skipped; the catch
                // below turns this into a logged null result.
                if (liw == null) throw Exception("Неизвестный тип поля: " + field.javaClass.getName())
                // These flags live on the base types, so they are copied once here after the
                // type-specific conversion instead of in each setToLIW overload.
                liw.isEditable = field.isEditable
                liw.isVisible = field.isVisible
                liw.isRequired = field.isRequired
                liw.isBarCode = field.isBarCode
                list.add(liw)
            }
            // The list is attached only after every field converted, so a failure part way through
            // never leaves a half-filled WorkXDat visible to the caller.
            x_work._fields.set_listFieldAbstract(list)
            x_work
        } catch (ex: Exception) {
            MLog.e("$cls.WorkEntityToLIW()", ex.message)
            null
        }
    }

    /**
     * Unlike WorkEntityToLIW this direction throws. Every failure, including bad photo GUIDs and
     * failed list casts in the getFromLIW overloads, reaches the caller wrapped by the catch at
     * the end.
     */
    @Throws( Exception::class )
    fun WorkEntityFromLIW(taskId: UUID, w: WorkXDat, ind: Int): WorkEntity {

        return try {
            //---- Машрутный лист
            val work = WorkEntity(taskId)
            // The same index is stamped on every field below through setWork_idx, which keeps
            // fields tied to their position in the task.
            work.idx = ind
            work.id = w._id
            // A null caption becomes an empty string, so work.caption is not left null by this
            // conversion.
            work.caption = if (w._caption != null) w._caption else ""
            work.problem = w._prob_txt
            work.isComplete = w._complete
            work.isRequired = w._required
            // The time string is parsed back with TimeLIW.getTimeFromString; a string that fails
            // to parse ends up in the catch below.
            work.tim = TimeLIW.getTimeFromString(w._tim)

            //---- Список полей задания
            if (w._fields.get_listFieldAbstract() != null && w._fields.get_listFieldAbstract().size > 0) {
                for (x_field in w._fields.get_listFieldAbstract()) {
                    var field: FieldBase? = null
                    if (x_field is FieldIntEntityLIW) {
                        // work.id and work.idx are assigned above before this loop, so every
                        // converted field is created with the final ids of its work.
                        field = WorkConvertLIW.getFromLIW(taskId, work.id, work.idx, x_field as FieldIntEntityLIW)
                    } else if (x_field is FieldDoubleEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldDoubleEntityLIW
                    ) else if (x_field is FieldLabelEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldLabelEntityLIW
                    ) else if (x_field is FieldLinkEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldLinkEntityLIW
                    ) else if (x_field is FieldListEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldListEntityLIW
                    ) else if (x_field is FieldMultiSelectEntityLIW) field =
                        WorkConvertLIW.getFromLIW(
                            taskId,
                            work.id,
                            work.idx,
                            x_field as FieldMultiSelectEntityLIW
                        ) else if (x_field is FieldStringEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldStringEntityLIW
                    ) else if (x_field is FieldCheckEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldCheckEntityLIW
                    ) else if (x_field is FieldGroupEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldGroupEntityLIW
                    ) else if (x_field is FieldConfirmEntityLIW) field =
                        WorkConvertLIW.getFromLIW(
                            taskId,
                            work.id,
                            work.idx,
                            x_field as FieldConfirmEntityLIW
                        ) else if (x_field is FieldDateTimeEntityLIW) {
                        field = WorkConvertLIW.getFromLIW(
                            taskId,
                            work.id,
                            work.idx,
                            x_field as FieldDateTimeEntityLIW
                        )
                    } else if (x_field is FieldPhotoEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldPhotoEntityLIW
                    ) else if (x_field is FieldPaySumEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldPaySumEntityLIW
                    ) else if (x_field is FieldPayCustomEntityLIW) field = WorkConvertLIW.getFromLIW(
                        taskId,
                        work.id,
                        work.idx,
                        x_field as FieldPayCustomEntityLIW
                    ) else {
                        // On input an unknown field type is only logged; field stays null and the
                        // guard below skips it, so the rest of the work still loads.
                        Log.e("LAA", "Неизвестный тип поля: " + x_field.javaClass.getName())
                    }

                    // параметры по умолчанию
                    if (field != null) {
                        // Order matters here: the index is set and commitValueChanges runs only
                        // after the type-specific getFromLIW has filled the value, and before the
                        // shared flags are applied.
                        field!!.setWork_idx(ind)
                        field.commitValueChanges()
                        // A field marked as info is never editable locally, whatever its editable
                        // flag says; e.g. editable=true with info=true gives false.
                        field.isEditable = x_field.isEditable() && !x_field.isInfo()
                        field.isVisible = x_field.isVisible()
                        field.isRequired = x_field.isRequired()
                        field.isBarCode = x_field.isBarCode()

                        // полученные параметры
                        work.fieldList.add(field)
                    }
                }
            }
            work
        } catch (ex: Exception) {
            // Only the message is kept, prefixed with "generateWork(): "; the original exception
            // is not attached as the cause, so its type and stack are not passed on.
            throw Exception("generateWork(): " + ex.message)
        }
    }

    /**
     * Creates the local field with the ids of its task and work, then copies the id, label, flag,
     * value and limits one to one. Every getFromLIW overload follows this same pattern.
     */
    fun getFromLIW(taskGuid: UUID, workId: Int, workIdx: Int, f: FieldIntEntityLIW): FieldInt {
        val field = FieldInt(taskGuid, workId, workIdx)
        field.setId(f._id)
        field.type = FieldTypes.INT
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        field.max_value = f.get_max()
        field.min_value = f.get_min()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldDoubleEntityLIW
    ): FieldDouble {
        val field = FieldDouble(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.DOUBLE
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        field.max_value = f.get_max()
        field.min_value = f.get_min()
        // Only the double variant carries precision; the rest matches the integer conversion.
        field.precision = f.get_precision()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldLabelEntityLIW
    ): FieldLabel {
        val field = FieldLabel(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.LABEL
        field.label = f._label
        field.flag = f._flag
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldLinkEntityLIW
    ): FieldLink {
        val field = FieldLink(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.LINK
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        field.max_len = f.get_maxLen()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldListEntityLIW
    ): FieldList {
        val field = FieldList(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.LIST
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        // The cast needs getList() to return an ArrayList at runtime; any other list type throws
        // ClassCastException, which WorkEntityFromLIW rethrows.
        field.list = f.getList() as ArrayList<String?>
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldStringEntityLIW
    ): FieldString {
        val field = FieldString(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.STRING
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        field.max_len = f.get_maxlen()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldCheckEntityLIW
    ): FieldCheck {
        val field = FieldCheck(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.CHECKBOX
        field.label = f._label
        field.flag = f._flag
        field.setCheck(f.get_val())
        // A checkbox read from the exchange model is marked confirmed whatever its value is;
        // unlike FieldConfirm, no confirmed flag is read from the source.
        field.isConfirmed = true
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldGroupEntityLIW
    ): FieldGroup {
        val field = FieldGroup(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.GROUPBOX
        field.label = f._label
        field.flag = f._flag
        field.list = f.getList()
        field.value = f.get_val()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldConfirmEntityLIW
    ): FieldConfirm {
        val field = FieldConfirm(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.CONFIRM
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        // The confirmed state is taken from the source here, so a loaded confirm field keeps
        // whether it was already confirmed.
        field.isConfirmed = f.is_confirmed()
        field.max_len = f.get_maxlen()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldDateTimeEntityLIW
    ): FieldDateTime {
        val field = FieldDateTime(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.DATETIME
        field.label = f._label
        field.flag = f._flag
        field.value = f.get_val()
        field.isUse_date = f.is_useDate()
        field.isUse_time = f.is_useTime()
        return field
    }

    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldPhotoEntityLIW
    ): FieldPhoto {
        // photoGUID must be a valid UUID string; UUID.fromString throws IllegalArgumentException
        // otherwise, which fails the whole inbound work.
        val field = FieldPhoto(task_guid, work_id, work_idx, UUID.fromString(f.photoGUID))
        field.setId(f._id)
        field.type = FieldTypes.PHOTO
        field.label = f._label
        field.flag = f._flag
        // The file name is built from the GUID, e.g. GUID "…-abc" gives "…-abc.JPG", with the
        // extension set separately as "JPG".
        field.name = f.photoGUID + ".JPG"
        field.ext = "JPG"
        field.guid = UUID.fromString(f.photoGUID)
        return field
    }


    /**
     * Rebuilds one ProductPosition per source item. Barcodes and item tags for a position come
     * from purchase entries whose number equals the position's number. Each item is converted
     * inside its own try, so one bad item is logged and left out while the others are still added.
     */
    fun getFromLIW(task_guid: UUID, work_id: Int, work_idx: Int, f: FieldPayCustomEntityLIW): FieldCustomPay {
        val field = FieldCustomPay(task_guid, work_id, work_idx)
        field.id = f._id
        field.type = FieldTypes.PAYCUSTOM
        field.label = f._label
        field.flag = f._flag
        for ( j in 0 until f.get_list().size ) {
            try {
                val inpField = f.get_list()[j]
                val position = ProductPosition()
                position._nameItem = inpField.get_nameItem()
                position._valueItem = inpField.get_valueItem()
                position._count = inpField.get_count()
                position._coeff = inpField.get_coeff()
                position._checked = inpField.is_checked()
                position._comment = inpField.get_comment()
                // The planned count starts equal to the received count, so the two only differ
                // after a local change.
                position._countPlan = inpField.get_count()
                // The tax is kept as the string form of paymentTax; setToLIW turns it back with
                // toByte, so it must stay a numeric string.
                position._tax = inpField.get_tax().paymentTax.toString()

                position._nameItem = inpField.get_nameItem()
                position._valueItem = inpField.get_valueItem()
                position._checked = inpField.is_checked()
                // Counting is always switched on for received positions.
                position._useCount = true
                position._count = inpField.get_count()
                position._countPlan = inpField.get_count()
                position._maxCount = inpField.get_maxCount()
                position._minCount = inpField.get_minCount()
                position.positionPrice = inpField.get_costPosition()
                position._tax = inpField.get_tax().paymentTax.toString()

                position._filtered = inpField.get_filtered()
                position._editCheckEnable = inpField.is_editCheckEnable()
                position._editCountEnable = inpField.is_editCountEnable()
                position._showList = inpField.is_showList()
                position._showInterf = inpField.is_showInterf()

                // The product flag picks between the two product types: true gives PRODUCT, false
                // gives SERVICE.
                position.product_type = if (inpField.is_product()) ProductTypes.PRODUCT else ProductTypes.SERVICE

                position._printEnable = inpField.is_printEnable()
                position._coeff = inpField.get_coeff()
                position._measurement = inpField.get_measurement()
                position._сommentID = 0
                position._comment = inpField.get_comment()

                position._num = inpField.get_num()
                // barcodeItemParam and paymentTags are created here when missing, because the
                // branches below write into them without further null checks.
                if ( position.barcodeItemParam == null ) position.barcodeItemParam = BarcodeItemParam()
                // A blank barcode is ignored. A non-blank one is trimmed and stored as a
                // one-element list under bciAny, replacing any list already there. bciAny is added
                // to the type list only once.
                if ( inpField.get_barCode().trim().isNotEmpty() ) {
                    position.barcodeItemParam.barcodes.put( BarcodeUsingType.bciAny, arrayListOf( inpField.get_barCode().trim() ))
                    if ( !position.barcodeItemParam.barcode_types_list.contains( BarcodeUsingType.bciAny ))
                        position.barcodeItemParam.barcode_types_list.add( BarcodeUsingType.bciAny )
                }
                if ( position.paymentTags == null ) {
                    position.paymentTags = PaymentTags()
                }
                // These field-wide tags are copied inside the per-position loop, so they are
                // written again for each position; the key and value are both stored as strings
                // via toString.
                if ( f.get_payParams() != null ) {
                    if ( field.getPaymentTags() == null ) {
                        field.setPaymentTags( PaymentTags() )
                    }
                    // Общие тэги
                    if ( f.get_payParams().getTags() != null ) {
                        for ( tagInfo in f.get_payParams().getTags() ) {
                            field.getPaymentTags().put( tagInfo.get_tag().toString(), tagInfo.get_val().toString() )
                        }
                    }

                    if ( f.get_payParams().getPurchases() != null ) {
                        for ( purchaseItem in f.get_payParams().getPurchases() ) {
                            // Purchases are matched to positions by number, not by list order, and
                            // every purchase with an equal number is applied to the same position.
                            if ( purchaseItem.get_num() == position._num ) {
                                if ( purchaseItem.get_items() != null ) {
                                    for ( itemParams in purchaseItem.get_items() ) {
                                        // bFlag marks tags that were turned into barcode data;
                                        // only tags left unflagged are copied into the position's
                                        // payment tags.
                                        var bFlag = false
                                        when (itemParams.get_tag()) {
                                            "itemWithMark" -> {
                                                bFlag = true
                                                // itemWithMark adds the HonestSign barcode type,
                                                // once, and an empty list for the marks to scan;
                                                // its value is not used.
                                                if ( !position.barcodeItemParam.barcode_types_list.contains( BarcodeUsingType.bciHonestSign ))
                                                    position.barcodeItemParam.barcode_types_list.add( BarcodeUsingType.bciHonestSign )
                                                position.barcodeItemParam.barcodes.getOrPut( BarcodeUsingType.bciHonestSign ) { arrayListOf() }
                                            }
                                            "HonestSign" -> {
                                                bFlag = true
                                                // Each HonestSign tag adds one code to the list, so
                                                // several tags on one purchase give several codes
                                                // for the position.
                                                if ( position.barcodeItemParam.barcodes[ BarcodeUsingType.bciHonestSign ] == null ) {
                                                    position.barcodeItemParam.barcodes[ BarcodeUsingType.bciHonestSign ] = arrayListOf()
                                                }
                                                position.barcodeItemParam.barcodes.get( BarcodeUsingType.bciHonestSign )?.add( itemParams.get_val() )
                                            }
                                            "authorizedGTIN1", "authorizedGTIN2" -> {
                                                bFlag = true
                                                // GTIN templates are appended to any existing list:
                                                // the value "ab,,cd" adds "ab" and "cd", and empty
                                                // pieces are dropped. A null value throws at the
                                                // `!!`, and the whole position is dropped by the
                                                // catch.
                                                var list = position.barcodeItemParam.barcode_templates[ BarcodeUsingType.bciHonestSign ] ?: arrayListOf<String>()
                                                for ( templ in itemParams.get_val()!!.split( "," ).toTypedArray() ) {
                                                    if ( templ.isNotEmpty() ) list.add( templ )
                                                }
                                                position.barcodeItemParam.barcode_templates[ BarcodeUsingType.bciHonestSign ] = list
                                            }
                                        }
                                        if ( !bFlag ) {
                                            // Any tag not handled above is kept on the position
                                            // under its own tag name.
                                            position.paymentTags.put( itemParams.get_tag(), itemParams.get_val() )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The position is added only after all its barcode and tag processing succeeded;
                // an exception anywhere above skips this line for that item.
                field.product_positions!!.add( position )
            } catch ( ex: Exception )
            { MLog.e( "WorkConvertLIW.getFromLIW(FieldCustomPay)", ex.message.toString()) }
        }
        return field
    }
    fun getFromLIW(
        task_guid: UUID,
        work_id: Int,
        work_idx: Int,
        f: FieldPaySumEntityLIW
    ): FieldSumPay {
        // Only the id, label and flag are read for a sum-pay field; it carries no value.
        val field = FieldSumPay(task_guid, work_id, work_idx)
        field.setId(f._id)
        field.type = FieldTypes.SUM_PAY_TM19
        field.label = f._label
        field.flag = f._flag
        return field
    }
    /**
     * Builds the extended multi-select field. Add and delete rights and the count and check column
     * permissions are read from the source into a new FieldProperty. Filtering is switched on, and
     * split and sum-only payment are switched off. Each source item becomes a ListEntityItem
     * holding the name, value, selection, count and filter.
     */
    fun getFromLIW( task_guid: UUID, work_id: Int, work_idx: Int, f: FieldMultiSelectEntityLIW ): FieldComboBoxExtended {
        val field = FieldComboBoxExtended( task_guid, work_id, work_idx )
        field.setId( f._id )
        field.type = FieldTypes.GROUP_CHECKBOX_EXTENDED
        field.label = f._label
        field.flag = f._flag
        field.setEditable( f.isEditable() )
        Log.e("KSV", f.editableColumns().toString() )



        // A fresh FieldProperty replaces any default, so only the settings below apply.
        field.fieldProperty = FieldProperty()
        field.fieldProperty.addable = f.isCanEditPosition()
        field.fieldProperty.deletable = f.isCanDeletePosition()
        field.fieldProperty.visibleCount = f.isVisibleCell(ConstantsLIW.EMultiSelectColPermissions.Count)
        field.fieldProperty.enableCount = f.isEnableCell(ConstantsLIW.EMultiSelectColPermissions.Count)
        field.fieldProperty.visibleCheck = f.isVisibleCell(ConstantsLIW.EMultiSelectColPermissions.Checked)
        field.fieldProperty.enableCheck = f.isEnableCell(ConstantsLIW.EMultiSelectColPermissions.Checked)
        field.fieldProperty.useFiler = true
        field.fieldProperty.ableSplitPayment = false
        field.fieldProperty.sumOnlyPayment = false

        // A null source list leaves the field with its initial list and no added items.
        if (f.get_list() != null) {
            for (itemPositionStructLIW in f.get_list()) {
                val listEntityItem = ListEntityItem()
                listEntityItem.name = itemPositionStructLIW.get_nameItem()
                listEntityItem.value = itemPositionStructLIW.get_valueItem()
                listEntityItem.selected = itemPositionStructLIW.is_checked()
                listEntityItem.count = itemPositionStructLIW.get_count()
                listEntityItem.filter = itemPositionStructLIW.get_filtered()
                field.list.add( listEntityItem )
            }
        }

        return field
    }

    /**
     * Each outbound overload copies the id, label and flag plus its type's value fields. Here
     * value, max and min use `!!`, so a null in any of them throws, and WorkEntityToLIW turns that
     * into a null result.
     */
    fun setToLIW(f: FieldInt): FieldIntEntityLIW {
        val x_field = FieldIntEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value!!.toInt() )
        x_field.set_max( f.max_value!!.toInt() )
        x_field.set_min( f.min_value!!.toInt() )
        return x_field
    }

    fun setToLIW(f: FieldDouble): FieldDoubleEntityLIW {
        val x_field = FieldDoubleEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value!!.toDouble() )
        x_field.set_max( f.max_value!!.toDouble() )
        x_field.set_min( f.min_value!!.toDouble() )
        return x_field
    }

    fun setToLIW(f: FieldLabel): FieldLabelEntityLIW {
        val x_field = FieldLabelEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        return x_field
    }

    /**
     * Only the value is sent; max_len, which getFromLIW reads, is not written back.
     */
    fun setToLIW(f: FieldLink): FieldLinkEntityLIW {
        val x_field = FieldLinkEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value )
        return x_field
    }

    /**
     * The option list is handed over as the same list object.
     */
    fun setToLIW(f: FieldList): FieldListEntityLIW {
        val x_field = FieldListEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value )
        x_field.list = f.list
        return x_field
    }

    /**
     * Only the value is written; max_len is not sent for plain strings.
     */
    fun setToLIW(f: FieldString): FieldStringEntityLIW {
        val x_field = FieldStringEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value )
        return x_field
    }

    /**
     * The checked state goes out as the value; the confirmed flag set on input is not sent.
     */
    fun setToLIW(f: FieldCheck): FieldCheckEntityLIW {
        val x_field = FieldCheckEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.isChecked )
        return x_field
    }

    fun setToLIW(f: FieldGroup): FieldGroupEntityLIW {
        val x_field = FieldGroupEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.list = f.list
        x_field.set_val( f.value )
        return x_field
    }

    /**
     * Value, confirmed state and maximum length all go out, matching what
     * getFromLIW(FieldConfirmEntityLIW) reads.
     */
    fun setToLIW(f: FieldConfirm): FieldConfirmEntityLIW {
        val x_field = FieldConfirmEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value )
        x_field.set_confirmed( f.isConfirmed )
        x_field.set_maxlen( f.max_len )
        return x_field
    }

    /**
     * The date-time value is sent as a Long via `!!`, so a null value fails the export; the date
     * and time usage flags go with it.
     */
    fun setToLIW(f: FieldDateTime): FieldDateTimeEntityLIW {
        val x_field = FieldDateTimeEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.set_val( f.value!!.toLong() )
        x_field.set_useDate( f.isUse_date )
        x_field.set_useTime( f.isUse_time )
        return x_field
    }

    fun setToLIW(f: FieldPhoto): FieldPhotoEntityLIW {
        val x_field = FieldPhotoEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        // The GUID is sent in its string form, which getFromLIW parses back with UUID.fromString.
        x_field.photoGUID = f.photoGUID.toString()
        return x_field
    }
    /**
     * Mirrors the inbound sum-pay conversion: only the id, label and flag travel.
     */
    fun setToLIW(f: FieldSumPay): FieldPaySumEntityLIW {
        val x_field = FieldPaySumEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        return x_field
    }
    /**
     * Returns the base type FieldEntityLIW, so WorkEntityToLIW can store it like the other
     * results. Each list item becomes a MultiSelectPositionStructLIW with its count widened to
     * Double; a null list sends no items.
     */
    private fun setToLIW( f: FieldMultiCheckBoxExtend ): FieldEntityLIW {
        val x_field = FieldMultiSelectEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        x_field.isEditable = f.isEditable()
        if ( f.getList() != null ) {
            for ( listItem in f.getList() ) {
                val canEditItemPos = MultiSelectPositionStructLIW()
                canEditItemPos.set_nameItem( listItem.name )
                canEditItemPos.set_valueItem( listItem.value )
                canEditItemPos.set_checked( listItem.selected )
                canEditItemPos.set_count( (listItem.count).toDouble() )
                canEditItemPos.set_filtered( listItem.filter )
                x_field.get_list().add( canEditItemPos )
            }
        }

        return x_field
    }
    /**
     * Builds the payment field the other way. The field-wide tags go into payParams, transactions
     * are converted one by one, and each position becomes an ItemPositionStructLIW. A PurchaseItem
     * with the same number carries that position's tags and HonestSign codes, so getFromLIW can
     * match them back by number.
     */
    fun setToLIW( f: FieldCustomPay ): FieldPayCustomEntityLIW {
        val x_field = FieldPayCustomEntityLIW()
        x_field._id = f.getId()
        x_field._label = f.label
        x_field._flag = f.flag
        // payParams is created when missing, because the tag and purchase lists below are reached
        // through it without further checks.
        if (x_field.get_payParams() == null) {
            x_field.set_payParams( PaymentParamsLIW() )
        }
        if (f.getPaymentTags() != null) {
            for (key in f.getPaymentTags().keys) {
                x_field.get_payParams().getTags().add( ItemParams(key, f.getPaymentTags()[key]) )
            }
        }

        if (f.getTransaction_list() != null) {
            for (trans_struct in f.getTransaction_list()) {
                x_field.get_transaction().add( createPayTransactionStructToLIW( trans_struct ))
            }
        }
        // If product_positions is null the `!!` throws here, outside the per-position try, so the
        // exception leaves this method and WorkEntityToLIW returns null.
        for ( j in 0 until f.product_positions?.size!! ) {
            try {
                val generalPos = f.product_positions[j]
                generalPos.barcodeItemParam.barcodes.putAll( f.product_positions[j].barcodeItemParam.barcodes )

                val position = ItemPositionStructLIW()
                position.set_count( generalPos._count )
                position.set_checked( generalPos.is_checked() )
                position.set_comment( generalPos._comment )
                position.set_nameItem( generalPos._nameItem )
                position.set_valueItem( generalPos._valueItem )
                position.set_count( generalPos._count )
                position.set_maxCount( generalPos._maxCount )
                position.set_minCount( generalPos._minCount )
                position.set_costPosition( generalPos.positionPrice )
                // _tax must hold a number that fits in a byte, e.g. "3" becomes 3; anything else
                // throws NumberFormatException and only this position is skipped.
                position.set_tax( generalPos._tax.toByte() )
                position.set_filtered( generalPos._filtered )
                position.set_coeff( generalPos._coeff )
                position.set_measurement( generalPos._measurement )
                position.set_comment( generalPos._comment )
                position.set_num( generalPos._num )

                if ( generalPos.barcodeItemParam == null ) generalPos.barcodeItemParam = BarcodeItemParam()
                // The purchase entry takes the position's number, which is the key
                // getFromLIW(FieldPayCustomEntityLIW) uses to pair them again.
                val item = PurchaseItem( position.get_num() )

                if ( generalPos.paymentTags != null )
                    for ( key in generalPos.paymentTags.keys ) {
                        item.addItemTag( ItemParams( key, generalPos.paymentTags[key] ))
                    }

                // HonestSign codes leave as "HonestSign" item tags, one per code, and the inbound
                // branch for that tag turns them back into bciHonestSign barcodes.
                if ( generalPos.barcodeItemParam.barcodes[ BarcodeUsingType.bciHonestSign ] != null ) {
                    for ( hs in generalPos.barcodeItemParam.barcodes[ BarcodeUsingType.bciHonestSign ]!! ) // Честные знаки в теги
                        item.addItemTag( ItemParams( "HonestSign", hs ))
                }

                // One purchase entry is added per converted position, in position order, so failed
                // positions have neither a position nor a purchase entry.
                x_field.get_payParams().getPurchases().add( item )

                if ( generalPos.paymentTags == null ) generalPos.paymentTags = PaymentTags()

                // The position is added last, after its purchase entry, so a failure anywhere
                // above leaves neither list holding an entry for it.
                x_field._listElement.add( position )

            } catch (ex: Exception) {
                MLog.e("WorkConvertLIW.getFromLIW(FieldCustomPay)", ex.message.toString())
            }
        }
        return x_field
    }

    // конвертация из внутреннего формата PayTransactionStruct
    private fun createPayTransactionStructToLIW(trans_struct: PayTransactionStruct): PayTransactionStructLIW {
        // Copies each transaction field one to one. The cash flag is derived by parsing the
        // payment type and comparing it with PaymentType.CASH; the raw type also goes out as a
        // string, and the client, branch and POS ids are sent via toString.
        val x_trans = PayTransactionStructLIW()
        x_trans.set_transaction(trans_struct.get_transaction())
        x_trans.set_sumPay(trans_struct.get_sumPay())
        x_trans.set_createTime(trans_struct.get_createTime())
        x_trans.set_useCash(PaymentType.fromString(trans_struct.get_paymentType()) == PaymentType.CASH)
        x_trans.set_sumPayReq(trans_struct.get_sumPayReq())
        x_trans.set_invoice(trans_struct.get_invoice())
        x_trans.set_rRN(trans_struct.get_rRN())
        x_trans.set_receiptPhone(trans_struct.get_receiptPhone())
        x_trans.set_receiptEmail(trans_struct.get_receiptEmail())
        x_trans.set_paymentType(trans_struct.get_paymentType().toString())
        x_trans.set_pAN(trans_struct.get_pAN())
        x_trans.set_fiscalPrinterSN(trans_struct.get_fiscalPrinterSN())
        x_trans.set_fiscalShift(trans_struct.get_fiscalShift())
        x_trans.set_fiscalDocSN(trans_struct.get_fiscalDocSN())
        x_trans.set_fiscalDocumentNumber(trans_struct.get_fiscalDocumentNumber())
        x_trans.set_fiscalStorageNumber(trans_struct.get_fiscalStorageNumber())
        x_trans.set_fiscalMark(trans_struct.get_fiscalMark())
        x_trans.set_saleAgentLogin(trans_struct.get_saleAgentLogin())
        x_trans.set_saleAgentPass(trans_struct.get_saleAgentPass())
        x_trans.set_iIN(trans_struct.get_iIN())
        x_trans.set_fiscalDatetimeStr(trans_struct.get_fiscalDatetimeStr())
        x_trans.set_ExternalCall(trans_struct.get_ExternalCall())
        x_trans.set_ExtID(trans_struct.get_ExtID())
        x_trans.set_ApprovalCode(trans_struct.get_ApprovalCode())
        x_trans.set_CreatedDT(trans_struct.get_CreatedDT())
        x_trans.set_ClientID(trans_struct.get_ClientID().toString())
        x_trans.set_BranchID(trans_struct.get_BranchID().toString())
        x_trans.set_PosID(trans_struct.get_PosID().toString())
        x_trans.set_Description(trans_struct.get_Description())
        x_trans.set_TerminalID(trans_struct.get_TerminalID())
        x_trans.set_AcquirerTranId(trans_struct.get_AcquirerTranId())
        x_trans.set_FiscalPrinterRegnum( trans_struct.get_FiscalPrinterRegnum() )
        return x_trans
    }

}
