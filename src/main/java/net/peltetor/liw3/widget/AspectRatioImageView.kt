/*
 * Keeps the width the parent measures and sets the height to that width divided by a ratio read
 * from the first styled attribute, defaulting to 1.78.
 */
package net.peltetor.liw3.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import net.peltetor.liw3.R

class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val mAspectRatio: Float

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView)
        mAspectRatio = typedArray.getFloat(
            0,
            DEFAULT_ASPECT_RATIO
        )

        // The typed array is released once the ratio is read and must not be used after this.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A zero ratio would divide by zero, so the default ratio is used instead.
        if (mAspectRatio != 0.0f) {

            // Width 356 with ratio 1.78 gives height 200, and any fraction is truncated.
            measuredWidth.also { width ->
                val height = (width / mAspectRatio).toInt()
                setMeasuredDimension(width, height)
            }

        } else {
            setMeasuredDimension(
                measuredWidth,
                (measuredWidth / DEFAULT_ASPECT_RATIO).toInt()
            )
        }
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO = 1.78f
    }
}
