/*
 * Shows search results in a RecyclerView, one row per SearchItemEntity. The caller loads rows with
 * setSearchingResult, which replaces the adapter's own copy of the list. onBindViewHolder reads
 * that list by position, picks an icon and caption by item type, renders "field: value" as HTML
 * and stores the item on the holder. A tap on a row passes the holder's stored item to the
 * OnNoteListener given at construction.
 */
package net.peltetor.liw3.ui.fragment.search

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog

/*
Список объектов поиска.
 */

class SearchAdapter(private val list_item_res_id:Int, private val onNoteListener: OnNoteListener) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    /**
     * Private copy owned by the adapter, so later changes to the caller's list do not show up
     * here.
     */
    private val searchingResult = mutableListOf<SearchItemEntity>()
    val cls = "SearchAdapter"

    /**
     * Looks up its four views once at creation and keeps the item last bound to it, so a click
     * reports whichever row the holder currently shows.
     */
    class ViewHolder(view: View, onNoteListener: OnNoteListener) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val ivType :ImageView = view.findViewById(R.id.ivType)
        val tvTaskCaption : TextView = view.findViewById(R.id.tvTaskCaption)
        val tvTaskDebug : TextView = view.findViewById(R.id.tvTaskDebug)
        val tvFieldFoundValue : TextView = view.findViewById(R.id.tvFieldFoundValue)

        /**
         * Stays null until the first bind, so a click before then passes null to the listener.
         */
        var item:SearchItemEntity?=null

        private var onNoteListener:OnNoteListener? = null

        init {
            view.setOnClickListener(this)
            this.onNoteListener = onNoteListener
        }

        override fun onClick(v: View) {
            onNoteListener!!.onNoteClick(item)
        }

    }

    interface OnNoteListener{ fun onNoteClick(item:SearchItemEntity?) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(list_item_res_id, parent, false)
        return ViewHolder(view, onNoteListener)
    }

    /**
     * Any exception while binding is logged and swallowed, and holder.item then keeps its previous
     * value.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = searchingResult[position]

            // The debug line is hidden on every row, even though its text is still filled in
            // below.
            holder.tvTaskDebug.visibility = View.GONE

            // Type 1 gets the work icon and "caption / workCaption", for example "Task 5 /
            // Painting"; any other type value gets the order icon and the caption alone.
            if (item.type == 1) {
                holder.ivType.setImageResource(R.drawable.ic_work)
                holder.tvTaskCaption.text = "${item.caption} / ${item.workCaption}"
                holder.tvTaskDebug.text = "item.id (${item.guid}) ${item.workId} / ${item.workIdx} / ${item.fieldId}"
            } else {
                holder.ivType.setImageResource(R.drawable.ic_order)
                holder.tvTaskCaption.text = item.caption
                holder.tvTaskDebug.text = "item.id (${item.guid}) ${item.workId} / ${item.workIdx} / ${item.fieldId}"
            }

            holder.tvFieldFoundValue.text = generateFieldInfo(item.field, item.value)

            holder.item = item
        }catch (e : Exception){
            MLog.e("${cls}.onBindViewHolder()", e.message)
        }

    }

    override fun getItemCount(): Int {
        return searchingResult.size
    }

    /**
     * Clears before copying, so calling it twice with the same list does not double the rows, and
     * an empty list leaves the adapter empty.
     */
    fun setSearchingResult(searchingResult: List<SearchItemEntity>) {
        this.searchingResult.clear()
        this.searchingResult.addAll(searchingResult)
    }

    /**
     * Parsed in legacy HTML mode, so markup in the name or value is rendered, not shown as text;
     * for example "Phone: <b>123</b>" shows 123 in bold.
     */
    private fun generateFieldInfo(nameField:String, valueField:String): Spanned {
        val html = HtmlCompat.fromHtml(
                "${nameField}: ${valueField}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        return html
    }

}
