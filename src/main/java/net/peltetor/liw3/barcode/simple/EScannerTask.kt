package net.peltetor.liw3.barcode.simple

/**
 * The events that the barcode scanner reports to its host screen.
 */
enum class EScannerTask {
    `init`,
    scanBarcodes,
    addPosition,
    removePositions,
    removeBarcode,
    clearPositions,
    barcodeDuplicated
}
