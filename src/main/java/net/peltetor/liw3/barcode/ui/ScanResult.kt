package net.peltetor.liw3.barcode.ui

class ScanResult {
    // Data from barcodes (image/video) recognition
    val data: MutableList<String>

    /**
     * Keeps the caller's list as is, or a new empty one.
     */
    internal constructor(data: MutableList<String> = mutableListOf()){
        this.data = data
    }
}
