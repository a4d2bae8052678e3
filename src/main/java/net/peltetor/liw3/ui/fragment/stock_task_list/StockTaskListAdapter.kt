/*
 * Shows tasks in a RecyclerView, one ListItemsTaskBinding row per TaskEntity held in an internal
 * list. The owner pushes a whole new list through updateData, which replaces the contents and
 * redraws every row. While binding, the flags in userParams decide which of the address, contact,
 * planned time and delivery window blocks appear. Row taps and the more icon are forwarded to the
 * listeners given at construction. The context kept from view holder creation is used later to
 * colour addresses that have no real coordinates.
 */
package net.peltetor.liw3.ui.fragment.stock_task_list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.databinding.ListItemsTaskBinding
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.fragment.task_list.TaskListAdapter
import net.peltetor.liw3.utils.MyTimeUtils

class StockTaskListAdapter(
    private val activityViewModel: MainActivityViewModel,
    var userParams: UserEntity,
    private val onClickListener: OnClickListener,
    private val onPopupClickListener: TaskListAdapter.Companion.OnPopupClickListener?
) : RecyclerView.Adapter<StockTaskListAdapter.ViewHolder>() {

    /**
     * Prefix for log tags, so errors read like "StockTaskListAdapter.onBindViewHolder() 2".
     */
    val cls = "StockTaskListAdapter"
    /**
     * The adapter's own copy of the displayed tasks; only updateData changes it, so positions
     * handed to listeners index into this list.
     */
    private val workList: MutableList<TaskEntity> = mutableListOf()

    /**
     * Set in onCreateViewHolder, so it is null until the first row is created; binding checks it
     * before reading resources.
     */
    private var context: Context? = null

    companion object {
        /**
         * Wraps a lambda that receives the tapped task and its adapter position.
         */
        class OnClickListener(val clickListener: (data: TaskEntity, position: Int) -> Unit) {
            fun onClick(data: TaskEntity, position: Int) = clickListener(data, position)
        }

        class OnPopupClickListener(val popupClickListener: (data: TaskEntity, position: Int, view: View) -> Unit) {
            fun onClick(data: TaskEntity, position: Int, view: View) = popupClickListener(data, position, view)
        }

        class OnScrollCallbackListener(val listener: (data: TaskEntity, position: Int, view: View) -> Unit) {
            fun onScroll(data: TaskEntity, position: Int, view: View) = listener(data, position, view)
        }

        class OnOnSelectionModeListener(val listener: (mode: Boolean, list: Map<String, TaskEntity>) -> Unit) {
            fun onChangeMode(mode: Boolean, list: Map<String, TaskEntity>) = listener(mode, list)
        }
    }

    enum class Tabs { WORK, DONE, PROBLEM }

    inner class ViewHolder(val binding: ListItemsTaskBinding, view: View, val context: Context) :
        RecyclerView.ViewHolder(view) {
        /**
         * Original address text colours, captured before any binding, so a reused row that was
         * turned red can be restored.
         */
        val addressColors = binding.taskAddress.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemsTaskBinding.inflate(LayoutInflater.from(parent.context))
        context = parent.context
        return ViewHolder(binding, binding.root, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task: TaskEntity = workList[position]

        holder.binding.apply {
            root

            val time: String

            taskName.text = task.text

            // A positive pos is shown as the task number; otherwise the row number is 1-based,
            // e.g. position 2 shows "3".
            if (task.pos > 0) {
                tvNum.isVisible = true
                tvNum.text = task.pos.toString()
            } else {
                tvNum.isVisible = true
                tvNum.text = (position+1).toString()
            }

            //Адрес и контрагент
            if (userParams.taskAddressListShow) {
                addressLayout.isVisible = true
                taskAddress.text = task.address.txt
                // When both coordinates equal Const.DEF_COORDINATE, the address has no location
                // and is shown in red; every other case resets to the saved colours.
                if (task.address.coord.longitude == Const.DEF_COORDINATE &&
                    task.address.coord.latitude == Const.DEF_COORDINATE&&
                    context != null
                ) taskAddress.setTextColor(context!!.resources.getColor(android.R.color.holo_red_dark))
                else taskAddress.setTextColor(holder.addressColors)
            } else addressLayout.isVisible = false

            if (userParams.taskClientListShow) {
                taskContactName.text = task.contactName
            } else personLayout.isVisible = false

            //Выбор записей
            ivMore.isVisible = true
            // The selection checkbox is hidden and cleared on every bind so a reused row does not
            // keep an earlier check.
            chkSelect.isVisible = false
            chkSelect.isChecked = false
            root.setOnClickListener { onClickListener.onClick(task, position) }
            // The contact name view is passed as the anchor view for the popup.
            ivMore.setOnClickListener { onPopupClickListener?.onClick(task, position, taskContactName) }

            // Время выгрузки
            time = "--:--"
            if (userParams.taskPlanTimeListShow) {
                // Any exception from formatting plan.start or plan.end is logged and replaced by
                // "--:--" instead of failing the bind.
                taskShippingTime.text =
                    try {
                        "${MyTimeUtils.getLocalTimeString(task.plan.start)} - ${MyTimeUtils.getLocalTimeString(task.plan.end)}"
                    } catch (e: Exception) {
                        MLog.e("$cls.onBindViewHolder() 2", e.message)
                        time
                    }
            } else {
                taskShippingTimeIcon.isVisible = false
                taskShippingTime.isVisible = false
            }

            // Окно доставки
            if (userParams.taskWindowTimeListShow) {
                // Same fallback rule as the planned time, with a different log tag suffix.
                taskWindowTime.text =
                    try {
                        "${MyTimeUtils.getLocalTimeString(task.window.start)} - ${MyTimeUtils.getLocalTimeString(task.window.end)}"
                    } catch (e: Exception) {
                        MLog.e("$cls.onBindViewHolder() 3", e.message)
                        time
                    }
                // Признак комментария
                taskComment.isVisible = task.comment?.trim()?.isNotEmpty() == true
            } else {
                taskWindowTimeIcon.isVisible = false
                taskWindowTime.isVisible = false
            }

            // Статус задачи
            taskStatus.setBackgroundColor(TaskStatus.color(task.workStatus))
            // Both the status colour and its label derive from workStatus through TaskStatus.
            taskStatus.setText(TaskStatus.textResId(task.workStatus))

            root.setOnClickListener {
                onClickListener.onClick(task, position)
            }
        }
    }

    override fun getItemCount(): Int = workList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<TaskEntity>) {
        workList.clear()
        workList.addAll(list)
        // Refreshes every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }


}
