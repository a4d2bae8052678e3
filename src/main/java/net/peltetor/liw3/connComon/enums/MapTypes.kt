/*
 * Selects a map provider by integer code or by constant name. Both lookups default to GOOGLE, so
 * bad input silently picks code 0.
 */
package net.peltetor.liw3.connComon.enums

enum class MapTypes(val code: Int){
    GOOGLE(0),
    YANDEX(1),
    OSM(2);
    companion object{
        fun fromInt(value: Int): MapTypes{
            for (typ in values()){
                if(typ.code==value)
                    return typ
            }
            return GOOGLE
        }
        fun fromString(value: String): MapTypes{
            for (type in MapTypes.values()) if (type.name == value) return type
            return GOOGLE
        }
    }
}
