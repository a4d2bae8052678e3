/*
 * Converts between radians and degrees through StrictMath, which gives reproducible results.
 */
package net.peltetor.liw3.utils

class CoordinateUtils {
    companion object {
        fun toDegrees(radians: Double) = StrictMath.toDegrees(radians)

        fun toRadians(degrees: Double) = StrictMath.toRadians(degrees)
    }
}
