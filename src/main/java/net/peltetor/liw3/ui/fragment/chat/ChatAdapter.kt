/*
 * Backs a chat RecyclerView. setData replaces the full message list on the main thread and sorts
 * it by lastOperationTime, then a filter pass builds the list of rows actually shown, and every
 * adapter callback reads only those rows. Each row picks an incoming, outgoing or header layout by
 * comparing sender and recipient with the current user. Rows are tinted by importance level from
 * the colors map, and report unread-button taps through the callback and bubble taps through the
 * popup listener.
 */
package net.peltetor.liw3.ui.fragment.chat

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.entity.ICallbackResult
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.ui.activity.MyGlobal

class ChatAdapter(var taskGUID: UUID, var onPopupClickListener: OnPopupClickListener?) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * Full message list, sorted oldest first by setData; only applyFilter reads it.
     */
    private val list = ArrayList<MessageChatEntity>()
    /**
     * Rows on screen; getItemCount, getItemViewType and onBindViewHolder all index into it, so it
     * changes only on the main thread followed by notifyDataSetChanged.
     */
    private val filtered_list = ArrayList<MessageChatEntity>()
    /**
     * Day/month/year with 24-hour time, in the device locale.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    private val colors = mutableMapOf<ImportanceLevel, Int>()

    /**
     * View-type codes matched in onCreateViewHolder; HEADER covers messages where the user is
     * neither sender nor recipient.
     */
    private val INCOMING: Int = 1
    private val OUTGOING: Int = 2
    private var HEADER: Int = 0

    private var filter = ChatFilter()

    /**
     * Returns this so it can be chained after construction.
     */
    fun setFilter(filter: ChatFilter): ChatAdapter {
        this.filter = filter
        applyFilter()
        return this
    }

    private fun applyFilter() {
        // Runs on the main thread, the thread RecyclerView reads from.
        CoroutineScope(Dispatchers.Main).launch {
            filtered_list.clear()
            if (list.size > 0) {
                list.forEach {
                    // With newOnly true a read message is skipped; with newOnly false every
                    // message passes.
                    if (!(filter.newOnly && it.wasRead)) {
                        // EMPTY_GUID means no task restriction; otherwise only messages linked to
                        // the filter's task are kept.
                        if (filter.taskGUID == Const.EMPTY_GUID) {
                            filtered_list.add(it)
                        } else if (it.linkObjGuid == filter.taskGUID) {
                            filtered_list.add(it)
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Merges into the existing map, so levels absent from the argument keep their old color;
     * nothing is refreshed until the next bind.
     */
    fun setColors(colors: Map<ImportanceLevel, Int>) {
        this.colors.putAll(colors)
    }

    private var onCallback: ICallbackResult<Pair<Int, MessageEntity>>? = null
    fun callback(onCallback: ICallbackResult<Pair<Int, MessageEntity>>) {
        this.onCallback = onCallback
    }

    /**
     * The sender is checked first, so a message both from and to the current user is OUTGOING.
     */
    override fun getItemViewType(position: Int): Int {
        val user = MyGlobal.UserEntity_get()
        return if (filtered_list[position].fromAgent == user.userId) {
            OUTGOING
        } else if (filtered_list[position].toAgent == user.userId) {
            INCOMING
        } else {
            HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == INCOMING) {
            LayoutInflater.from(parent.context).inflate(R.layout.incoming_message_layout, parent, false)
        } else if (viewType == OUTGOING) {
            LayoutInflater.from(parent.context).inflate(R.layout.outgiong_message_layout, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.header_message_layout, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        filtered_list[position].also { msg ->
            holder.messageFrom.text = msg.sender
            // Other link types keep whatever drawable the reused holder had from its previous
            // bind.
            when (msg.linkObjType) {
                ELinkType.NONE.code -> {
                    holder.messageFrom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                ELinkType.TO_TASK.code -> {
                    val icon = holder.linkInfo.context.getDrawable(R.drawable.ic_task_24)
                    holder.messageFrom.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
            }
            holder.messageBody.text = msg.text
            holder.messageTime.text = simpleDateFormat.format(msg.lastOperationTime)
            // A level missing from colors gives null, which removes the tint from arrow and
            // bubble.
            holder.messageArrow.imageTintList = colors[msg.importanceLevel]?.let { ColorStateList.valueOf(it) }
            holder.messageLayout.backgroundTintList = colors[msg.importanceLevel]?.let { ColorStateList.valueOf(it) }
            // Only layouts containing brn_set_read have this button; elsewhere it is null and this
            // block is skipped.
            holder.unread?.let { btn ->
                btn.setOnClickListener {
                    // The row stays listed, even with newOnly set, until the filter is applied
                    // again.
                    msg.wasRead = true
                    YoYo.with(Techniques.FadeOut).duration(300).playOn(it)
                    onCallback?.onSuccess(Pair(REMOVE_UNREAD_FLAG, msg))
                }
                // Visibility and alpha are set on every bind because holders are reused between messages.
                btn.alpha = 1f
                btn.visibility = if (msg.wasRead) View.GONE else View.VISIBLE
            }
            holder.messageLayout.setOnClickListener {
                // position is captured at bind time and refers to filtered_list.
                onPopupClickListener?.onClick(msg, position, holder.messageFrom)
            }
            // Link info is hidden for every message, whatever its link type.
            holder.linkInfo?.also {
                it.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return filtered_list.size
    }

    /**
     * The returned Job covers only the copy and sort; filtering is launched separately, so the Job
     * can complete before the shown rows are rebuilt.
     */
    fun setData(messages: List<MessageChatEntity>): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            this@ChatAdapter.list.clear()
            this@ChatAdapter.list.addAll(messages)
            // Zero or one message needs no sort.
            if (this@ChatAdapter.list.size > 1) {
                this@ChatAdapter.list.sortBy { it.lastOperationTime }
            }
            applyFilter()
        }
    }

    /**
     * Filtering reads ChatFilter.taskGUID, set through setFilter, not this property.
     */
    fun setCurrentTask(taskGUID: UUID){
        this.taskGUID = taskGUID
    }

    /**
     * Every ID except brn_set_read must exist in all three row layouts, because the other
     * properties are non-null and a missing view fails holder creation.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view
        val messageLayout: ConstraintLayout = root.findViewById(R.id.message_layout)
        val messageArrow: ImageView = root.findViewById(R.id.image_arrow)
        val messageFrom: TextView = root.findViewById(R.id.tv_sender)
        val messageBody: TextView = root.findViewById(R.id.tv_body)
        val messageTransportStatus: ImageView = root.findViewById(R.id.iv_transport_status)
        val messageTime: TextView = root.findViewById(R.id.tv_transport_time)
        val unread: Button? = root.findViewById(R.id.brn_set_read)
        val linkInfo: TextView = root.findViewById(R.id.tv_link_info)
    }

    companion object {
        /**
         * First element of the callback pair sent on an unread-button tap.
         */
        const val REMOVE_UNREAD_FLAG = 1
        const val OPEN_MENU_FLAG = 2
        /**
         * Adapts a (message, position, anchor view) lambda to the onClick call made when a bubble
         * is tapped.
         */
        class OnPopupClickListener(val popupClickListener: (MessageEntity, Int, View) -> Unit) {
            fun onClick(data: MessageEntity, position: Int, view: View) = popupClickListener.invoke(data, position, view)
        }
        /**
         * The defaults show every message regardless of read state or task.
         */
        class ChatFilter(var newOnly: Boolean = false, var taskGUID: UUID = Const.EMPTY_GUID) : Serializable
    }
}
