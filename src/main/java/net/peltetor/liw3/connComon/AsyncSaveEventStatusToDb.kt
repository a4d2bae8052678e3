/*
 * Saves a work point's event status through RepositoryDB and reports the Boolean result to
 * onComplete.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.emb.WorkPoint

suspend fun asyncSaveEventStatusToDB(onComplete: (Boolean) -> Unit, workPoint: WorkPoint) {

    val result = RepositoryDB.suspSaveEventStatusToDB(workPoint)

    onComplete(result)
}
