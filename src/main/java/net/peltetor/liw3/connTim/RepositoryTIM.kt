/*
 * Pulls a task list for a session from RequestTIM and saves it through the app database's task
 * DAO, all synchronously.
 */
package net.peltetor.liw3.connTim

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog

class RepositoryTIM {

    companion object {
        private val cls = "RepositoryTIM"

        fun syncLoadBorseAndSave(sessId : UUID)
        {
            try {
                val taskList = RequestTIM.instance.syncGetBorseTask (sessId, 100);
                // An empty list skips the insert.
                if (taskList.size>0)
                    App.instance.appDatabase.taskDao().syncinsertList(taskList);
            }
            catch (e: Exception) {
                // Any exception is logged and swallowed, so the caller gets no failure signal.
                MLog.e ("$cls.syncLoadBorseAndSave()", e.message);
            }
        }
    }
}
