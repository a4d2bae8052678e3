/*
 * Converts GeoSendStatus to its integer code and back, delegating decoding to fromInt.
 */
package net.peltetor.liw3.service.geo

class Converters {
    
    fun toEnum(value: Int): GeoConst.GeoSendStatus {
        return GeoConst.GeoSendStatus.fromInt(value)
    }
    
    fun fromEnum(value: GeoConst.GeoSendStatus): Int {
        return value.code
    }
    
}
