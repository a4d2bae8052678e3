/*
 * Loads an agent's chat messages for the day containing localData, bounded by that day's UTC start
 * and the next day's UTC start.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.ui.fragment.chat.MessageChatEntity
import net.peltetor.liw3.utils.MyTimeUtils

suspend fun getChatMessages(localData: Long, agentGuid: UUID): List<MessageChatEntity> {
    val startDate = MyTimeUtils.StartDayUTC(localData)
    val nextDate = MyTimeUtils.NextDayUTC(localData)
    return App.instance.appDatabase.messageDao().selectAllByDayChat(agentGuid, startDate, nextDate)
}
