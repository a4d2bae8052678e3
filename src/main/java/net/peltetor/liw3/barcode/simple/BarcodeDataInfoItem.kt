package net.peltetor.liw3.barcode.simple

/**
 * One recognised barcode: its raw text, its symbology and the kind of content it holds.
 */
data class BarcodeDataInfoItem(
    val rawValue: String,
    val format: EBarcodeFormat,
    val type: EBarcodeType
)
