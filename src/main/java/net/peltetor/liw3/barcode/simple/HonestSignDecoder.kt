package net.peltetor.liw3.barcode.simple

/**
 * Reads an "Honest Sign" (Честный знак) marking code. Two forms are read:
 * - GS1 DataMatrix: AI 01 with the 14-digit GTIN, AI 21 with the serial up to the GS separator,
 *   then the verification parts (AI 91, 92, 93 ...);
 * - the 29-character pack code: 14-digit GTIN, 7-character serial, then price and check parts.
 * A leading symbology identifier ("]d2", "]C1", "]Q3") or GS is skipped.
 */
class HonestSignDecoder {

    data class HonestSign(val GTIN: String, val serial: String)

    /**
     * result is true only when data holds a decoded mark.
     */
    class DecodeResult(val result: Boolean, val data: HonestSign?)

    /**
     * A code that is not a mark gives empty GTIN and serial.
     */
    fun decode(code: String): HonestSign = parse(code) ?: HonestSign("", "")

    fun isHonestSight(code: String): DecodeResult {
        val sign = parse(code)
        return DecodeResult(sign != null, sign)
    }

    private fun parse(raw: String): HonestSign? {
        var code = raw
        if (code.startsWith("]")) code = code.drop(3)
        code = code.trimStart(GS)
        if (code.length > 18 && code.startsWith("01") && code.substring(2, 16).all { it.isDigit() }
            && code.startsWith("21", 16)) {
            val serial = code.substring(18).substringBefore(GS)
            return if (serial.isEmpty()) null else HonestSign(code.substring(2, 16), serial)
        }
        if (code.length == 29 && code.substring(0, 14).all { it.isDigit() })
            return HonestSign(code.substring(0, 14), code.substring(14, 21))
        return null
    }

    companion object {
        private const val GS = '\u001D'
    }
}
