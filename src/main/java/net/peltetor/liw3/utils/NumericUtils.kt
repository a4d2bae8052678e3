/*
 * Lenient conversions between numbers and strings. Parse failures are logged through MLog and
 * replaced by a default, and double formatting allows at most six decimals.
 */
package net.peltetor.liw3.utils

import kotlin.math.pow

import net.peltetor.liw3.connComon.MLog

object NumericUtils {
    fun intToStr(value:Int?):String {
        // A null Int prints as "0".
        return value?.toString() ?: "0"
    }

    fun strToInt(value: String,defaultValue:Int = 0 ):Int{
        // An empty string returns defaultValue.
        if (value == "" ) return defaultValue
        return try {
            // Text such as "1.5" or " 7" throws here, so defaultValue is returned.
            Integer.valueOf(value, 10)
        }
        catch (e: Exception) {
            MLog.e("NumericUtils.strToInt()",e.message)
            defaultValue
        }
    }

    fun doubleToStr(value: Double,precision:Int):String{
        // Precision is capped at 6, so 1.23456789 with precision 8 prints 1.234568. Formatting
        // uses the default locale, so the decimal separator can be a comma.
        return if (precision > 6) {
            MLog.e("NumericUtils.doubleToStr()","precision=$precision")
            String.format("%.6f", value)
        } else {
            String.format("%." + precision + "f", value)
        }
    }

    fun strToDouble(value:String,defaultValue:Double = 0.0):Double{
        return try{
            // Commas become dots first, so "3,5" parses as 3.5. Any text that still fails to parse
            // returns defaultValue.
            value.replace(",",".").toDouble()
        } catch (e: Exception) {
            MLog.e("NumericUtils.strToDouble()",e.message)
            defaultValue
        }
    }

    @JvmStatic
    fun RoundDouble(value:Double,precision: Int):Double{
        // scale is 10 raised to precision, for example 100 for precision 2.
        val scale = 10.0.pow(precision.toDouble())
        // Rounds to the nearest step: 1.231 at precision 2 gives 1.23, and 1.236 gives 1.24.
        return Math.round(value * scale) / scale
    }
}
