/*
 * Holds one payment result that Gson reads from or writes to JSON, with each property tied to its
 * JSON key by @SerializedName. Numbers default to zero and text to an empty string, so keys
 * missing from the JSON keep these defaults. The object is also Serializable, so it can be sent
 * whole through Java serialization.
 */
package net.peltetor.liw3.payment.entity.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.peltetor.liw3.payment.constants.PaymentType

/**
 * Gson creates this class through its no-argument constructor, so the property initialisers run
 * first and JSON values then replace them.
 */
class IboxPaymentResult : Serializable{
	@SerializedName("ClientID") var clientID = 0
	@SerializedName("BranchID") var branchID = 0
	@SerializedName("PosID") var posID = 0

	@SerializedName("Created") var createTime = 0L	//Время создания платежа, Unix timestamp

	@SerializedName("Amount") var amount = 0.0					//заказанная сумма
	@SerializedName("SumPay") var sumPay = 0.0					//подтвержденная сумма
	@SerializedName("SumPayReq") var sumPayReq = 0.0		//требумая сумма

	@SerializedName("CreatedDT") var createdDT = ""
	@SerializedName("OfflineMode") var offlineMode = false  // признак оплаты в оффлайн-режиме
	@SerializedName("ErrorCode") var errorCode = 0
	@SerializedName("State") var state =0
	@SerializedName("Substate") var subState = 0
	@SerializedName("ReceiptEmail") var receiptEmail = ""
	@SerializedName("ReceiptPhone") var receiptPhone = ""
	@SerializedName("Invoice") var invoice = ""
	@SerializedName("Description") var description = ""
	@SerializedName("IIN") var iIN = ""
	@SerializedName("PAN") var pAN = ""
	@SerializedName("RRN") var rrn = ""
	@SerializedName("ExtID") var extId = ""
	/**
	 * If the key is absent, the value stays UNKNOWN.
	 */
	@SerializedName("PaymentType") var paymentType: PaymentType = PaymentType.UNKNOWN
	@SerializedName("ApprovalCode") var approvalCode:String = ""

	@SerializedName("TerminalID") var terminalID:String=""

	@SerializedName("TransactionId") var transaction: String = ""

	@SerializedName("ErrorMessage") var errorMessage: String = ""

	@SerializedName("LinkPayStatus") var linkPayStatus:String = "" // состояние ссылки на оплату
	@SerializedName("AcquirerTranID") var acquirerTranId:String = "" // номер транзакции процессингового ценра
	@SerializedName("ExternalPayment") var externalPayment:String = "" // выполнить запрос статуса транзакции во внешней системе для подтверждения/отмены ее оплаты
	/**
	 * The purchase list is kept as unparsed JSON text, so callers must decode it themselves to
	 * read the items.
	 */
	@SerializedName("Purchases") var purchases: String = "" //JSON-строка с составом покупок

	/**
	 * From here on, the strings are nullable. An explicit JSON null is stored as null, and the
	 * empty-string default applies only when the key is missing.
	 */
	@SerializedName("ErrorText") var errorText: String? = ""
	@SerializedName("FiscalPrinterSN")var fiscalPrinterSN:String? = ""
	@SerializedName("FiscalShift")var fiscalShift:String? = ""
	@SerializedName("FiscalDocSN")var fiscalDocSN:String?=""

	//-----СВЕДЕНИЯ О ФИСКАЛЬНОМ ЧЕКЕ
	@SerializedName("FiscalDocumentNumber")var fiscalDocumentNumber:String? =""
	@SerializedName("FiscalStorageNumber")var fiscalStorageNumber:String? =""
	@SerializedName("FiscalMark")var fiscalMark:String? =""
	@SerializedName("FiscalDatetime")var fiscalDatetime:String? =""
	@SerializedName("FiscalPrinterRegnum")var FiscalPrinterRegnum:String? =""

	//-----данные агента по продажам
	@SerializedName("SaleAgentLogin")var saleAgentLogin:String? =""
	@SerializedName("SaleAgentPass")var saleAgentPass:String? =""

	@SerializedName("ExternalCall")var ExternalCall:String? =""
}
