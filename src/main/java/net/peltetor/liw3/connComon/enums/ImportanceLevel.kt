/*
 * Notification importance with integer levels 0 to 2; fromInt returns NORMAL for any unknown
 * level.
 */
package net.peltetor.liw3.connComon.enums

// Важность уведомления
enum class ImportanceLevel (var messLevel: Int) {
    NORMAL /*Звуковое*/(0),
    WARNING /*ВЗвуковое + комментарий*/(1),
    ALARM  /*Блокирующиее + комментарий*/(2);

    /**
     * messLevel is a var, so reassigning it changes what code() and fromInt see everywhere.
     */
    fun code() = messLevel

    companion object {

        fun fromInt(value: Int): ImportanceLevel {
            for (type in values()) {
                if (type.messLevel == value) return type
            }
            return NORMAL
        }
    }
}
