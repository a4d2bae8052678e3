/*
 * Converts angles between radians and degrees using StrictMath, which gives the same results on
 * every platform.
 */
package net.peltetor.liw3.map

class MapUtil {
    companion object {
        fun degreeFromRadian(value: Double): Double {
            return StrictMath.toDegrees(value)
        }
        fun radianFromDegree(value: Double): Double {
            return StrictMath.toRadians(value)
        }
    }
}
