/*
 * Marks a message as read by inserting a read entity with the same id on the IO dispatcher. It
 * returns true on success and false if anything throws.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.MessageReadEntity
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * Помечаем что сообщение прочитано.
 */
internal suspend fun suspMessageWasRead(m: MessageEntity): Boolean = withContext(Dispatchers.IO)
{
            try {
                val entity = MessageReadEntity()
                entity.id = m.id
                // The stored date comes from the message's last operation time via
                // MyTimeUtils.StartDayUTC, not from the current time.
                entity.data = MyTimeUtils.StartDayUTC(m.lastOperationTime)
                App.instance.appDatabase.messageDao().syncInsert(entity)
                return@withContext true
            } catch (e: Exception) {
                MLog.e(RepositoryDB.cls + ".suspMessageWasRead()", e.message)
            }
    false
}
