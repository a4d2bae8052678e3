/*
 * Immutable pair of a UUID and an Int, equal only when both match.
 */
package net.peltetor.liw3.room.entity

import java.util.UUID

data class ShortGuidInt(val guid: UUID, val v: Int)
