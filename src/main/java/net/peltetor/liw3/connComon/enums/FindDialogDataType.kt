/*
 * Two find-dialog data kinds, valued 1 and 2, with no reverse lookup.
 */
package net.peltetor.liw3.connComon.enums

enum class FindDialogDataType (val value: Int) {
    ALL_FIELDS_IN_TASK_LIST(1),
    WORK_FIELDS_IN_TASK(2)
}
