/*
 * Reads the log rows returned by the log DAO's syncSelect in one call, formats each row into a
 * single line, and writes the lines to the file one row at a time.
 */
package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope
import net.peltetor.liw3.App
import net.peltetor.liw3.utils.MobileFileWork
import net.peltetor.liw3.utils.MyTimeUtils

// Appends every stored log entry as a line to the given app file
class MainActivityViewModelSaveLogToFile1(private val fileName: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val logEntityItems = App.instance.appDatabase.logDao().syncSelect()
        for (log in logEntityItems) {
            // Example: type ERR, function sync and text failed give the TimeString of the time,
            // then ": ERR - sync: failed" and a newline.
            val out = MyTimeUtils.TimeString(log.time) + ": " + log.typ + " - " + log.funct + ": " + log.txt + "\n"
            MobileFileWork.saveTextToAppFile(App.instance, fileName, out, true)
        }
    }
}
