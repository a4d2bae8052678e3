/*
 * Stores a list of text lines as log records in one batch insert, numbering each line.
 */
package net.peltetor.liw3.connComon

import android.util.Log
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.LogEntity
import java.util.ArrayList

suspend fun insertLogLines(txt: List<String>, typ: String, funct: String) {
    try {
        val ll = ArrayList<LogEntity>()

        var n = 1
        for (t in txt) {
            val l = LogEntity()
            l.typ = typ
            l.funct = funct
            // Numbering starts at 1, so lines "a" and "b" become "1 a" and "2 b"; unlike
            // insertLog, no time is set.
            l.txt = (n++).toString() + " " + t
            ll.add(l)
        }

        // An empty input list skips the insert entirely.
        if (ll.size > 0) {
            App.instance.appDatabase.logDao().syncinsert(ll)
        }

    } catch (e: java.lang.Exception) {
        Log.e("LAA", RepositoryDB.cls + ".asyncInsertLog() " + e.message)
    }
}
