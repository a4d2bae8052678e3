/*
 * Mutable address record with text fields and three coordinates that start at
 * Const.DEF_COORDINATE; setPoint fills the coordinates from a semicolon-separated string.
 */
package net.peltetor.liw3.connComon.entity

import android.text.TextUtils
import net.peltetor.liw3.connComon.constant.Const

class UserAddress {

    var linked: String = "not_linked"
    var txt: String = ""
    var answerTxt: String = ""

    var lonX: Double = Const.DEF_COORDINATE
    var latY: Double = Const.DEF_COORDINATE
    var altZ: Double = Const.DEF_COORDINATE

    fun setPoint(point: String) {
        if (!TextUtils.isEmpty(point)) {
            val parts = point.split("[;]+".toRegex()).toTypedArray()
            if (parts.size == 2) {
                lonX = parts[0].toDouble()
                latY = parts[1].toDouble()
            }
            if (parts.size == 3) {
                lonX = parts[0].toDouble()
                latY = parts[1].toDouble()
                altZ = parts[2].toDouble()
            }
        }
    }
}
