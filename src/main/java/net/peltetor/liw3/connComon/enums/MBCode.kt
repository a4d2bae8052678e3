/*
 * Maps integer codes to MBCode kinds. Most blocks put add, change and delete at offsets 0, 1 and
 * 2, e.g. tasks 50, 51, 52.
 */
package net.peltetor.liw3.connComon.enums

enum class MBCode constructor(val code: Int) {
    NONE(0),
    CONFIGCHANGE(2),
    TASKADD(50),
    TASKCHANGE(51),
    TASKDEL(52),
    ROUTADD(70),
    ROUTCHANGE(71),
    ROUTEDEL(72),
    MESSADD(90),
    MESSCHANGE(91),
    MESSDEL(92),
    BORSEADD(110),
    BORSECHANGE(111),
    BORSEDEL(112),
    AGENTCHANGE(131),
    AGENTDEL(132),
    MEDIAADD(141),
    MEDIADEL(142);

    companion object{
        /**
         * Codes with no constant, such as 130 or 140, return NONE.
         */
        fun fromInt(value: Int):MBCode{
            for(type in values()) if (type.code == value)
            {
                return type
            }
            return MBCode.NONE
        }

    }

}
