/*
 * Adds a nullable route GUID, date id, and task and work captions to SearchEntity.
 */
package net.peltetor.liw3.room.entity

import net.peltetor.liw3.entity.SearchEntity
import java.util.UUID

class SearchExtendedEntity : SearchEntity() {
    var routeGuid: UUID? = null
    var dateId: Long? = null
    var taskCaption: String? = null
    var workCaption: String? = null
}
