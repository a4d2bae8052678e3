/*
 * Deletes the file record by UUID and passes the repository's Boolean result to onComplete.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

suspend fun asyncRemoveFileFromDb(onComplete: (Boolean) -> Unit, fileId: UUID) {

    val result = RepositoryDB.suspRemoveFileFromDb(fileId)

    onComplete(result)
}
