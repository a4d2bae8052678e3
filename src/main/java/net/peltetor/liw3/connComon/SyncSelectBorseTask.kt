/*
 * Forwards to the task DAO's syncSelectBorseTask through the app's single database instance.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.App

suspend fun syncSelectBorseTask() = App.instance.appDatabase.taskDao().syncSelectBorseTask()
