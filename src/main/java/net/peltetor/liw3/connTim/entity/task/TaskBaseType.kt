/*
 * Lists five base task kinds, with tbtUnknown as the first constant.
 */
package net.peltetor.liw3.connTim.entity.task

enum class TaskBaseType {
    tbtUnknown,
    tbtRing,
    tbtMess,
    tbtForm,
    tbtContainer
}
