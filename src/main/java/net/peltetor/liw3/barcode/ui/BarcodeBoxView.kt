/*
 * Draws a red rounded outline, 5 px wide with 10 px corner radii, around the rectangle last passed
 * to setRect, and redraws whenever a new rectangle arrives.
 */
package net.peltetor.liw3.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class BarcodeBoxView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint()
    private var mRect = RectF()


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

            paint.style = Paint.Style.STROKE
            paint.color = Color.RED
            paint.strokeWidth = 5f

        canvas?.drawRoundRect(mRect, 10f, 10f, paint)
    }

    fun setRect(rect: RectF) {
        mRect = rect
        invalidate()

        var linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        requestLayout()
        // Each call replaces the layout params with MATCH_PARENT LinearLayout params, so the view
        // is stretched to fill its parent every time a rectangle is set.
        layoutParams = linearParams
        invalidate()
        requestLayout()
    }
}
