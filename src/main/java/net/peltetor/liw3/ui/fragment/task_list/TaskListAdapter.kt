/*
 * Shows tasks in a RecyclerView, split into work, done and problem lists, of which only the
 * current tab's list is displayed. updateData replaces all three lists and changeTab switches
 * which one getItemCount and onBindViewHolder read; both are followed by a full rebind. Binding
 * fills a row from the task and shows or hides each optional field according to flags in
 * userParams. A long press on any row toggles a shared selection mode that swaps the more icon for
 * a checkbox on every row, while taps go to the two listener wrappers.
 */
package net.peltetor.liw3.ui.fragment.task_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.databinding.ListItemsTaskBinding
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * userParams is public and mutable; its flags are read on each bind, so a change shows only after
 * rows are rebound.
 */
class TaskListAdapter(
    private val activityViewModel: MainActivityViewModel,
    var userParams: UserEntity,
    private val onClickListener: OnClickListener,
    private val onPopupClickListener: OnPopupClickListener?,
) : RecyclerView.Adapter<TaskListAdapter.ViewHolder>() {

    val cls: String = "TaskListAdapter"
    /**
     * Taken from the parent in onCreateViewHolder and used only to look up the red address color;
     * null until a holder is created.
     */
    private var context: Context? = null
    /**
     * Shared by all rows and flipped by a long press on any of them.
     */
    private var isSelectionMode = false

    /**
     * Adapter-owned lists filled by updateData; the current tab decides which one positions index
     * into.
     */
    private val workList: MutableList<TaskEntity> = mutableListOf()
    private val doneList: MutableList<TaskEntity> = mutableListOf()
    private val problemList: MutableList<TaskEntity> = mutableListOf()

    private var currentTab = Tabs.WORK

    inner class ViewHolder(val binding: ListItemsTaskBinding, view: View, val context: Context) :
        RecyclerView.ViewHolder(view) {
        /**
         * Captured when the holder is built, before any bind recolors the address, so a row once
         * painted red can get its original colors back.
         */
        val addressTextColors = binding.taskAddress.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemsTaskBinding.inflate(layoutInflater)
        this.context = parent.context
        return ViewHolder(binding, binding.root, parent.context)
    }


    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes the current tab's list; a position past its end throws, so getItemCount must
        // read the same tab.
        val item: TaskEntity =
            when (currentTab) {
                Tabs.WORK -> workList[position]
                Tabs.DONE -> doneList[position]
                Tabs.PROBLEM -> problemList[position]
            }
        with(holder.binding){
            taskName.text = item.text
            taskStatus.setText(TaskStatus.textResId(item.workStatus))
            taskStatus.setBackgroundColor(TaskStatus.color(item.workStatus))

            // A non-negative pos is shown as is; otherwise the 1-based row number, e.g. pos -1 at
            // position 0 shows «1».
            if (item.pos >= 0) {
                tvNum.visibility = View.VISIBLE
                tvNum.text = item.pos.toString()
            } else {
                tvNum.visibility = View.VISIBLE
                tvNum.text = (position + 1).toString()
            }

            // Если разрешено показывать адрес
            if (userParams.taskAddressListShow) {
                addressLayout.visibility = View.VISIBLE
                taskAddress.text = item.address.txt
                // A coordinate equal to Const.DEF_COORDINATE on either axis paints the address
                // red; otherwise the captured colors are restored, since a rebound row may still
                // be red.
                if ((item.address.coord.longitude == Const.DEF_COORDINATE) ||
                    (item.address.coord.latitude == Const.DEF_COORDINATE)
                    ) {
                    // Without a context the red color is skipped and the previous color stays.
                    context?.let {
                        taskAddress.setTextColor(it.resources.getColor(android.R.color.holo_red_dark))
                    }
                } else {
                    taskAddress.setTextColor(holder.addressTextColors)
                }
            } else {
                addressLayout.visibility = View.GONE
            }

            // Если разрешено показывать код задания
            if (userParams.taskCodeListShow) {
                taskCodeLayout.visibility = View.VISIBLE
                taskCode.text = item.timTaskAppendix.code
                taskName.text = item.text
            } else {
                taskCodeLayout.visibility = View.GONE
            }

            // Если разрешено показывать контактное лицо
            if (userParams.taskClientListShow) {
                personLayout.visibility = View.VISIBLE
                taskContactName.text = item.contactName
            } else {
                personLayout.visibility = View.GONE
            }

            // Если разрешено показывать телефон контакта
            if (userParams.taskPhoneListShow) {
                phoneLayout.visibility = View.VISIBLE
                taskContactPhone.text = item.phone
            } else {
                phoneLayout.visibility = View.GONE
            }

            // Если разрешено показывать комментарий
            if (userParams.taskCommentListShow) {
                taskComment.visibility = View.VISIBLE
                taskComment.text = item.comment
            } else {
                taskComment.visibility = View.GONE
            }

            // In normal mode the checkbox is unticked on each bind, so leaving selection mode
            // clears all ticks once rows rebind.
            if (isSelectionMode) {
                ivMore.visibility = View.GONE
                chkSelect.visibility = View.VISIBLE
            } else {
                ivMore.visibility = View.VISIBLE
                chkSelect.visibility = View.GONE
                chkSelect.setChecked(false)
            }

            ivMore.setOnClickListener {
                // The contact-name view is passed as the anchor for the popup.
                onPopupClickListener?.onClick(item, position, taskContactName)
            }

            // The VIP label is hidden for a null, empty, «normal» or «0» priority and shown for
            // any other value.
            if (item.priority == "normal" || item.priority == "0" || item.priority == "" || item.priority == null) {
                tvVipLabel.visibility = View.GONE
            } else {
                tvVipLabel.visibility = View.VISIBLE
            }

            // Показываем время выполнени заявки (если поле с названием не скрыто)
            if (userParams.taskPlanTimeListShow) {
                // Показываем время выполнения заявки
                val status = try {
                    MyTimeUtils.getLocalTimeString(item.plan.start) + " - " + MyTimeUtils.getLocalTimeString(item.plan.end)
                } catch (e: Exception) {
                    MLog.e(cls + ".onBindViewHolder() 2", e.message)
                    "--:--"
                }
                taskShippingTime.text = status
            } else {
                taskShippingTimeIcon.visibility = View.GONE
                taskShippingTime.visibility = View.GONE
            }


            // Показываем временной интервал (если поле с названием не скрыто)
            if (userParams.taskWindowTimeListShow) {
                // Показываем время окна выполнения заявки
                val statusWindow = try {
                    MyTimeUtils.getLocalTimeString(item.window.start) + " - " + MyTimeUtils.getLocalTimeString(item.window.end)
                } catch (e: Exception) {
                    MLog.e(cls + ".onBindViewHolder() 3", e.message)
                    "--:--"
                }
                taskWindowTime.text = statusWindow

                // This runs after the comment flag check above. While window time is shown, a
                // blank comment is hidden and a non-blank one is shown if comments are allowed.
                val comment = item.comment
                if (comment != null && userParams.taskCommentListShow) {
                    if (comment.trim().isEmpty()) {
                        taskComment.visibility = View.GONE
                    } else {
                        taskComment.visibility = View.VISIBLE
                    }
                }
            } else {
                taskWindowTimeIcon.visibility = View.GONE
                taskWindowTime.visibility = View.GONE
            }
            // Прикрепляем слушателя на нажатие в строке списка
            root.setOnClickListener {
                // The position passed is the one captured at bind time.
                onClickListener.onClick(item, position)
            }

            root.setOnLongClickListener {
                // Toggles the mode for the whole list and rebinds every row so each shows or hides
                // its checkbox; returning true consumes the press so no click follows.
                isSelectionMode = !isSelectionMode
                notifyDataSetChanged()
                true
            }
        }
    }

    // Метод возвращает количество элементов в списке
    override fun getItemCount(): Int {
        // Reads the same tab as onBindViewHolder so positions stay in range.
        return when (currentTab) {
            Tabs.WORK -> workList.size
            Tabs.DONE -> doneList.size
            Tabs.PROBLEM -> problemList.size
        }
    }

    enum class Tabs {
        WORK,
        DONE,
        PROBLEM
    }

    /**
     * Rebinds every row, since both the size and the content of the list change with the tab.
     */
    fun changeTab(tab: Tabs) {
        currentTab = tab
        notifyDataSetChanged()
    }

    /**
     * Copies the elements of the given lists, so later changes to the caller's lists do not reach
     * the adapter, then rebinds and calls onComplete right after notifying.
     */
    fun updateData(work: List<TaskEntity>, done: List<TaskEntity>, problem: List<TaskEntity>, onComplete: () -> Unit) {
        workList.clear()
        workList.addAll(work)
        doneList.clear()
        doneList.addAll(done)
        problemList.clear()
        problemList.addAll(problem)
        notifyDataSetChanged()
        onComplete()
    }

    companion object {
        // Обработчик нажатий
        class OnClickListener(val clickListener: (taskEntity: TaskEntity, position: Int) -> Unit) {
            /**
             * Forwards the tapped task and its bind-time position to the wrapped lambda.
             */
            fun onClick(data: TaskEntity, position: Int) = clickListener(data, position)
        }

        // Обработчик нажатий по иконке
        class OnPopupClickListener(val popupClickListener: (taskEntity: TaskEntity, position: Int, anchorView: View) -> Unit) {
            /**
             * Forwards the task, position and anchor view to the wrapped lambda; the adapter skips
             * the call when no popup listener was given.
             */
            fun onClick(data: TaskEntity, position: Int, view: View) = popupClickListener(data, position, view)
        }
    }
}
