package net.peltetor.liw3.camera.entity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.databinding.RecyclerItemDateHeaderBinding
import net.peltetor.liw3.databinding.RecyclerItemMediaBinding

/**
 * The gallery grid of the camera screen's bottom sheet: date headers (view type 1, a whole row)
 * and pictures (view type 0). Taps work as in InstantMediaRecyclerAdapter.
 */
class BottomSheetMediaRecyclerAdapter(
    val mMediaList: List<MediaModel>,
    private val listener: MediaClickInterface,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var maxCount: Int = 0
    var imageCount: Int = 0

    class MediaHolder(val binding: RecyclerItemMediaBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderHolder(val binding: RecyclerItemDateHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    fun isHeader(position: Int): Boolean = mMediaList[position].mMediaUri == null

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 1 else 0

    override fun getItemCount(): Int = mMediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) HeaderHolder(RecyclerItemDateHeaderBinding.inflate(inflater, parent, false))
        else MediaHolder(RecyclerItemMediaBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = mMediaList[position]
        if (holder is HeaderHolder) {
            holder.binding.header.text = media.mDate
            return
        }
        val binding = (holder as MediaHolder).binding
        bindMedia(binding, media)
        binding.layoutRoot.setOnClickListener { listener.onMediaClick(media) }
        binding.layoutRoot.setOnLongClickListener {
            imageCount = toggleMark(media, imageCount, maxCount)
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onMediaLongClick(media, "bottom_sheet")
            true
        }
    }
}
