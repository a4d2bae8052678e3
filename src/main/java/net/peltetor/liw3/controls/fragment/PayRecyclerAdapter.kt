/*
 * Lists payment transactions in a RecyclerView, one LayoutRecyclerDialogBinding row per
 * PayTransactionStruct, and reports the tapped row's transaction id through the OnClickListener
 * wrapper. submitList replaces the whole internal list and redraws every row.
 */
package net.peltetor.liw3.controls.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.databinding.LayoutRecyclerDialogBinding
import net.peltetor.liw3.fields.pay.PayTransactionStruct

class PayRecyclerAdapter(private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<PayRecyclerAdapter.RecyclerViewHolder>() {
    private val data = ArrayList<PayTransactionStruct>()

    inner class RecyclerViewHolder(val binding: LayoutRecyclerDialogBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps a Kotlin lambda; it receives the row's transaction id string.
     */
    class OnClickListener(val clickListener: (data: String) -> Unit) {
        fun onClick(data: String) = clickListener(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        // Inflated without a parent, so layout attributes on the row's XML root are not applied.
        var binding = LayoutRecyclerDialogBinding.inflate(LayoutInflater.from(parent.context))

        return RecyclerViewHolder(binding, parent.context)
    }

    override fun getItemCount() =
        data.size

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        var element = data[position]
        holder.binding.apply {
            direction.text = element.getPaymentDirection().name
            extId.text = element.get_ExtID()
            time.text = element.get_CreatedDT()
            // Two decimals with the default locale's grouping, e.g. 1234.5 becomes "1,234.50" in
            // an English locale.
            sum.text = String.format("%,.2f", element.get_sumPay())
            // Falls back to the approval code when the payment type is empty.
            type.text = if (element.get_paymentType().isEmpty()) element.get_ApprovalCode()
            else element.get_paymentType()
            trId.text = element.get_transaction()
            root.setOnClickListener { onClickListener.onClick(element.get_transaction()) }
        }
    }

    /**
     * Copies the given items into the internal list, so later changes to the caller's list do not
     * show until it is submitted again.
     */
    fun submitList(list: List<PayTransactionStruct>) {
        data.clear()
        data.addAll(list)
        // Every row is redrawn because no item-level diff is computed.
        notifyDataSetChanged()
    }
}
