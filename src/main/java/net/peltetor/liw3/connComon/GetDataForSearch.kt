/*
 * Looks up search rows for a substring, limited by the day start derived from localData. The
 * function forwards the repository's list to onComplete, while the class queries the search DAO
 * itself.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.SearchExtendedEntity
import net.peltetor.liw3.App
import net.peltetor.liw3.utils.MyTimeUtils

suspend fun getDataForSearch(
    onComplete: (List<SearchExtendedEntity>) -> Unit,
    localData: Long, substr: String) {

    val result = RepositoryDB.suspGetDataForSearch(localData, substr)
    onComplete(result)
}

class GetDataForSearch(
    private val localData: Long,
    private val substr: String) : suspend () -> List<SearchExtendedEntity> {
    override suspend fun invoke(): List<SearchExtendedEntity> {
         try {
            // Only a lower day bound is passed here, unlike the count and task-id queries, which
            // also pass the next day.
            val start: Long = MyTimeUtils.StartDayUTC(localData)
            return App.instance.appDatabase.searchDao().syncGetDataForSearch(start, substr)
        } catch (
            e: Exception) {
            // Errors are logged and yield an empty list, which looks the same as no match.
            MLog.e(RepositoryDB.cls + ".asyncGetDataForSearch()", e.message.toString())
            return ArrayList()
        }
    }
}
