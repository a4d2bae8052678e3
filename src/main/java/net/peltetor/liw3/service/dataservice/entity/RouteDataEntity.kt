/*
 * Serializable holder for a route UUID with optional start and end values.
 */
package net.peltetor.liw3.service.dataservice.entity

import java.io.Serializable
import java.util.UUID

class RouteDataEntity(
	val route_id: UUID, val route_start: Long?, val route_end: Long?
) : Serializable
