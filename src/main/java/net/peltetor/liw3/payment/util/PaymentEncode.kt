/*
 * Converts text to and from Base64 in UTF-8 or UTF-16, strips non-ASCII characters in several
 * ways, and formats amounts to two decimals. Every member is a stateless function on a singleton
 * object, so calls need no particular order.
 */
package net.peltetor.liw3.payment.util

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

object PaymentEncode {

    // ===== UTF-8 <-> Base64 =========================================

    fun utf8ToBase64(text: String): String =
        Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

    fun bytesToBase64(data: ByteArray?): String =
        Base64.encodeToString(data, Base64.NO_WRAP)

    /**
     * Malformed Base64 makes decode throw IllegalArgumentException; the trim drops leading and
     * trailing spaces and control characters, such as a trailing NUL.
     */
    fun base64ToUtf8(base64: String?): String =
        String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8).trim { it <= ' ' }

    // ===== UTF-16 <-> Base64 ========================================

    fun utf16ToBase64(text: String): String {
        // The UTF_16 encoder writes a big-endian byte order mark first, so "hi" becomes the six
        // bytes FE FF 00 68 00 69.
        val data = text.toByteArray(StandardCharsets.UTF_16)
        return Base64.encodeToString(data, Base64.NO_WRAP)
            .replace("\n", "")
            .trim { it <= ' ' }
            .trim { it <= ' ' }
    }

    /**
     * Without a byte order mark, the UTF_16 decoder reads the bytes as big-endian.
     */
    fun base64ToUtf16(base64: String?): String {
        // якщо base64 з BOM (0xFEFF / 0xFFFE),
        // StandardCharsets.UTF_16 автоматично його врахує.
        return String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_16)
            .trim { it <= ' ' }
    }

    // ===== UTF-8 (альтернативний підхід) =============================

    fun utfToBase64(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).trim { it <= ' ' }

    /**
     * Gives the same result as base64ToUtf8, because Charsets.UTF_8 and StandardCharsets.UTF_8 are
     * the same charset.
     */
    fun base64ToUtf(base64: String?): String =
        String(Base64.decode(base64, Base64.NO_WRAP), Charsets.UTF_8).trim { it <= ' ' }

    // ===== Фільтрація до ASCII =======================================

    fun getAscii2(original: String): String =
        original.replace("[^\\p{ASCII}]".toRegex(), "").trim { it <= ' ' }

    /**
     * Keeps code units 0x00–0x7F, control characters included, and does not trim, so "café\n"
     * becomes "caf\n".
     */
    fun getAscii(original: String): String =
        original.replace("[^\\x00-\\x7f]".toRegex(), "")

    // Лишає з рядка лише символи друкованого ASCII (0x20–0x7E)
    fun filterAscii(str: String): String =
        buildString(str.length) {
            // Tests UTF-16 code units, so both halves of a surrogate pair are dropped, and tabs
            // and newlines go too.
            for (ch in str) if (ch.code in 32..126) append(ch)
        }

    /**
     * Filters like getAscii2 but without the trim, and also prints the result to standard output.
     */
    fun toAscii(input: String): String =
        input.replace("[^\\p{ASCII}]".toRegex(), "").also { println(it) }

    fun toAscii2(input: String): String {
        var bytes: ByteArray? = null
        try {
            // Chars above 0xFF become '?'; the Latin-1 bytes are then read as UTF-8, so "é" (lone
            // byte 0xE9) turns into U+FFFD.
            bytes = input.toByteArray(Charset.forName("ISO-8859-1"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The !! relies on the conversion above having produced bytes.
        return String(bytes!!, Charsets.UTF_8)
    }

    // ===== Форматування суми =========================================

    fun asSum(value: Double): String =
        // локаль фіксуємо, щоб не було 12,34
        String.format(Locale.US, "%.2f", value)
}
