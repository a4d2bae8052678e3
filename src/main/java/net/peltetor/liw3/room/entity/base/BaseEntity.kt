package net.peltetor.liw3.room.entity.base

import java.io.Serializable
import java.util.UUID

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.SendingStatus

/** BaseEntity -> базовая сущность для создания таблиц */
open class BaseEntity : Serializable {
    var lastOperationTime = 0L      /** - timestamp последнего обновления or create */
    var guid: UUID = Const.EMPTY_GUID /** - id/guid записи в БД */
    var sendingStatus: SendingStatus = SendingStatus.NONE /** - статус для регулировки отправки при синхронизации */

    /**
     * Turns a text id into guid. Any string that UUID.fromString rejects leaves guid as
     * Const.EMPTY_GUID instead of throwing.
     */
    fun setGuid(uuid: String) {
        try {
            guid = UUID.fromString(uuid)
        } catch (e: Exception) {
            guid = Const.EMPTY_GUID /*- Запись не опознана! */
        }
    }
}
