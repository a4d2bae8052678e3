/*
 * Shows a list of FileEntity rows in a RecyclerView, each filled in through a data-binding layout
 * with title, time, size, comment and either a thumbnail or a type icon. submitList replaces the
 * whole backing list and remove drops one item, and both redraw every row. A long press on any row
 * toggles one selection flag shared by all rows, which swaps the "more" icon for a checkbox. Row
 * taps go to OnClickImageListener and taps on the more icon go to OnClickMoreListener.
 */
package net.peltetor.liw3.ui.fragment.file

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.databinding.ListItemsFileBinding
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.CompareContains

class FileAdapter(
    private val activityViewModel: MainActivityViewModel,
    private val onClickListener: OnClickListener,
    private val onClickImageListener: OnClickImageListener,
    private val onClickMoreListener: OnClickMoreListener
) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    /**
     * One formatter serves every row: it is handed to the layout as format and also used for the
     * time text, as day/month/year then 24-hour time.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Only submitList and remove change this list, and each is followed by a full redraw.
     */
    private val data = mutableListOf<FileEntity>()
    /**
     * A single flag for the whole adapter rather than one per row, so all rows are in or out of
     * selection mode together.
     */
    private var isSelectionMode: Boolean = false

    inner class FileViewHolder(val binding: ListItemsFileBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FileAdapter.FileViewHolder {
        val binding = ListItemsFileBinding.inflate(LayoutInflater.from(parent.context))
        return FileViewHolder(binding, (parent.context))
    }

    fun remove(item: FileEntity) {
        // Removes the first element equal to item by FileEntity equality; if none matches, nothing
        // is removed but the list still redraws.
        data.remove(item)
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FileAdapter.FileViewHolder, position: Int) {

        val item: FileEntity = data[position]
        holder.binding.apply {

            fileEntity = item
            format = simpleDateFormat
            // The spinner shows only while the file's status is FOR_SEND.
            progressBar.visibility =
                if (item.status == MyFileStatus.FOR_SEND) View.VISIBLE else View.GONE
            fileTitle.text = item.title + "." + item.fileExt
            fileTime.text = simpleDateFormat.format(item.tim)
            fileSize.text = String.format("%d", item.size)
            fileComment.text = item.comment

            if (isSelectionMode) {
                ivMore.visibility = View.GONE
                chkSelect.visibility = View.VISIBLE
            } else {
                ivMore.visibility = View.VISIBLE
                chkSelect.visibility = View.GONE
                // Holders are reused, so leaving selection mode clears the checkbox; otherwise a
                // recycled row could keep an old tick.
                chkSelect.isChecked = false
            }

            // The title view is passed along with the item.
            ivMore.setOnClickListener { onClickMoreListener.onClickImage(item, holder.binding.fileTitle) }

            try {
                // The file on disk is looked up in the current user's attachment folder.
                val f = File("${MyGlobal.UserEntity_get().attachDir}/${item.fileName()}")
                // Image extensions get a thumbnail decoded from disk, or a no-photo icon when the
                // file is absent.
                if (CompareContains.code(item.fileExt).include(true,Const.imagesFiles)) {

                    if (f.exists()) {
                        val myBitmap = BitmapFactory.decodeFile(f.absolutePath)
                        fileImage.setImageBitmap(myBitmap)
                    }
                    else {
                        val myDrawable = ResourcesCompat.getDrawable(App.instance.resources,R.drawable.ic_no_photography_24,null)
                        fileImage.setImageDrawable(myDrawable)
                    }

                } else {

                    // Later checks overwrite earlier ones, so an extension found in several lists
                    // takes the last match: pdf beats excel, and excel beats text.
                    var img = R.drawable.ic_attach_file_24 // по умолчанию
                    if (CompareContains.code(item.fileExt).include(true,Const.textFiles)) img=R.drawable.ic_word_ext_24
                    if (CompareContains.code(item.fileExt).include(true,Const.excelFiles)) img=R.drawable.ic_excel_ext_24
                    if (CompareContains.code(item.fileExt).include(true,Const.pdfFiles)) img=R.drawable.ic_pdf_ext_24

                    val myDrawable = ResourcesCompat.getDrawable(App.instance.resources,img,null)
                    fileImage.setImageDrawable(myDrawable)
                }
            } catch (ex: Exception) {
                // A failure is only logged, and fileImage keeps whatever drawable the reused view
                // last showed.
                MLog.e("FileAdapter.onBindViewHolder()",ex.message)
            }

            root.setOnClickListener { onClickImageListener.onClickImage(item) }
            root.setOnLongClickListener {
                // Flipping the flag and redrawing everything makes every row switch controls.
                // Returning true consumes the press, so the ordinary click does not fire as well.
                isSelectionMode = !isSelectionMode
                notifyDataSetChanged()
                return@setOnLongClickListener true
            }

            // Applies the fileEntity and format bindings now rather than on the next frame, so the
            // row is complete before it is measured.
            executePendingBindings()    //фиксация изменений
        }

    }

    class OnClickListener(val clickListener: (file: FileEntity) -> Unit) {
        fun onClick(currencyData: FileEntity) = clickListener(currencyData)

    }

    class OnClickImageListener(val onClickImageListener: (file: FileEntity) -> Unit) {
        fun onClickImage(currencyData: FileEntity) = onClickImageListener(currencyData)

    }
    class OnClickMoreListener(val onClickMoreListener: (file: FileEntity, view: View) -> Unit) {
        fun onClickImage(currencyData: FileEntity, view: View) = onClickMoreListener(currencyData, view)

    }

    fun submitList(list: List<FileEntity>) {
        data.clear()
        // Item references are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        data.addAll(list)
        this.notifyDataSetChanged()
    }


}
