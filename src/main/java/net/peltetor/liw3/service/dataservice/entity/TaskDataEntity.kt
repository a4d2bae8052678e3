/*
 * Serializable holder pairing a task UUID with an integer status and route id.
 */
package net.peltetor.liw3.service.dataservice.entity

import java.io.Serializable
import java.util.UUID

class TaskDataEntity(
	val task_guid: UUID,
	val task_status: Int,
	val route_id: Int
) : Serializable
