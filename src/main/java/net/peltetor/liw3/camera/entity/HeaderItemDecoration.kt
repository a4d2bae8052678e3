package net.peltetor.liw3.camera.entity

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.peltetor.liw3.databinding.RecyclerItemDateHeaderBinding

/**
 * Keeps the date header of the topmost visible picture pinned over the top of the bottom sheet's
 * grid; the next header pushes it up as it scrolls in.
 */
class HeaderItemDecoration(
    private val adapter: BottomSheetMediaRecyclerAdapter,
    context: Context
) : RecyclerView.ItemDecoration() {

    private val header = RecyclerItemDateHeaderBinding.inflate(LayoutInflater.from(context))

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        var headerPosition = topPosition
        while (headerPosition >= 0 && !adapter.isHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return

        val view = header.root
        header.header.text = adapter.mMediaList[headerPosition].mDate
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // A header row that has reached the pinned one pushes it up.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > topPosition && position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                if (child.top < view.measuredHeight) offset = child.top - view.measuredHeight
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        view.draw(c)
        c.restore()
    }
}
