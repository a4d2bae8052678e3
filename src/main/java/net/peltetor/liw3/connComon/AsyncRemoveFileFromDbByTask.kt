/*
 * Removes the file for taskId, workId and fieldId, passing the repository's Boolean result to
 * onComplete.
 */
package net.peltetor.liw3.connComon

suspend fun asyncRemoveFileFromDb(onComplete: (Boolean) -> Unit, taskId: String, workId: Int, fieldId: Long) {

    val result = RepositoryDB.suspRemoveFileFromDb(taskId, workId, fieldId)

    onComplete(result)
}
