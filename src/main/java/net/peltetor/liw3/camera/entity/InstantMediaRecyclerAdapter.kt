package net.peltetor.liw3.camera.entity

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.databinding.RecyclerItemMediaBinding

/**
 * The camera screen's strip of gallery pictures; date headers of mMediaList are left out of the
 * strip. A tap picks a picture; a long tap marks it, up to maxCount marked (0: no limit), counted
 * in imageCount.
 */
class InstantMediaRecyclerAdapter(
    val mMediaList: List<MediaModel>,
    private val listener: MediaClickInterface,
    private val context: Context
) : RecyclerView.Adapter<InstantMediaRecyclerAdapter.MediaHolder>() {

    var maxCount: Int = 0
    var imageCount: Int = 0

    private val pictures = mMediaList.filter { it.mMediaUri != null }

    class MediaHolder(val binding: RecyclerItemMediaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder =
        MediaHolder(RecyclerItemMediaBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = pictures.size

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val media = pictures[position]
        bindMedia(holder.binding, media)
        holder.binding.layoutRoot.setOnClickListener { listener.onMediaClick(media) }
        holder.binding.layoutRoot.setOnLongClickListener {
            imageCount = toggleMark(media, imageCount, maxCount)
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onMediaLongClick(media, "instant")
            true
        }
    }
}

/**
 * Marks or unmarks the picture and gives the new count of marked pictures; a mark beyond
 * maxCount (when not 0) is refused.
 */
internal fun toggleMark(media: MediaModel, count: Int, maxCount: Int): Int {
    if (media.mIsSelected) {
        media.mIsSelected = false
        return count - 1
    }
    if (maxCount > 0 && count >= maxCount) return count
    media.mIsSelected = true
    return count + 1
}

internal fun bindMedia(binding: RecyclerItemMediaBinding, media: MediaModel) {
    media.mMediaUri?.let { loadThumbnail(binding.imageView, it) }
    binding.imageView.alpha = if (media.mIsSelected) 0.5f else 1f
}

/**
 * Shows the picture scaled down to about 256 px, so that a gallery row does not hold a full photo.
 */
private fun loadThumbnail(view: ImageView, uri: Uri) {
    try {
        val resolver = view.context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 256 && bounds.outHeight / (sample * 2) >= 256) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        view.setImageBitmap(resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) })
    } catch (e: Exception) {
        view.setImageDrawable(null)
    }
}
