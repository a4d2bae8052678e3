/*
 * Lists task MarkerData rows in a RecyclerView, with at most one row selected. submitList replaces
 * all rows. Binding fills in the caption, time window, address, status and number, and colours the
 * status with the item's colour. Tapping a row toggles it as the selected row, reports the item
 * and its new selection state through OnClickListener, then rebinds every row so the selection
 * backgrounds update.
 */
package net.peltetor.liw3.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.databinding.AdapterItemTaskViewNewBinding
import net.peltetor.liw3.map.entity.MarkerData

class TaskViewAdapter(private val onClickListener: OnClickListener) : RecyclerView.Adapter<TaskViewAdapter.TaskViewHolder>() {

    private val data = mutableListOf<MarkerData>()
    /**
     * -1 means no row is selected; submitList does not reset it, so the index applies to whatever
     * item sits at that position after a replacement.
     */
    private var selectedIndex = -1

    class OnClickListener(val clickListener: (item: MarkerData, checked: Boolean) -> Unit) {
        fun onClick(data: MarkerData, isSelected: Boolean) {
            clickListener(data, isSelected)
        }
    }

    inner class TaskViewHolder(val binding: AdapterItemTaskViewNewBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(AdapterItemTaskViewNewBinding.inflate(LayoutInflater.from(parent.context)), parent.context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = data[position]
        holder.binding.run {
            linearLayout4.setOnClickListener {
                // Tapping the selected row clears the selection; for example, with row 2 selected,
                // tapping row 2 gives -1 and reports false, while tapping row 3 selects it and
                // reports true.
                val index = if (selectedIndex == position) -1 else position
                selectedIndex = index
                onClickListener.onClick(item, index != -1)
                // A full rebind is needed because the previously selected row must also switch
                // back to a white background.
                notifyDataSetChanged()
            }
            markerCaption.text = item.caption
            markerTimeWindow.text = item.timeWindow
            markerAddress.text = item.address

            taskStatus.text = item.status
            taskStatus.setBackgroundColor(item.color)
            tvNum.text = item.num
            // compoundDrawableTintList exists only from API 26, so older devices keep the status
            // drawable untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                taskStatus.compoundDrawableTintList = ColorStateList.valueOf(item.color)
            }
            if (selectedIndex == position) linearLayout4.setBackgroundColor(Color.parseColor("#eeeeee"))
            else linearLayout4.setBackgroundColor(Color.WHITE)
        }
    }

    fun submitList(list: List<MarkerData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
