package net.peltetor.liw3.connComon

enum class MyFileStatus(private val _status:Int) {

    NONE(0), // статус не установлен
    FOR_SEND(1), // файл готов для отправки
    SENDED(2),
    FOR_LOAD(3);


    fun code() = _status

    companion object {
        /**
         * Unknown codes fall back to NONE instead of throwing.
         */
        fun fromInt(value: Int) = MyFileStatus.values().firstOrNull { it.code() == value } ?: NONE
    }
}
