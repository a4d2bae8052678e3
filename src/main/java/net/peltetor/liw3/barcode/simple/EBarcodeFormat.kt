package net.peltetor.liw3.barcode.simple

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Barcode symbologies, under ML Kit's format codes.
 */
enum class EBarcodeFormat(val code: Int) {
    UNKNOWN(Barcode.FORMAT_UNKNOWN),
    CODE_128(Barcode.FORMAT_CODE_128),
    CODE_39(Barcode.FORMAT_CODE_39),
    CODE_93(Barcode.FORMAT_CODE_93),
    CODABAR(Barcode.FORMAT_CODABAR),
    DATA_MATRIX(Barcode.FORMAT_DATA_MATRIX),
    EAN_13(Barcode.FORMAT_EAN_13),
    EAN_8(Barcode.FORMAT_EAN_8),
    ITF(Barcode.FORMAT_ITF),
    QR_CODE(Barcode.FORMAT_QR_CODE),
    UPC_A(Barcode.FORMAT_UPC_A),
    UPC_E(Barcode.FORMAT_UPC_E),
    PDF417(Barcode.FORMAT_PDF417),
    AZTEC(Barcode.FORMAT_AZTEC);

    companion object {
        /**
         * Codes not listed give UNKNOWN.
         */
        fun fromInt(value: Int): EBarcodeFormat = values().firstOrNull { it.code == value } ?: UNKNOWN
    }
}
