/*
 * Maps field kinds to integer codes. The codes have gaps, with none between 12 and 20, and UNKNOWN
 * uses -1. fromInt matches a code and fromString matches an exact constant name, and both return
 * UNKNOWN when nothing matches.
 */
package net.peltetor.liw3.connComon.enums

/**
 * SearchSourceTypes reads these codes, so changing one here also changes the matching search type
 * code.
 */
enum class FieldTypes(val code: Int){
    UNKNOWN(-1),
    STRING(1),
    LINK(2),
    INT(3),
    DOUBLE(4),
    DATETIME(5),
    LIST(6),
    MULTISELECT(7),
    GROUPBOX(8),
    CHECKBOX(9),
    LABEL(10),
    CONFIRM(11),
    PHOTO(12),
    PAYCUSTOM(20),
    GROUP_BOX_EXTENDED(31),
    GROUP_CHECKBOX_EXTENDED(32),
    LIST_EXTENDED(33),
    CUSTOM_PAY_TM19(40),
    HONEST_MARK_ALTER_PAY_TM19(41),
    HONEST_MARK_PAY_TM19(42),
    SUM_PAY_TM19(43);


    companion object{
        fun fromInt(value:Int): FieldTypes{
            for (EvT in FieldTypes.values()){
                if (EvT.code == value){
                return EvT
                }
            }
            return UNKNOWN
        }
        fun fromString(value:String): FieldTypes{
            for (EvT in FieldTypes.values()){
                if (EvT.name == value){
                    return EvT
                }
            }
            return UNKNOWN
        }
    }
}
