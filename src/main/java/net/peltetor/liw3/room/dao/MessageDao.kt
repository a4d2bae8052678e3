/*
 * Data access for chat messages, message templates and read marks. Messages are saved with REPLACE
 * and fetched for sending in cd order. They are then switched to a new sending status in one
 * batch. Chat and incoming views read per agent and day range through SQL strings kept on
 * MessageEntity and MessageReadEntity. Two Flow queries let screens follow the message list and
 * count while the table changes.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import net.peltetor.liw3.connComon.enums.MessageDirect
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.MessageReadEntity
import net.peltetor.liw3.room.entity.MessageTemplateEntity
import net.peltetor.liw3.ui.fragment.chat.MessageChatEntity
import net.peltetor.liw3.ui.fragment.chat.MessageCount

@Dao
interface MessageDao {

    /**
     * REPLACE means saving a message with an existing key overwrites the stored copy instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsert(value: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsert(value: List<MessageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsertTemplate(value: List<MessageTemplateEntity>)

    @Query("DELETE FROM MESSAGE_TEMPLATE_TABLE")
    fun syncclearTemplates()

    @Query("SELECT * FROM MESSAGE_TEMPLATE_TABLE WHERE guid_agent= :userUUID")
    fun syncSelectTemplatesByAgent(userUUID: UUID): List<MessageTemplateEntity>


    /**
     * Rows come back with the oldest cd first, so a caller that walks the list keeps that order.
     */
    @Query("SELECT * FROM MESSAGE_TABLE WHERE direct =0 AND sending_status=0 ORDER BY cd ASC")
    fun syncgetMessageForSend(direct: MessageDirect = MessageDirect.OUT): List<MessageEntity>

    /**
     * Each guid in the list is bound into the IN clause. The SendingStatus is bound through its
     * converter as its status number.
     */
    @Query("UPDATE MESSAGE_TABLE SET sending_status =:sending_status WHERE guid IN (:guid_list)")
    fun changeSendingStatus(sending_status: SendingStatus, guid_list:List<UUID>)

    @Query("DELETE FROM MESSAGE_READ_TABLE")
    fun syncClear(userUUID: UUID)

    /**
     * Removes every message whose cd is at or before dat, whatever its direction or sending
     * status.
     */
    @Query("delete from MESSAGE_TABLE  WHERE cd <=:dat")
    fun delete(dat:Long)

    /**
     * The SQL lives in MessageEntity.selectAllIn. Room re-emits the list for this agent and day
     * range whenever a table the query reads changes.
     */
    @Query(MessageEntity.selectAllIn)
    fun selectAllByDayFlow(agent_guid:UUID, start_day:Long, end_day:Long) : Flow<List<MessageEntity>>
    /**
     * Emits the total row count of MESSAGE_TABLE again after each change to that table.
     */
    @Query("SELECT COUNT(*) FROM MESSAGE_TABLE")
    fun observerMessagesCount() : Flow<Int>

    @Query(MessageEntity.selectMessageForChat)
    fun selectAllByDayChat(agent_guid:UUID, start_day:Long, end_day:Long) : List<MessageChatEntity>

    @Query(MessageEntity.selectCountIncoming)
    fun syncCountUnreadIncomingMessages(agent_guid:UUID, start_day:Long, end_day:Long) : Int

    @Query(MessageEntity.selectIncoming)
    fun syncListIncomingMessages(agent_guid:UUID, start_day:Long, end_day:Long): List<MessageCount>

    /**
     * Unread incoming messages come from the query kept on MessageReadEntity. They arrive as
     * MessageCount rows, just like syncListIncomingMessages.
     */
    @Query(MessageReadEntity.sync_selectUnreadMessages)
    fun syncListUnreadIncomingMessages(agent_guid:UUID, start_day:Long, end_day:Long): List<MessageCount>

    @Query("SELECT * FROM MESSAGE_TABLE")
    fun syncselectAll(): List<MessageEntity>

    @Query("SELECT * FROM MESSAGE_TEMPLATE_TABLE")
    fun syncselectTemplates(): List<MessageTemplateEntity>

    @Query("SELECT * FROM MESSAGE_TEMPLATE_TABLE WHERE guid_agent= :userUUID")
    fun syncselectTemplatesByAgent(userUUID: UUID): List<MessageTemplateEntity>

    /**
     * REPLACE means storing a read mark with the same key twice keeps a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsert(value: MessageReadEntity)

}
