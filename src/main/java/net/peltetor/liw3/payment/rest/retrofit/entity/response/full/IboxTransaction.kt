/*
 * Describes one payment transaction as read from a server response and lets the program read its
 * fields by name. Gson fills each constructor property from the JSON key given in its
 * @SerializedName annotation, so renaming a Kotlin property is harmless, but changing an
 * annotation string breaks the mapping. The class only carries data. Its one piece of logic is
 * inputPaymentType, which turns the raw inputType number into a PaymentType value whenever it is
 * read.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName
import net.peltetor.liw3.payment.constants.PaymentType

/**
 * Field types follow the shape of the JSON: money amounts are Double, counters and numeric ids are
 * Long, and state codes are Int. Nested objects use their own types, such as Format, Card,
 * AuxData, FiscalInfo, ExternalPayment, Result and TranPos. Keys whose shape is not modelled are
 * typed Any? or List<Any>, so Gson fills them with its generic results: maps for objects, lists
 * for arrays, Double for numbers, and String or Boolean for the rest. Code that reads them must
 * cast. The "= null" defaults take effect when the class is built directly in Kotlin, for example
 * in tests or through copy. Because this is a data class, equals, hashCode, toString and copy
 * cover every constructor property. That includes large nested objects and lists, so two records
 * are equal only if all of these match.
 */
data class IboxTransaction (
    // Id транзакции
    @SerializedName("ID")
    val id: String,

    @SerializedName("Date")
    val date: String,

    @SerializedName("Deadline")
    val deadline: String,

    @SerializedName("Description")
    val description: String,

    // Номер счета
    @SerializedName("Invoice")
    val invoice: String,

    @SerializedName("MerchantTranID")
    val merchantTranID: String,

    @SerializedName("AcquirerID")
    val acquirerID: String,

    @SerializedName("AcquirerTranID")
    val acquirerTranID: String,

    @SerializedName("AcquirerApprovalCode")
    val acquirerApprovalCode: String,

    @SerializedName("Status")
    val status: String,

    @SerializedName("RRN")
    val rrn: String,

    @SerializedName("TerminalName")
    val terminalName: String,

    @SerializedName("LinkedCard")
    val linkedCard: Any? = null,

    @SerializedName("ClientProductCode")
    val clientProductCode: String,

    @SerializedName("AmountOrig")
    val amountOrig: Double,

    // Сумма
    @SerializedName("Amount")
    val amount: Double,

    @SerializedName("AmountCashGot")
    val amountCashGot: Double? = null,

    @SerializedName("FeeTotal")
    val feeTotal: Double,

    @SerializedName("AmountNetto")
    val amountNetto: Double,

    @SerializedName("Balance")
    val balance: Double,

    @SerializedName("AmountEff")
    val amountEFF: Double,

    @SerializedName("AmountRvs")
    val amountRvs: Double,

    @SerializedName("CountRvs")
    val countRvs: Long,

    @SerializedName("PartialReverse")
    val partialReverse: Boolean,

    @SerializedName("FeeTotalEff")
    val feeTotalEFF: Double,

    @SerializedName("FeeTotalRvs")
    val feeTotalRvs: Double,

    @SerializedName("kFin")
    val kFin: Long,

    @SerializedName("kFee")
    val kFee: Long,

    @SerializedName("kCnt")
    val kCnt: Long,

    @SerializedName("Latitude")
    val latitude: Double,

    @SerializedName("Longitude")
    val longitude: Double,

    @SerializedName("HasPhoto")
    val hasPhoto: Boolean,

    @SerializedName("PhotoUrl")
    val photoURL: String,

    @SerializedName("HasSignature")
    val hasSignature: Boolean,

    @SerializedName("SignatureUrl")
    val signatureURL: String,

    @SerializedName("SignatureRequired")
    val signatureRequired: Boolean,

    @SerializedName("SignatureRequiredEffective")
    val signatureRequiredEffective: Boolean,

    @SerializedName("PINMode")
    val pinMode: Long,

    // Валюта
    @SerializedName("CurrencySign")
    val currencySign: String,

    // Валюта безопасно
    @SerializedName("CurrencySignSafe")
    val currencySignSafe: String,

    @SerializedName("AmountFormat")
    val amountFormat: String,

    @SerializedName("AmountFormatWithoutCurrency")
    val amountFormatWithoutCurrency: String,

    @SerializedName("Format")
    val format: Format,

    @SerializedName("CurrencyID")
    val currencyID: String,

    @SerializedName("PosID")
    val posID: Long,

    @SerializedName("StateDisplay")
    val stateDisplay: String,

    @SerializedName("Line1")
    val line1: String,

    @SerializedName("Line2")
    val line2: String,

    @SerializedName("Line3")
    val line3: String,

    @SerializedName("DisplayMode")
    val displayMode: Long,

    @SerializedName("Operation")
    val operation: String,

    @SerializedName("OperationID")
    val operationID: Long,

    @SerializedName("OperationResult")
    val operationResult: Any? = null,

    @SerializedName("OperationMessage")
    val operationMessage: Any? = null,

    @SerializedName("State")
    val state: Int,

    @SerializedName("Substate")
    val substate: Int,

    @SerializedName("SingleStepAuth")
    val singleStepAuth: Boolean,

    @SerializedName("ReverseMode")
    val reverseMode:  Any? = null,

    // Способ ввода
    @SerializedName("InputType")
    val inputType: Int,

    @SerializedName("Card")
    val card: Card,

    @SerializedName("AuxData")
    val auxData: AuxData,

    @SerializedName("ExtTranData")
    val extTranData: Any? = null,

    @SerializedName("ExtTranDataHash")
    val extTranDataHash: String? = null,

    @SerializedName("CardholderName")
    val cardholderName: Any? = null,

    @SerializedName("IINSubtype")
    val iinSubtype: Any? = null,

    @SerializedName("CFProducts")
    val cfProducts:Any? =  null,

    @SerializedName("WithCustomFields")
    val withCustomFields: Boolean,

    @SerializedName("ScheduleID")
    val scheduleID: Any? = null,

    @SerializedName("ScheduleStepID")
    val scheduleStepID: Any? = null,

    @SerializedName("WithOrder")
    val withOrder: Boolean,

    @SerializedName("OrderID")
    val orderID: Long,

    // Объект платежа
    @SerializedName("Products")
    val products: List<Any>,

    // Email
    @SerializedName("ReceiptEmail")
    val receiptEmail: String? = null,

    // Emails
    @SerializedName("ReceiptEmails")
    val receiptEmails: List<String>? = null,

    // Phone
    @SerializedName("ReceiptPhone")
    val receiptPhone: String? = null,

    // Phones
    @SerializedName("ReceiptPhones")
    val receiptPhones: List<String>? = null,

    @SerializedName("CanCancelCNP")
    val canCancelCNP: Boolean,

    @SerializedName("CanCancelCNPpartial")
    val canCancelCNPpartial:  Boolean,

    @SerializedName("CanReturnCNP")
    val canReturnCNP: Boolean,

    @SerializedName("CanReturnCNPpartial")
    val canReturnCNPpartial: Boolean,

    @SerializedName("CanCancel")
    val canCancel: Boolean,

    @SerializedName("CanCancelPartial")
    val canCancelPartial: Boolean,

    @SerializedName("CanReturn")
    val canReturn: Boolean,

    @SerializedName("CanReturnPartial")
    val canReturnPartial: Boolean,

    @SerializedName("ReverseCPInputTypes")
    val reverseCPInputTypes: List<Int>,

    @SerializedName("Taxes")
    val taxes: List<Any>,

    @SerializedName("TaxCalcMode")
    val taxCalcMode: Int,

    @SerializedName("TaxContributions")
    val taxContributions: Any? = null,

    @SerializedName("TaxSystemName")
    val taxSystemName: String,

    @SerializedName("TaxSystemCode")
    val taxSystemCode: String,

    @SerializedName("FiscalInfo")
    val fiscalInfo: FiscalInfo,

    @SerializedName("FiscalPrinterSerialNumber")
    val fiscalPrinterSerialNumber: String,

    @SerializedName("PrinterRegNumber")
    val printerRegNumber: String,

    @SerializedName("FiscalPrinterShift")
    val fiscalPrinterShift: String,

    @SerializedName("FiscalPrinterCryptographicVerificationCode")
    val fiscalPrinterCryptographicVerificationCode: String? = null,

    @SerializedName("FiscalPrinterDocSerialNumber")
    val fiscalPrinterDocSerialNumber:String,

    @SerializedName("FiscalDocumentNumber")
    val fiscalDocumentNumber: String,

    @SerializedName("FiscalDocumentMark")
    val fiscalDocumentMark: String,

    @SerializedName("FiscalStorageNumber")
    val fiscalStorageNumber: String,

    @SerializedName("FiscalDatetime")
    val fiscalDatetime: String,

    @SerializedName("IsNotFinished")
    val isNotFinished: Boolean,

    @SerializedName("NotFinishedAutoReverseDT")
    val notFinishedAutoReverseDT: Any? = null,

    @SerializedName("EMVData")
    val emvData: Any? = null,

    @SerializedName("ExternalPayment")
    val externalPayment: ExternalPayment,

    @SerializedName("Attachments")
    val attachments: Any? = null,

    @SerializedName("CanServerFiscalizeForCNPReverse")
    val canServerFiscalizeForCNPReverse: Boolean,

    @SerializedName("CanFiscalRemoteCorrection")
    val canFiscalRemoteCorrection: Boolean,

    @SerializedName("ExtID")
    val extID: String,

    @SerializedName("Result")
    val result: Result,

    @SerializedName("OfflineQueueId")
    val offlineQueueID: Any? = null,

    // Сумма покупок
    @SerializedName("PurchasesAmount")
    val purchasesAmount: Double,

    @SerializedName("PANTags")
    val panTags: Any? = null,

    @SerializedName("TranPos")
    val tranPos: TranPos
) {
    // Converts the raw inputType code, which records how the payment was entered, into PaymentType
    // by calling PaymentType.fromInt on every read; nothing is cached. For example, if inputType
    // is 3, each read returns whatever PaymentType.fromInt(3) yields, so a change to that mapping
    // shows up here at once. The property is declared in the class body and its getter never
    // touches a backing field. As a result it is not part of equals, hashCode, toString or copy,
    // and Gson has no field to fill or write for it. If you add data here, add a constructor
    // property, not another body property.
    val inputPaymentType:PaymentType
        get()= PaymentType.fromInt(inputType)
}
