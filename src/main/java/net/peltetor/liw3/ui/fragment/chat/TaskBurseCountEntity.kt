package net.peltetor.liw3.ui.fragment.chat

import java.util.UUID

/**
 * Entries are matched on guid when the chat list is merged.
 */
class TaskBurseCountEntity(guid: UUID) {
    var guid: UUID = guid
}
