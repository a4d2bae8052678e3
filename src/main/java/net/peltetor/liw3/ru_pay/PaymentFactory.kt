/*
 * Turns two shapes of payment data into a PayTransactionStruct: an IboxPaymentResult from a
 * finished payment, and an IboxTransaction from a REST response. Both overloads copy field by
 * field into a new struct. The IboxTransaction path has no source for several fields and leaves
 * them as empty strings. It also turns its date string into epoch milliseconds through
 * parseIboxDateTime. That parser relies on two SimpleDateFormat instances held in the companion
 * object and shared by every call.
 */
package net.peltetor.liw3.ru_pay

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.fields.pay.PayTransactionStruct
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.IboxTransaction

class PaymentFactory {

    companion object {
        /**
         * Pattern without fractional seconds, used as the fallback. Locale.ROOT keeps parsing the
         * same whatever the device locale. No time zone is set, so the JVM default zone applies.
         */
        private val iboxDateTimeFormat1 =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        /**
         * Pattern with milliseconds, tried first by parseIboxDateTime.
         */
        private val iboxDateTimeFormat2 =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)

        /**
         * The cash flag comes from comparing paymentType with CASH, and the same type is also
         * stored as its toString text. The client, branch and POS ids become strings through
         * toString.
         */
        fun createPayTransactionStruct(result: IboxPaymentResult): PayTransactionStruct {
            val _ittnStr = PayTransactionStruct()
            _ittnStr._transaction = result.transaction
            _ittnStr._sumPay = result.amount
            _ittnStr._createTime = result.createTime
            _ittnStr.set_useCash(result.paymentType == PaymentType.CASH)
            _ittnStr._sumPayReq = result.sumPayReq
            _ittnStr._invoice = result.invoice
            _ittnStr._rRN = result.rrn
            _ittnStr._receiptPhone = result.receiptPhone
            _ittnStr._receiptEmail = result.receiptEmail
            _ittnStr._paymentType = result.paymentType.toString()
            _ittnStr._pAN = result.pAN
            _ittnStr._fiscalPrinterSN = result.fiscalPrinterSN
            _ittnStr._fiscalShift = result.fiscalShift
            _ittnStr._fiscalDocSN = result.fiscalDocSN
            _ittnStr._fiscalDocumentNumber = result.fiscalDocumentNumber
            _ittnStr._fiscalStorageNumber = result.fiscalStorageNumber
            _ittnStr._fiscalMark = result.fiscalMark
            _ittnStr._saleAgentLogin = result.saleAgentLogin
            _ittnStr._saleAgentPass = result.saleAgentPass
            _ittnStr._iIN = result.iIN
            _ittnStr._fiscalDatetimeStr = result.fiscalDatetime
            _ittnStr._ExternalCall = result.ExternalCall
            _ittnStr._ExtID = result.extId
            _ittnStr._ApprovalCode = result.approvalCode
            _ittnStr._CreatedDT = result.createdDT
            _ittnStr._ClientID = result.clientID.toString()
            _ittnStr._BranchID = result.branchID.toString()
            _ittnStr._PosID = result.posID.toString()
            _ittnStr._Description = result.description
            _ittnStr._TerminalID = result.terminalID
            _ittnStr._AcquirerTranId = result.acquirerTranId
            _ittnStr._FiscalPrinterRegnum = result.FiscalPrinterRegnum
            _ittnStr._state = result.state
            _ittnStr._subState = result.subState

            return _ittnStr
        }

        /**
         * Fields this response cannot supply, such as pAN, login, password and terminal id, are
         * set to empty strings rather than left at the struct defaults.
         */
        fun createPayTransactionStruct(result: IboxTransaction): PayTransactionStruct {
            val _ittnStr = PayTransactionStruct()
            _ittnStr._transaction = result.id
            _ittnStr._sumPay = result.amount
            _ittnStr._createTime = parseIboxDateTime(result.date)
            // A transaction of this shape is always recorded as non-cash.
            _ittnStr.set_useCash(false)
            // No separate requested sum is available here, so the paid amount fills both sum
            // fields.
            _ittnStr._sumPayReq = result.amount
            _ittnStr._invoice = result.invoice
            _ittnStr._rRN = result.rrn
            _ittnStr._receiptPhone = result.receiptPhone
            _ittnStr._receiptEmail = result.receiptEmail
            _ittnStr._paymentType = ""
            _ittnStr._pAN = ""
            _ittnStr._fiscalPrinterSN = result.fiscalPrinterDocSerialNumber
            _ittnStr._fiscalShift = result.fiscalPrinterShift
            _ittnStr._fiscalDocSN = ""
            _ittnStr._fiscalDocumentNumber = result.fiscalDocumentNumber
            _ittnStr._fiscalStorageNumber = result.fiscalStorageNumber
            _ittnStr._fiscalMark = result.fiscalDocumentMark
            _ittnStr._saleAgentLogin = ""
            _ittnStr._saleAgentPass = ""
            _ittnStr._iIN = ""
            _ittnStr._fiscalDatetimeStr = result.fiscalDatetime
            _ittnStr._ExternalCall = ""
            _ittnStr._ExtID = result.extID
            _ittnStr._ApprovalCode = result.acquirerApprovalCode
            _ittnStr._CreatedDT = ""
            _ittnStr._ClientID = ""
            _ittnStr._BranchID = ""
            _ittnStr._PosID = result.posID.toString()
            _ittnStr._Description = result.description
            _ittnStr._TerminalID = ""
            _ittnStr._AcquirerTranId = result.acquirerTranID
            _ittnStr._FiscalPrinterRegnum = result.printerRegNumber
            _ittnStr._state = result.state
            _ittnStr._subState = result.substate

            return _ittnStr
        }

        /**
         * Returns epoch milliseconds, or 0 when neither pattern matches. The ParsePosition form
         * returns null on failure instead of throwing, and the elvis operator maps that to 0.
         */
        private fun parseIboxDateTime(iboxDateTimeString: String): Long {
            // Milliseconds go first because parsing from a ParsePosition need not consume the
            // whole string. The seconds pattern would also accept text with a fraction and
            // silently drop the milliseconds. Text ending at seconds fails here on the missing
            // '.', which sends it to the fallback.
            var parsedTime = iboxDateTimeFormat2.parse(iboxDateTimeString, ParsePosition(0))?.time ?: 0L

            // Zero works as the failure marker, so a string that parses to exactly the epoch start
            // is treated as a failure too.
            if (parsedTime == 0L) {
                parsedTime = iboxDateTimeFormat1.parse(iboxDateTimeString, ParsePosition(0))?.time ?: 0L
            }

            // Failure is only logged, and callers get 0 as the creation time.
            if (parsedTime == 0L) {
                MLog.e(
                    "PaymentFactory.parseIboxDateTime()",
                    "Не удалось преобразовать $iboxDateTimeString в Android формат"
                )
            }

            return parsedTime
        }
    }


}
