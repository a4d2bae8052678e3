package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.PointEntity

class GetLastLocation(private val userId: UUID) : suspend () -> PointEntity? {
    override suspend fun invoke(): PointEntity? {
        try {
            val p: PointEntity? = App.instance.appDatabase.pointDao().synclast(userId)
            // A missing point is logged as an error but still returned as null.
            if (p == null) {
                MLog.e(RepositoryDB.cls + ".suspGetLastLocation()", "p==null")
            }

            return p

        } catch (e: Exception) {
            MLog.e(RepositoryDB.cls + ".suspGetLastLocation()", e.message)
            // Failures also give null, same as no stored point.
            return null
        }
    }
}
