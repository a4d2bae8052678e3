/*
 * Maps link kinds to integer codes or constant names; both lookups scan values in order and fall
 * back to NONE.
 */
package net.peltetor.liw3.connComon.enums

enum class ELinkType(val code: Int){
    NONE(0),
    WAIT(1),
    TO_TASK(2),
    TO_TASK_FIELD(200);

    companion object{
        fun fromInt(value: Int):ELinkType{
            for (EvT in values()){
                if (EvT.code == value){
                    return EvT
                }
            }
            return ELinkType.NONE
        }

        /**
         * Matching is on the exact, case-sensitive constant name, so "to_task" yields NONE.
         */
        fun fromString(value: String):ELinkType{
            for (EvT in values()){
                if (EvT.name == value){
                    return EvT
                }
            }
            return ELinkType.NONE
        }
    }
}
