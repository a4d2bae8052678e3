/*
 * Product kinds keyed by a private integer, so callers can only convert inward. fromInt and
 * fromString return NONE when nothing matches.
 */
package net.peltetor.liw3.connComon.enums

enum class ProductTypes(private val type: Int){
    NONE(0),
    PRODUCT(1),
    WORK (2),
    SERVICE (3);
    companion object {
        fun fromInt(value: Int): ProductTypes {
            for (us in values()) {
                if (us.type == value) return us
            }
            return NONE
        }

        fun fromString(value: String): ProductTypes {
            for (us in values()) if (us.name == value) return us
            return NONE
        }
    }


}
