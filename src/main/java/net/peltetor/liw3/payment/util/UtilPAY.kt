/*
 * Turns a result Intent into an IboxPaymentResult by copying its extras into a map, writing that
 * map to JSON with Gson and parsing it back. It also offers JSON, Base64 and OK-dialog helpers.
 * All of them sit in a companion object, with the log tag as their only shared state.
 */
package net.peltetor.liw3.payment.util

import android.content.Context
import android.content.Intent
import android.util.Base64

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import java.nio.charset.StandardCharsets

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult

class UtilPAY {

    companion object {
        val cls = "UtilPAY"

        // ===== Intent -> Map =====
        fun dumpIntent(i: Intent): Map<String, Any?> {
            // A linked map keeps the extras in key-set order; with no extras it stays empty and
            // serializes as "{}".
            val out = linkedMapOf<String, Any?>()
            // Values of any type are copied as they are, so Gson must be able to serialize each
            // one.
            i.extras?.let { b -> for (k in b.keySet()) out[k] = b.get(k) }
            return out
        }

        // ===== Безпечна серіалізація в JSON =====
        fun toJsonString(data: Any?, gson: Gson = Gson()): String =
            data?.let { runCatching { gson.toJson(it) }.getOrNull() } ?: "{}"

        /** З Intent без throws */
        fun paymentResultFromIntent(intent: Intent, gson: Gson = Gson()): IboxPaymentResult {
            return try {
                // An extra fills a field only if its key matches that field's JSON name; Gson
                // ignores keys it does not know.
                paymentResultFromJSON(toJson(dumpIntent(intent)), gson)
            } catch (e: Exception) {
                MLog.e("$cls.paymentResultFromIntent()", e.message)
                // A failure, such as an unserializable extra or a type mismatch, gives an empty
                // result whose errorMessage holds the tag and cause instead of throwing.
                IboxPaymentResult().apply { errorMessage = "$cls.paymentResultFromIntent() ${e.message}" }
            }
        }

        private fun paymentResultFromJSON(json: String, gson: Gson = Gson()): IboxPaymentResult =
            gson.fromJson(json, IboxPaymentResult::class.java)

        fun toJson(value: Any, gson: Gson = Gson()): String = gson.toJson(value)

        fun utf8ToBase64(text: String): String =
            Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

        fun base64ToUtf8(base64: String): String =
            String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8).trim { it <= ' ' }

        // ===== UI хелпер =====
        fun YesNoDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonPressed: (Int) -> Unit
        ): AlertDialog.Builder = AlertDialog.Builder(context).apply {
            // Returns the builder without showing it, so the caller must call show() or create().
            setTitle(title)
            setMessage(message)
            setCancelable(false)
            // With cancelling off and only a positive button, the callback fires only on OK, with
            // which equal to DialogInterface.BUTTON_POSITIVE.
            setPositiveButton(android.R.string.ok) { dlg, which ->
                buttonPressed(which)
                dlg.dismiss()
            }

        }
    }
}
