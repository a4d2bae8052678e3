package net.peltetor.liw3.payment.entity

import java.io.Serializable
import java.util.Locale
import java.util.UUID

//Id оплаты iBox
/**
 *
 * @param uuid UUID установки
 * @param workIdx индекс рабочей смены
 * @param trNum номер платежа в смене
 */
class PaymentIboxID(val uuid: UUID, //Идентификатор установки
                    val workIdx: Int, //Порядковый номер рабочей смены
                    val trNum: Int //порядковый номер платежа внутри рабочей смены
): Serializable{

    /**
     * Представление внутреннего id в строку
     */
    override fun toString(): String {
        // Uppercases the whole text, labels included. The result is only for display, and
        // fromString cannot parse it.
        return("ID(uuid=$uuid, worlIdx=$workIdx trNum=$trNum)").uppercase(Locale.ROOT)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PaymentIboxID

        if (uuid != other.uuid) return false
        if (workIdx != other.workIdx) return false
        if (trNum != other.trNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // workIdx is left out. This still agrees with equals, but ids that differ only by shift
        // share a hash.
        result = 31 * result + trNum
        return result
    }

    /**
     * Представление полного внешнего id (uuid+номер) в строку
     */
    fun toFullExternalString(): String {
        // Packs the id as trNum + workIdx*100, e.g. shift 3, number 7 gives suffix 307. This is
        // reversible only while trNum stays within 0..99.
        return("$uuid-${trNum+workIdx*100}").uppercase(Locale.ROOT)
    }

    companion object{
        /**
         * Восстановление внутреннего id из строки
         */
        fun fromString (value: String) =
            if(value.length > 37) { // uuid-номер
                // A UUID string is 36 characters long. Index 36 holds the dash, so the number
                // starts at 37.
                val u = UUID.fromString(value.substring(0, 36)) //проверяем uuid
                val n : Int = Integer.parseInt(value.substring(37)) // проверяем номер
                // Unpacks the suffix, e.g. 307 gives shift 3 and number 7.
                val num : Int = n/100 // номер рабочей смены
                PaymentIboxID(u, num, n-num*100)
            } else{
                // A bare UUID gives shift 0 and number 0. Malformed input throws instead of
                // returning null.
                val u : UUID = UUID.fromString(value) // проверяем uuid
                PaymentIboxID(u, 0, 0)
            }
    }
}
