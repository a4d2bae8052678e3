package net.peltetor.liw3.ui.fragment.chat

import java.util.UUID

/**
 * Both counts default to zero, so only guid is required.
 */
data class MessageCount(val guid: UUID, val cnt: Int =0, val mesTotal: Int=0)
