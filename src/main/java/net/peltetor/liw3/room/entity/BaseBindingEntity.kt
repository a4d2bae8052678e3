/*
 * Plain serializable holder for coordinates plus a link type, link id and agent number.
 */
package net.peltetor.liw3.room.entity

import java.io.Serializable
import java.util.UUID

open class BaseBindingEntity : Serializable {
    var longitudeX: Double = 0.0
    var latitudeY: Double = 0.0
    var altitudeZ: Double = 0.0
    var linkObjType = 0
    var linkGid: UUID = UUID(0, 0)
    var toAgentId = 0
}
