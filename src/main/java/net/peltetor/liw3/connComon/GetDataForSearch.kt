package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.SearchExtendedEntity

suspend fun getDataForSearch(
    onComplete: (List<SearchExtendedEntity>) -> Unit,
    localData: Long, substr: String) {

    // Query failures propagate to the caller, so onComplete runs only on success.
    val result = RepositoryDB.suspGetDataForSearch(localData, substr)
    onComplete(result)
}
