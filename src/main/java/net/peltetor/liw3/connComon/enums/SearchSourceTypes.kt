/*
 * Search sources: field kinds reuse FieldTypes codes, and task and contact attributes use codes
 * from 101 up. fromInt and fromString scan values in declaration order and return UNKNOWN when
 * nothing matches.
 */
package net.peltetor.liw3.connComon.enums

//01 STRING
//  02 LINK
//  03 INT
//  04 DOUBLE
//  05 DATETIME
//  06 LIST
//  07 MULTISELECT
//  08 GROUPBOX
//  09 CHECKBOX
//  10 LABEL
//  11 CONFIRM
//  20 PAYCUSTOM
//  31 GROUP_BOX_EXTENDED
//  32 GROUP_CHECKBOX_EXTENDED
//  33 LIST_EXTENDED,

//  101 CONTACTNAME
//  102 CONTACTPHONE
//  103 CAPTION
//  104 CLIENT
//  105 CONTACTEMAIL
//  106 COMMENT
//  107 TASK_CODE
//  108 CONTACTADDR

enum class SearchSourceTypes(val search_type: Int) {
    /**
     * Codes are read from FieldTypes, so editing a FieldTypes code also shifts the search code
     * here.
     */
    STRING(FieldTypes.STRING.code),
    LINK(FieldTypes.LINK.code),
    INT(FieldTypes.INT.code),
    DOUBLE(FieldTypes.DOUBLE.code),
    DATETIME(FieldTypes.DATETIME.code),
    LIST(FieldTypes.LIST.code),
    MULTISELECT(FieldTypes.MULTISELECT.code),
    GROUPBOX(FieldTypes.GROUPBOX.code),
    CHECKBOX(FieldTypes.CHECKBOX.code),
    LABEL(FieldTypes.LABEL.code),
    CONFIRM(FieldTypes.CONFIRM.code),
    PAYCUSTOM(FieldTypes.PAYCUSTOM.code),
    GROUP_BOX_EXTENDED(FieldTypes.GROUP_BOX_EXTENDED.code),
    GROUP_CHECKBOX_EXTENDED(FieldTypes.GROUP_CHECKBOX_EXTENDED.code),
    LIST_EXTENDED(FieldTypes.LIST_EXTENDED.code),
    /**
     * UNKNOWN shares -1 with FieldTypes.UNKNOWN. PHOTO (12) and the TM19 field codes have no entry
     * here, so fromInt(12) returns UNKNOWN.
     */
    UNKNOWN(-1),
    /**
     * Codes from 101 up are above every FieldTypes code, so they cannot collide with a field kind.
     */
    CONTACTNAME(101),
    CONTACTPHONE(102),
    CAPTION(103),
    CLIENT(104),
    CONTACTEMAIL(105),
    COMMENT(106),
    TASK_CODE(107),
    CONTACTADDR(108);

    companion object {
        fun fromInt(value: Int): SearchSourceTypes {
            for(type in values()) if(type.search_type == value) return type
            return UNKNOWN
        }

        fun fromString(value: String): SearchSourceTypes {
            for(type in values()) if(type.name == value) return type
            return UNKNOWN
        }

    }
}
