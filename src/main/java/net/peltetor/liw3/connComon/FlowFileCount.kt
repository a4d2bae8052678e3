/*
 * Returns the file DAO's observed count flow; an exception while obtaining it, not while
 * collecting it, is logged and yields an empty flow.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.flow.Flow

import net.peltetor.liw3.App

fun flowFileCount(): Flow<Int> {

    return try {

        App.instance.appDatabase.fileDao().observeFileCount()

    } catch (err: Exception) {
        MLog.e("${RepositoryDB.cls}.flowFileCount()", err.message)
        flowFileCountFallback()
    }
}
