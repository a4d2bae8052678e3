/*
 * Fetches the latest stored point for a user. The function logs a null repository result and still
 * passes it to onComplete, while the class reads the point from the point DAO.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.PointEntity
import java.util.UUID
import net.peltetor.liw3.App

/**
 * получить последнюю координату
 */
suspend fun getLastLocation(userId: UUID,
                            onComplete: (PointEntity?) -> Unit
) {
    val entity = RepositoryDB.suspGetLastLocation(userId)
    // A null point is logged as an error but still delivered, so onComplete must accept null.
    if(entity == null) {
        MLog.e(RepositoryDB.cls+".asyncGetLastLocation()", "c==null")
    }
    onComplete(entity)
}

class GetLastLocation(private val userId: UUID) : suspend () -> PointEntity? {
    override suspend fun invoke(): PointEntity? {
        try {
            val p: PointEntity? = App.instance.appDatabase.pointDao().synclast(userId)
            if (p == null) {
                MLog.e(RepositoryDB.cls + ".suspGetLastLocation()", "p==null")
            }

            return p

        } catch (e: Exception) {
            // Exceptions are also logged and return null, so a missing point and a failed query
            // look alike to the caller.
            MLog.e(RepositoryDB.cls + ".suspGetLastLocation()", e.message)
            return null
        }
    }
}
