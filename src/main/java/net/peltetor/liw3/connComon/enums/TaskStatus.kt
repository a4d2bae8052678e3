/*
 * Maps task status codes to localized labels and to per-company colors. Text lookups read string
 * resources through the App singleton. Colors sit in a shared companion map that stays empty until
 * setColor runs, and until then every color call returns R.color.black.
 */
package net.peltetor.liw3.connComon.enums

import android.content.res.Resources
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.entity.UserCompany

enum class TaskStatus constructor(val code: Int) {
    UNKOWN (0),
    REJECTED (20), //Отклоненно
    BORSA (30),    // Биржа
    SENT (40),     // Отправленное
    ACCEPTED (50), // Принятое
    MOVETO (70),   // В пути
    STARTED (80),  // Выполнение
    COMPLETE (90), // Закрыто
    BROKEN (100);  // Провалено

    fun code() = code

    companion object {
        /**
         * text(i), textFromInt and textResId(i) all go through fromInt, so an unknown code such as
         * 60 gets the sent label, not the unknown one.
         */
        fun text(i: Int): String {
            val resources: Resources = App.instance.resources
            return resources.getString(textResId(fromInt(i)))
        }
        fun text(s: TaskStatus): String {
            val resources: Resources = App.instance.resources
            return resources.getString(textResId(s))
        }
        fun textFromInt(s:Int) : String{
            val resources: Resources = App.instance.resources
            return resources.getString(textResId(fromInt(s)))
        }



        fun textResId(i: Int): Int {
            return textResId(fromInt(i))
        }

        fun textResId(status: TaskStatus): Int {
            // Only UNKOWN reaches the else branch, because every other constant is listed.
            return when (status) {
                SENT-> R.string.task_status_sended
                REJECTED-> R.string.task_status_reject
                ACCEPTED-> R.string.task_status_accepted
                COMPLETE-> R.string.task_status_complete
                BROKEN-> R.string.task_status_broken
                MOVETO-> R.string.task_status_moveto
                STARTED-> R.string.task_status_started
                BORSA -> R.string.task_status_borse
                else -> R.string.task_status_unknown
            }
        }

        fun fromInt(value: Int): TaskStatus {
            for (status in values()) if (status.code == value) return status
            // Unknown codes default to SENT; only code 0 maps to UNKOWN.
            return SENT
        }

        /**
         * Held in the companion, so one company's colors apply to every caller until setColor runs
         * again; UNKOWN never gets an entry.
         */
        @JvmStatic
        private val colorStatus: HashMap<TaskStatus, Int> = HashMap()
        fun setColor (t:UserCompany){
            colorStatus[SENT] = t.wsSent
            colorStatus[ACCEPTED] = t.wsAccepted
            colorStatus[MOVETO] = t.wsMoveto
            colorStatus[STARTED] = t.wsStarted
            colorStatus[COMPLETE] = t.wsComplete
            colorStatus[REJECTED] = t.wsRejected
            colorStatus[BROKEN] = t.wsBroken
            colorStatus[BORSA] = t.wsBorse
        }
        fun color (i: Int):Int {
            val status = fromInt(i)
            // An unknown code maps to SENT first, so once colors are set it gets the sent color.
            return if (colorStatus.containsKey(status))  colorStatus[status]!! else R.color.black
        }
        fun color(status:TaskStatus): Int = if (colorStatus.containsKey(status)) colorStatus[status]!! else R.color.black

    }
}
