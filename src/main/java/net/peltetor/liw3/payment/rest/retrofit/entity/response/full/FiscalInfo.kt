/*
 * Holds fiscal receipt details from a payment response, filled by Gson from JSON whose PascalCase
 * keys map onto camelCase properties through @SerializedName. It is an immutable value holder with
 * only the data class equals, hashCode, copy and toString, and it nests one AuxData object under
 * the AuxData key.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? take whatever JSON shape arrives, because Gson reads an untyped value as a
 * String, Double, Boolean, list or map. A numeric tax id of 1234 therefore comes back as the
 * Double 1234.0, so callers must check the runtime type before using it.
 */
data class FiscalInfo (
    @SerializedName("PrinterSerialNumber")
    val printerSerialNumber: String,

    @SerializedName("PrinterRegNumber")
    val printerRegNumber: String,

    @SerializedName("PrinterShift")
    val printerShift: String,

    @SerializedName("PrinterCryptographicVerificationCode")
    val printerCryptographicVerificationCode: Any? = null,

    @SerializedName("PrinterDocSerialNumber")
    val printerDocSerialNumber: String,

    @SerializedName("FiscalDocumentNumber")
    val fiscalDocumentNumber: String,

    @SerializedName("FiscalDocumentMark")
    val fiscalDocumentMark: String,

    @SerializedName("FiscalStorageNumber")
    val fiscalStorageNumber: String,

    @SerializedName("FFDVersion")
    val ffdVersion: Long,

    @SerializedName("FiscalDatetime")
    val fiscalDatetime: String,

    @SerializedName("FiscalStatus")
    val fiscalStatus: Long,

    @SerializedName("FiscalError")
    val fiscalError: Long,

    @SerializedName("FiscalMessage")
    val fiscalMessage: Any? = null,

    @SerializedName("PrinterUserName")
    val printerUserName: Any? = null,

    @SerializedName("PrinterTaxId")
    val printerTaxID: Any? = null,

    @SerializedName("PrinterPayAddress")
    val printerPayAddress: Any? = null,

    @SerializedName("PrinterPayPlace")
    val printerPayPlace: Any? = null,

    @SerializedName("PrinterTaxSystem")
    val printerTaxSystem: Any? = null,

    @SerializedName("PrinterTaxSystemName")
    val printerTaxSystemName: Any? = null,

    @SerializedName("PrinterMachineNum")
    val printerMachineNum: Any? = null,

    @SerializedName("PrinterInternetPaymentOnly")
    val printerInternetPaymentOnly: Any? = null,

    @SerializedName("PrinterOFDName")
    val printerOFDName: Any? = null,

    @SerializedName("PrinterOFDTaxId")
    val printerOFDTaxID: Any? = null,

    @SerializedName("AuxData")
    val auxData: AuxData
)
