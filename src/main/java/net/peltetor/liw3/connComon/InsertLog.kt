/*
 * Writes one log record, stamped with the current wall-clock time, to the log table.
 */
package net.peltetor.liw3.connComon

import android.util.Log
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.LogEntity

suspend fun insertLog(typ: String, funct: String, txt: String) {

    try {
        val l = LogEntity()
        l.typ = typ
        l.funct = funct
        l.txt = txt
        l.time = System.currentTimeMillis()
        App.instance.appDatabase.logDao().syncinsert(l)
    } catch (e: java.lang.Exception) {
        // Insert failures go to Android logcat under tag LAA rather than the database, so a failed
        // insert raises no Exception to the caller.
        Log.e("LAA", RepositoryDB.cls + ".asyncInsertLog() " + e.message)
    }
}
