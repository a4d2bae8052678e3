/*
 * Suspend callable that returns the extended search rows for one task and a substring, read from
 * the search DAO with a start time based on the day.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.SearchExtendedEntity
import net.peltetor.liw3.utils.MyTimeUtils

class GetDataForSearchByTask( private val localData: Long,
                              private val substr: String,
                              private val taskGuid: UUID)  : suspend () -> List<SearchExtendedEntity> {
        override suspend fun invoke(): List<SearchExtendedEntity> {
            try {
                // The query gets the value that StartDayUTC derives from localData, not localData
                // itself.
                val start: Long = MyTimeUtils.StartDayUTC(localData)
                return App.instance.appDatabase.searchDao().syncGetDataForSearchByTask(start, substr, taskGuid)
            } catch (e: Exception) {
                MLog.e(RepositoryDB.cls + ".suspGetDataForSearchByTask()", e.message.toString())
                // Any exception gives an empty list, so a failed query looks like no matches.
                return ArrayList()
            }

        }


}
