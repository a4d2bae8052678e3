/*
 * Delegates to RepositoryDB.syncgetFiles, passing the agent GUID and date through unchanged.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.room.entity.FileEntity

suspend fun getFilesStruct(agentGuid: UUID, localData: Long):List<FileEntity> {
    return RepositoryDB.syncgetFiles(agentGuid, localData)
}
