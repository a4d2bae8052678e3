package net.peltetor.liw3.ui.fragment.chat

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.entity.ICallbackResult
import net.peltetor.liw3.room.entity.TaskEntity

/**
 * Lists tasks with a message-count badge and keeps at most one selected task by id, which is
 * reported through the callback.
 */
class ChatListAdapter : RecyclerView.Adapter<ChatListAdapter.ViewHolder>(){
     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val root = itemView
        val task_name: TextView = itemView.findViewById(R.id.task_name)
        val task_address: TextView = itemView.findViewById(R.id.task_address)
        val mess_count: TextView = itemView.findViewById(R.id.cart_badge)
        val bg: LinearLayout = itemView.findViewById(R.id.linearLayout4)
    }

    private var callback: ICallbackResult<UUID>? = null

    private val list: MutableList<TaskEntity> = mutableListOf<TaskEntity>()
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    private val colors: MutableMap<ImportanceLevel, Int> = mutableMapOf()
    /**
     * Const.EMPTY_GUID stands for "nothing selected".
     */
    private var selected: UUID = Const.EMPTY_GUID

    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.task_message_item_count_layout, parent, false)

        // Captured here because binding reads colours from it; a holder is always created before
        // it is bound, so this is set before use.
        context = parent.context
        return ViewHolder(layoutView)
    }

    fun callback(callback: ICallbackResult<UUID>) {
        this.callback = callback
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        holder.task_name.text = item.text
        // Every bound task must have an address; a null one throws here.
        holder.task_address.text = item.address!!.answerTxt
        // With a zero total the badge is hidden, but its text is still updated.
        if (item.messageCountTotal==0) {
            holder.mess_count.visibility = View.GONE
            holder.mess_count.text = "${item.messageCount}/${item.messageCountTotal}"
        }else{
            holder.mess_count.visibility = View.VISIBLE
            holder.mess_count.text = "${item.messageCount}/${item.messageCountTotal}"
            // Red while messageCount is above zero, green otherwise: 2/5 is red, 0/5 is green.
            if (item.messageCount>0){
                holder.mess_count.setBackgroundColor(Color.RED)
            } else {
                holder.mess_count.setBackgroundColor(ContextCompat.getColor(context.applicationContext,R.color.green_700))
            }

        }
        holder.root .setOnClickListener {

            // Clicking the selected task clears the selection, any other task becomes selected
            if (selected != item.id)
                selected = item.id
            else if (selected != Const.EMPTY_GUID)
                selected = Const.EMPTY_GUID
            else
                selected = item.id
            // The whole list is redrawn so the row that was highlighted before also loses its
            // colour.
            notifyDataSetChanged()
            // Receives EMPTY_GUID when the click cleared the selection.
            callback?.onSuccess(selected)

        }
        // Both branches set a colour because holders are reused; a recycled row would otherwise
        // keep an old highlight.
        if (selected != item.id) {
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.bg.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_select))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the contents on the main thread. The previous selection is kept unless taskGUID is
     * given.
     */
    fun setData(tasks: List<TaskEntity>, taskGUID: UUID? = null): Job {
        return CoroutineScope(Dispatchers.Main).launch {
           list.clear()
           // sortedBy is stable, so tasks with equal pos keep their input order.
           tasks.sortedBy {it.pos}.forEach{ list.add(it)}
            if (taskGUID != null) setSelected(taskGUID)
            notifyDataSetChanged()
        }
    }

    fun getSelected(): UUID {
        return selected
    }

    // Selects the task only if it is present in the list, otherwise clears the selection
    fun setSelected(guid: UUID) {
        // Cleared first, so an empty or unknown guid leaves nothing selected.
        selected = Const.EMPTY_GUID
        if (guid!=Const.EMPTY_GUID) {
            list.forEach {
                if (it.id == guid) {
                    selected = guid
                    // Returns from setSelected itself, since forEach is inline.
                    return
                }
            }
        }
    }
}
