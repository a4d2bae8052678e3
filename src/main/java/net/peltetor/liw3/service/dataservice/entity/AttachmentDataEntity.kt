/*
 * Holds only the UUID that identifies an attachment.
 */
package net.peltetor.liw3.service.dataservice.entity

import java.util.UUID

class AttachmentDataEntity(
	val guid: UUID
)
