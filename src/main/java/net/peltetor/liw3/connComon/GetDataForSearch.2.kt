package net.peltetor.liw3.connComon

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.SearchExtendedEntity
import net.peltetor.liw3.utils.MyTimeUtils

class GetDataForSearch(
    private val localData: Long,
    private val substr: String) : suspend () -> List<SearchExtendedEntity> {
    override suspend fun invoke(): List<SearchExtendedEntity> {
         try {
            // Only the day start is passed; the query gets no end-of-day bound.
            val start: Long = MyTimeUtils.StartDayUTC(localData)
            return App.instance.appDatabase.searchDao().syncGetDataForSearch(start, substr)
        } catch (
            e: Exception) {
            MLog.e(RepositoryDB.cls + ".asyncGetDataForSearch()", e.message.toString())
            // On failure, logs and returns an empty list, like no matches.
            return ArrayList()
        }
    }
}
