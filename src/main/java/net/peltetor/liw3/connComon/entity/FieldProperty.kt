/*
 * Open holder of ten mutable Boolean flags, each false unless the constructor sets it; it has no
 * logic, and the class can be subclassed.
 */
package net.peltetor.liw3.connComon.entity

open class FieldProperty(
        var addable: Boolean = false,
        var deletable: Boolean = false,
        var moovable: Boolean = false,

        var visibleCount: Boolean = false,
        var visibleCheck: Boolean = false,
        var enableCount: Boolean = false,
        var enableCheck: Boolean = false,
        var useFiler: Boolean = false,
        var ableSplitPayment: Boolean = false,
        var sumOnlyPayment: Boolean = false
)
