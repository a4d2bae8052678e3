/*
 * Message severity levels, each carrying a fixed byte code.
 */
package net.peltetor.liw3.payment.constants

//Тип сообщения
enum class MessageTypePAY(val code: Byte) {
    ERROR(0), DEBUG(1), INFO(2), WARNING(3);
}
