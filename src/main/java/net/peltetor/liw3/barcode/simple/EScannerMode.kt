package net.peltetor.liw3.barcode.simple

/**
 * What a scan does to a multi-select field's row: add (mark or count up) or delete (unmark).
 */
enum class EScannerMode {
    addMode,
    delMode
}
