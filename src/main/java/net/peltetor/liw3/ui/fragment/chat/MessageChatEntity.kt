package net.peltetor.liw3.ui.fragment.chat

import net.peltetor.liw3.room.entity.MessageEntity

/**
 * A message with a local read flag, which starts as false.
 */
class MessageChatEntity : MessageEntity(){
    var wasRead: Boolean = false
}
