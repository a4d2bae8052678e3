/*
 * Turns a raw payment record into typed accept or refund data and then into an Android Intent
 * whose string extras carry the payment, its positions and its tags. Callers run fillPaymentData
 * first and pass its result to validateAndGetPaymentIntentIBox. That method picks the intent
 * builder by runtime type, and the builder serialises positions with purchasesToJson. Result and
 * check outcomes are published through two LiveData pairs, set on the main thread by paymentError
 * and checkError. Work that only logs or processes responses is launched on Dispatchers.IO inside
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package net.peltetor.liw3.payment

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.constants.PaymentDirection
import net.peltetor.liw3.payment.constants.PaymentTax
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.APaymentData
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.entity.PaymentIncomingData
import net.peltetor.liw3.payment.entity.PaymentRefundIncomingData
import net.peltetor.liw3.payment.entity.PaymentValidation
import net.peltetor.liw3.payment.entity.Purchase
import net.peltetor.liw3.payment.entity.Tag
import net.peltetor.liw3.payment.entity.raw.PaymentRaw
import net.peltetor.liw3.payment.entity.result.ResultPAY
import net.peltetor.liw3.payment.rest.ListHistoryExRequest
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory
import net.peltetor.liw3.payment.util.PaymentEncode
import net.peltetor.liw3.payment.util.UtilPAY

@Suppress("NAME_SHADOWING")
class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Prefix for every log tag in this class, combined with the method name, as in
     * "PaymentViewModel.fillPaymentData()".
     */
    val cls = "PaymentViewModel"

    /**
     * Mutable backing field for payment outcomes. It is internal so code in the same module can
     * post to it, while observers only see the read-only paymentResult.
     */
    @Suppress("PropertyName")
    internal val _paymentResult = MutableLiveData<ResultPAY>()
    val paymentResult: LiveData<ResultPAY> get() = _paymentResult

    /**
     * Mutable backing field for check outcomes. It is exposed read-only as checkResult and is set
     * by checkError.
     */
    @Suppress("PropertyName")
    internal val _checkResult = MutableLiveData<ResultPAY>()
    val checkResult: LiveData<ResultPAY> get() = _checkResult



//---------------------------------------------------------------------------------------------------
//   Rest
//---------------------------------------------------------------------------------------------------
    /**
     * Запрос данных платежа из истории платежей через REST
     */
    fun requestPaymentDataFromRest(
        paymentIboxId: PaymentIboxID,
        login: String,
        password: String,
        onComplete: (PaymentHistory) -> Unit,
        onError: ((String) -> Unit)
    ) {
        // The request runs on the IO dispatcher, and both callbacks are handed to
        // ListHistoryExRequest unchanged, so this method does not switch them back to the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            MLog.d("$cls.requestPaymentDataFromRest()", "Start id=$paymentIboxId")

            val req = ListHistoryExRequest(viewModelScope, paymentIboxId, login, password)

            req.execute({ history -> onComplete(history) }, { err -> onError(err) })
        }
    }



    /**
     * Обработка ответа от IBox
     */
    fun processPaymentResultResponse(intent: Intent) {
        // Response handling runs on IO in viewModelScope, so it stops if the view model is cleared
        // before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            processPaymentResult(intent)
        }
    }

    /**
     * Same pattern as processPaymentResultResponse, but it forwards the caller's ok flag so the
     * check handler can tell success from failure.
     */
    fun processCheckPaymentResultResponse(ok: Boolean, intent: Intent) {
        viewModelScope.launch(Dispatchers.IO) {
            processCheckPaymentResult(intent, ok)
        }
    }

    /**
     * Валидация входящих данных платежа
     */
    fun validateAndGetPaymentIntentIBox(paymentIboxId: PaymentIboxID, data: APaymentData, onComplete: (PaymentValidation) -> Unit) {
        // onComplete is called exactly once and synchronously on the caller's thread, with either
        // an intent or an error. Any APaymentData subtype other than the two handled here yields
        // null, and so takes the error path.
        try {
            val intent1:  Intent? = when (data) {
                is PaymentIncomingData -> getPaymentAcceptIntent(data)
                is PaymentRefundIncomingData -> getPaymentReverseIntent(data)
                else -> null
            }
            // The intent builders catch their own exceptions and return null, so this throw is
            // what turns a builder failure into errorCode 20.
            if (intent1 == null) throw Exception("intent==null")
            val ret = PaymentValidation(paymentIboxId)
            ret.intent = intent1
            onComplete(ret)
        } catch (e: Exception) {
            val ret = PaymentValidation(paymentIboxId)
            // The error text joins the exception message, the payment id and the full stack trace,
            // so one field holds everything needed to diagnose the failure.
            ret.err = e.message + "  id=" + ret.paymentIboxId + " stack=" + e.stackTraceToString()
            ret.errorCode = 20
            MLog.e("$cls.validateAndGetPaymentIntent()", e.message)

            onComplete(ret)
        }
    }



//---------------------------------------------------------------------------------------------------
//    Intent
//---------------------------------------------------------------------------------------------------
    /**
     * Заполнение интента, принимающего платеж
     */
    private fun getPaymentAcceptIntent(data: PaymentIncomingData): Intent? {
        try {

            // The action comes from the data object, so the target of the intent is set by whoever
            // filled PaymentIncomingData.
            val intent = Intent(data.action)

            intent.putExtra("Email", data.login)
            intent.putExtra("Password", data.password)
            intent.putExtra("Amount", data.amount)


            // InputType is sent only when exactly one payment type remains and it is not UNKNOWN.
            // With two or more types the extra is left out entirely. The identity comparison works
            // here because enum constants are singletons.
            if (data.inputType?.size==1 && data.inputType!![0]!==PaymentType.UNKNOWN) {
                intent.putExtra("InputType", data.inputType!![0].name)
            }

            intent.putExtra("Description", data.description)

            if (data.externalTerminalID != null) {
                intent.putExtra("ExternalTerminalID", data.externalTerminalID.toString())
            }

            // ExtID is upper-cased with Locale.ROOT, so the result does not depend on the device
            // locale.
            intent.putExtra("ExtID", data.extID.uppercase(Locale.ROOT))
            intent.putExtra("Offline", data.isOffline)

            if (data.readerID != null) {
                intent.putExtra("ReaderID",data.readerID)
            }

            if (data.product!=null) {
                intent.putExtra("Product", data.product)
            }

            if (data.purchases?.isNotEmpty() == true) {
                // A missing tag list is replaced by an empty one, and the positions are serialised
                // into a single JSON string extra.
                intent.putExtra("Purchases", purchasesToJson(data.purchases!!, data.tags?:listOf()))
            }

            if (data.receiptEmail!=null) {
                intent.putExtra("ReceiptEmail", data.receiptEmail)
            }

            if (data.receiptPhone!=null) {
                intent.putExtra("ReceiptPhone", data.receiptPhone)
            }

            if (data.printerHeader != null) {
                intent.putExtra("PrinterHeader", data.printerHeader)
            }

            if (data.printerFooter != null) {
                intent.putExtra("PrinterFooter", data.printerFooter)
            }

            intent.putExtra("SkipReceiptScr", data.isSkipReceiptMode)

            // Logging is started on IO and not awaited, so the intent is returned before the log
            // entry is written.
            viewModelScope.launch(Dispatchers.IO) {
                logPaymentAcceptIntent(data, intent)
            }
            return intent
        } catch (e: Exception) {
            // Any exception while filling extras is logged and reported as null to the caller.
            MLog.e("$cls.getPaymentAcceptIntent()", e.message)

            return null
        }
    }

    /**
     * Заполнение интента, возвращающего платеж
     */
    private fun getPaymentReverseIntent(data: PaymentRefundIncomingData): Intent? {
        try {
            val intent = Intent(data.action)

            intent.putExtra("Email", data.login)
            intent.putExtra("Password", data.password)
            intent.putExtra("Amount", data.amount)
            intent.putExtra("Description", data.description)

            if (data.reverseType != null) {
                intent.putExtra("Action", data.reverseType!!.name)
            }

            intent.putExtra("TrID", data.trID)

            if (data.product != null) {
                intent.putExtra("Product", data.product)
            }

            if (data.purchases?.isNotEmpty() == true) {
                intent.putExtra("Purchases", purchasesToJson(data.purchases!!, data.tags?:listOf()))
            }

            if (data.printerHeader != null) {
                intent.putExtra("PrinterHeader", data.printerHeader)
            }

            if (data.printerFooter != null) {
                intent.putExtra("PrinterFooter", data.printerFooter)
            }
            viewModelScope.launch(Dispatchers.IO) {
                logPaymentReverseIntent(data, intent)
            }
            return intent
        } catch (e: Exception) {
            MLog.e("$cls.getPaymentReverseIntent()", e.message)
            return null
        }
    }

    private fun purchasesToJson(purchases: List<Purchase>, tags: List<Tag>): String {
        try {
            // Warnings stored on each purchase are only logged and do not stop serialisation.
            for (purchase1 in purchases) {
                for (w in purchase1.warning) {
                    MLog.d("$cls.purchasesToJson()", w)
                }
            }

            // These seven tag keys are removed from each purchase's otherTags in place. This
            // changes the caller's Purchase objects, not a copy, so a second call sees them
            // already removed.
            for (purchase1 in purchases) {
                for (tag in listOf("1226", "1225", "1222", "1023", "1171", "1228", "1227")) {
                    purchase1.otherTags.remove(tag)
                }
            }

            val purchasesJSON = purchases.joinToString(",") {
                PurchaseJsonString(it)
            }
            val tagsJSON = if (tags.isNotEmpty()) {
                tags.joinToString(",") {
                    TagJsonString(it)
                }
            } else ""
            // The result has the shape {"Purchases": [p1,p2], "Tags": {t1,t2}}. With no tags it
            // becomes "Tags": {} and still parses.
            return "{\"Purchases\": [" + purchasesJSON + "], \"Tags\": {" + tagsJSON + "}}"
        } catch (e: Exception) {
            MLog.e("$cls.purchasesToJson()", e.message)
            // On failure an empty string is returned and placed in the Purchases extra as it is.
            return ""
        }
    }



//---------------------------------------------------------------------------------------------------
//    Parse raw payment data
//---------------------------------------------------------------------------------------------------
    /**
     * Заполнение данных платежа в адаптированном формате
     */
    fun fillPaymentData(
        login: String,
        password: String,
        receiptEmail: String?=null,
        receiptPhone: String?=null,
        paymentRaw: PaymentRaw
    ): APaymentData? {
        try {
            // The raw record is serialised only for the debug log.
            val str= UtilPAY.toJsonString(paymentRaw)
            MLog.d("${cls}.fillPaymentData()", "Входящие данные платежа (Raw): ${str}")

            //проверка payment_types
            val paymentTypes: MutableList<PaymentType>? = paymentRaw.payment_types as MutableList<PaymentType>?
            if (paymentTypes==null) { MLog.e("${cls}.fillPaymentData()", "paymentRaw.payment_types==null") }
            else
            {//удаление PaymentType.SELECT_IN_IBOX
                // remove drops only the first occurrence, so a list with SELECT_IN_IBOX twice
                // keeps one copy.
                if (paymentTypes.contains(PaymentType.SELECT_IN_IBOX)) {
                    paymentTypes.remove(PaymentType.SELECT_IN_IBOX)
                }

                // A single UNKNOWN type aborts the whole fill, and the catch below turns that into
                // a null result.
                for (pt in paymentTypes) {
                    if (pt==PaymentType.UNKNOWN) {
                        throw Exception("Ошибка результата платежа: неизвестный тип платежа(PaymentType.UNKNOWN)")
                    }
                }
            }

            // UUID.fromString throws on a malformed payment_guid, which also ends in a null
            // return.
            val extID = PaymentIboxID(UUID.fromString(paymentRaw.payment_guid), paymentRaw.work_idx, paymentRaw.field_number).toFullExternalString()
            // The direction decides which typed data object is built. Each helper returns null on
            // its own failure, and that null is passed through unchanged.
            var IncomingData: APaymentData? = when (paymentRaw.payment_direction) {

                PaymentDirection.INCOMING_PAYMENT ->
                    fillPaymentAcceptData(
                        PaymentIncomingData(login=login, password=password,extID = extID),
                        paymentRaw, receiptEmail, receiptPhone)

                PaymentDirection.REFUND_INCOMING_PAYMENT ->
                    fillPaymentReverseData(
                        PaymentRefundIncomingData(email=login, password=password,
                            extID = extID), paymentRaw, receiptEmail, receiptPhone)

                // Outgoing directions and any other value throw, and the outer catch turns the
                // throw into null.
                PaymentDirection.OUTGOING_PAYMENT,
                PaymentDirection.REFUND_OUTGOING_PAYMENT -> throw IllegalStateException("not implemented")
                else -> throw IllegalStateException("Ошибка валидации: Неизвестное направление платежа")
            }
            return IncomingData
            } catch (e: Exception) {
                MLog.e("${cls}.fillPaymentData()", e.message)
                return null
            }
    }


    /**
     * Заполнение принимающего платеж
     */
    private fun fillPaymentAcceptData( data: PaymentIncomingData, payment: PaymentRaw, receiptEmail: String?=null,receiptPhone: String?=null): PaymentIncomingData? {
        try {
            //Tags
            var tags: ArrayList<Tag>?=null
            if (payment.payment_tags!=null){
                // Raw tags are copied into a new list of Tag objects. Tags stay null when the raw
                // tags are null.
                tags= ArrayList<Tag>(payment.payment_tags!!.size)
                for (t in payment.payment_tags!!) {
                    tags.add(Tag(t.key,t.value))
                }
                data.tags=tags
            }

            var positions: ArrayList<Purchase>?=null
            var poses=payment.products
            if (poses!=null) {
                positions = ArrayList<Purchase>(poses.size)
                for (p in poses!!) {
                    var name= p.name ?: ""
                    var price= p.price ?: 0.0
                    var quantity= p.quantity ?: 0.0
                    // A missing or UNKNOWN VAT type becomes EMPTY, and EMPTY is later sent as a
                    // null VAT list.
                    var vatType= (p.vat_type ?: PaymentTax.UNKNOWN)
                        .let { if (it != PaymentTax.UNKNOWN) it else PaymentTax.EMPTY }
                    // The default position object is 33 when marks are present, otherwise 4 for
                    // services and 1 for everything else. A tag below may override it.
                    var positionObject = if (!p.marks_bin.isNullOrEmpty()) 33 else if (p.is_service==true) 4 else 1
                    // Each mark is Base64-encoded from UTF-8. An empty marks list becomes null, so
                    // it is treated as unmarked later.
                    val marking=p.marks_bin?.map { PaymentEncode.utf8ToBase64(it) }?.ifEmpty { null }
                    val otherTags = mutableMapOf<String, String>()

                    var quantityMeasure = 0
                    var paymentMethod: Int? = null
                    //positiontag
                    val ppt=payment.position_payment_tags?.firstOrNull { it.position_number==p.position_number }
                    ppt?.position_tags?.let { positionTags ->
                        for (pt in positionTags) {
                            // A blank value for key "1030" keeps the existing name. A non-numeric
                            // value for a numeric key throws and discards the whole payment.
                            when(pt.key) {
                                "1030" -> name = pt.value.ifBlank{name}
                                "1079" -> price = pt.value.toDouble()
                                "1199" -> vatType = PaymentTax.fromInt(pt.value.toByte())
                                "1212" -> positionObject = pt.value.toInt()
                                "1214" -> paymentMethod = pt.value.toInt()
                                "2108" -> quantityMeasure = pt.value.toInt()
                                else -> otherTags[pt.key]=pt.value
                            }
                        }
                    }

                    // An EMPTY VAT type gives a null list. Any other type gives a one-element
                    // list.
                    val vatTypesNew: List<PaymentTax>? = vatType.takeUnless { it == PaymentTax.EMPTY }?.let { listOf(it) }
                    val purchase= Purchase(name, price, quantity, vatTypesNew, marking, positionObject, quantityMeasure, paymentMethod)
                    purchase.otherTags= otherTags
                    positions.add(purchase)
                }


                //разбивка на отдельные позиции,если кол-во марок >1
                var positions2= ArrayList<Purchase>()
                // A position with n>1 marks is split into n clones, each with one mark and
                // quantity 1. For example, 3 marks with quantity 3 become three positions of
                // quantity 1. A marked position with one mark is kept whatever its quantity. An
                // unmarked position is kept only if its quantity is above zero.
                for (p in positions) {
                    if (p.marking!=null) {
                        if (p.marking!!.size<=1) {
                            positions2.add(p)
                        } else {
                            for (m in p.marking!!) {
                                val pp:Purchase=p.clone()
                                pp.marking= listOf(m)
                                pp.quantity=1.0
                                positions2.add(pp)
                            }
                        }
                    } else { if (p.quantity > 0.0) positions2.add(p) }
                }


                // Going over 80 positions is only logged, and the list is still assigned.
                if (positions2.size > 80) {
                    viewModelScope.launch(Dispatchers.IO) { MLog.e("$cls.fillPaymentAcceptData()",
                        "Превышено допустимое количество позиций: size=${positions2.size}") }
                }
                data.purchases =positions2
            }


            //KKM
            var sumPos=0.0
            data.purchases?.forEach { sumPos+=it.price*it.quantity }
            // The sum is rounded up to two decimals through its decimal string. For example,
            // 10.001 becomes 10.01 and 9.999 becomes 10.0.
            sumPos= BigDecimal(sumPos.toString()).setScale(2, RoundingMode.UP).toDouble()

            //отладка
            var total = 0.0
            data.purchases?.forEach {
                total+= (it.price * it.quantity)
                MLog.d("${cls}.fillPaymentAcceptData()","price=${it.price} quantity=${it.quantity} sum=${it.price*it.quantity} total=$total")
            }

            MLog.d("${cls}.fillPaymentAcceptData()","amount="+payment.amount+" positionsSum="+sumPos)
            // A mismatch between amount and the position sum is only logged, and the payment
            // continues.
            if (payment.products?.isNotEmpty() == true) {
                if (payment.amount!= sumPos) {
                    viewModelScope.launch(Dispatchers.IO) {
                        MLog.d("${cls}.fillPaymentAcceptData()","Сумма чека ${payment.amount} не равна сумме позиций $sumPos")
                    }
                }
            }

            // Если указан prepaidAmount больше или равно сумме платежа
            if ((payment.prepaid_amount ?: 0.0) >= (payment.amount ?: 0.0)) {
                // When prepaid covers the amount, or both are null (0 >= 0), the whole amount is
                // sent as PREPAID. For example, amount 100 with prepaid 100 gives 100 and PREPAID.
                data.amount = payment.amount?:0.0
                data.inputType= listOf(PaymentType.PREPAID)
            } else {
                data.inputType= payment.payment_types
                // Otherwise the prepaid part is subtracted. For example, amount 100 with prepaid
                // 30 gives 70 with the raw payment types.
                data.amount = (payment.amount ?: 0.0) -(payment.prepaid_amount ?: 0.0)
            }

            data.receiptEmail=receiptEmail
            data.receiptPhone=receiptPhone
            // A null description becomes an empty string, and receipt contacts are passed through
            // as given.
            data.description = payment.description ?: ""

            return data
        } catch (e: Exception) {
            MLog.e("${cls}.fillPaymentAcceptData()", e.message)
            return null
        }
    }

    /**
     * Заполнение возвращающего платеж
     */
    private fun fillPaymentReverseData(
        data: PaymentRefundIncomingData,
        payment: PaymentRaw,
        receiptEmail: String? = null,
        receiptPhone: String? = null
    ): PaymentRefundIncomingData? {
        try {
            // Tags
            val tags = payment.payment_tags?.map { Tag(it.key, it.value) }?.toMutableList()
            if (tags != null) {
                data.tags = tags
            }

            // Обработка продуктов
            val products = payment.products
            if (products != null) {
                // Unlike the accept path, positions are not split by mark count and are not
                // filtered by quantity. An UNKNOWN VAT type is kept as is.
                val purchases = products.map { p ->
                    var name = p.name ?: ""
                    var price = p.price ?: 0.0
                    var quantity = p.quantity ?: 0.0
                    var vatType = p.vat_type ?: PaymentTax.UNKNOWN
                    var vatTypes= listOf(vatType)
                    var positionObject = when {
                        p.marks_bin.isNullOrEmpty().not() -> 33
                        p.is_service == true -> 4
                        else -> 1
                    }
                    val marking = p.marks_bin?.map { PaymentEncode.utf8ToBase64(it) }?.takeIf { it.isNotEmpty() }
                    val otherTags = mutableMapOf<String, String>()

                    var quantityMeasure = 0
                    var paymentMethod: Int? = null
                    //positiontag
                    val ppt=payment.position_payment_tags?.firstOrNull { it.position_number==p.position_number }
                    ppt?.position_tags?.let { positionTags ->
                        for (pt in positionTags) {
                            // Key "1023" can override the quantity here. The accept path has no
                            // such case and stores that key in otherTags, which purchasesToJson
                            // then strips.
                            when(pt.key) {
                                "1023" -> quantity= pt.value.toDouble()
                                "1030" -> name = pt.value.ifBlank{name}
                                "1079" -> price = pt.value.toDouble()
                                "1199" -> vatTypes = listOf(PaymentTax.fromInt(pt.value.toByte()))
                                "1212" -> positionObject = pt.value.toInt()
                                "1214" -> paymentMethod = pt.value.toInt()
                                "2108" -> quantityMeasure = pt.value.toInt()
                                else -> otherTags[pt.key]=pt.value
                            }
                        }
                    }

                    val purchase= Purchase(name, price, quantity, vatTypes, marking, positionObject, quantityMeasure, paymentMethod)
                    purchase.otherTags= otherTags
                    purchase
                }.toMutableList()

                data.purchases = purchases
            }

            // KKM
            var sumPos = 0.0
            data.purchases?.forEach { purchase ->
                sumPos += purchase.price * purchase.quantity
            }
            // The same round-up to two decimals as the accept path, for example 99.991 becomes
            // 100.0.
            sumPos = BigDecimal(sumPos.toString()).setScale(2, RoundingMode.UP).toDouble()

            // When products are given, the refund amount may be less than or equal to the positions sum but not greater;
            // amount 150 against positions totalling 100 throws, and the method returns null.
            if (payment.products?.isNotEmpty() == true && (payment.amount ?:0.0) > sumPos) {
                throw IllegalStateException("Сумма чека больше суммы позиций")
            }

            // The refund amount is taken directly from the raw record, with no prepaid adjustment.
            // Null becomes 0.0.
            data.amount=payment.amount?:0.0
            data.receiptEmail = receiptEmail
            data.receiptPhone = receiptPhone

            return data
        } catch (e: Exception) {
            MLog.e("${cls}.fillPaymentReverseData()", e.message)
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getTagValue(map: Map<String, String>, key: String): String {
        // A missing key throws instead of returning null.
        return map[key] ?: throw IllegalStateException("Tag not found : $key")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getTagValueOrDefault(
        map: Map<String, String>,
        key: String,
        def: T
    ): T {
        // An absent key returns def. A present key returns the stored string through an unchecked
        // cast to T.
        val res = if (!map.containsKey(key)) def else {
            map[key] ?: throw IllegalStateException("Tag not found : $key")
        }
        return res as T
    }

    fun paymentError(funct: String, txt: String, cod: Int) {
        MLog.e("${cls}.$funct()", txt+" resultCode=$cod")
        // Logging happens at once, but the result is posted on the main dispatcher because
        // LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val pay = ResultPAY()
            pay.err = txt+" resultCode=$cod"
            pay.errCod = cod
            _paymentResult.value = pay
        }
    }

    fun checkError(funct: String, txt: String, cod: Int) {
        MLog.e("${cls}.$funct()", txt+" resultCode=$cod")
        // Mirrors paymentError but publishes to checkResult, so check failures reach a different
        // observer.
        viewModelScope.launch(Dispatchers.Main) {
            val pay = ResultPAY()
            pay.err = txt+" resultCode=$cod"
            pay.errCod = cod
            _checkResult.value = pay
        }
    }

    class Factory(private val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only PaymentViewModel or its supertypes are accepted. The instance is created
            // reflectively through the constructor that takes an Application, and any other class
            // throws.
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return modelClass.getConstructor(Application::class.java).newInstance(app)
            }
            throw IllegalArgumentException("Unable to construct ViewModel")
        }
    }
}
