package net.peltetor.liw3.room.entity

enum class MessageProblemType(private val _code: Int) {
    //Без шаблона
    NO_TEMPLATE(0),

    //Сообщение, не связанное с возникновением проблемы
    NORMAL(1),

    //Сообщение, связанное с ожиданием
    INFORM(2),

    //Сообщение о возникновении задержки
    PROBLEM(3);

    fun code(): Int {
        return _code
    }

    companion object {
        /**
         * Codes with no match, such as 7 or -1, give NO_TEMPLATE rather than an error.
         */
        fun fromInt(code: Int): MessageProblemType {
            for (_t in values()){
                if(_t._code==code) return _t
            }
            return NO_TEMPLATE
        }
    }
}
