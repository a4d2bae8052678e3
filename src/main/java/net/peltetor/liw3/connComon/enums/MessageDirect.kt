/*
 * Encodes message direction as 0 none, 1 in, 2 out; fromInt maps any other code to NONE.
 */
package net.peltetor.liw3.connComon.enums

enum class MessageDirect(val code: Int) {
    NONE(0),
    IN(1),
    OUT(2);


    companion object {
        fun fromInt(code:Int):MessageDirect{
            for (mesageDirect in MessageDirect.values())
                if (mesageDirect.code == code) {
                return mesageDirect
            }
            return  MessageDirect.NONE
        }

    }

}
