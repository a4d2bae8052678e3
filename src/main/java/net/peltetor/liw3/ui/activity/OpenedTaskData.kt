package net.peltetor.liw3.ui.activity

import java.io.Serializable
import java.util.UUID

/**
 * The task, and optionally its work and field, that a screen is opened for, where it was opened
 * from, and why. It travels in a Bundle, so it must stay Serializable.
 */
class OpenedTaskData(
    uuid: UUID,
    state: From,
    val command: OpenCommand,
    work_id: Int? = null,
    order_idx: Int? = null,
    fieldInfoData: FieldInfoData? = null
) : Serializable {
    val taskUUID: UUID = uuid
    val from: From = state
    val workId: Int? = work_id
    val workIdx: Int? = order_idx
    val data: FieldInfoData? = fieldInfoData
}
