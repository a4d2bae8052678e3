package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.PointEntity
import java.util.UUID

/**
 * получить последнюю координату
 */
suspend fun getLastLocation(userId: UUID,
                            onComplete: (PointEntity?) -> Unit
) {
    val entity = RepositoryDB.suspGetLastLocation(userId)
    // A null entity is logged but still passed on, so onComplete must accept null.
    if(entity == null) {
        MLog.e(RepositoryDB.cls+".asyncGetLastLocation()", "c==null")
    }
    onComplete(entity)
}
