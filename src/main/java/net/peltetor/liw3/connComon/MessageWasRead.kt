/*
 * Passes a message to the repository's read handling and hands its Boolean result to onComplete.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.MessageEntity

suspend fun messageWasRead(
    onComplete: (Boolean) -> Unit,
    entity: MessageEntity) {
    val result = RepositoryDB.suspMessageWasRead(entity)
    onComplete(result)
}
