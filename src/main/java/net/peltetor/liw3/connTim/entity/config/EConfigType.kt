/*
 * Enumerates configuration kinds, each carrying the integer that code() returns.
 */
package net.peltetor.liw3.connTim.entity.config

enum class EConfigType(private val _type: Int) {
    ctAll(0),
    ctAgentConfig(1),
    ctMessageTemplate(2),
    ctTaskStatusInfo(3),
    ctTaskLayoutInfo(4),
    ctPatternAgent(5);

    /**
     * For example, ctTaskStatusInfo returns 3.
     */
    fun code(): Int {
        return _type
    }
}
