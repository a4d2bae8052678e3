/*
 * Builds a map marker balloon by inflating marker_view into itself and caching four child views.
 * Callers set time and message text, and a status color that fills a rounded, black-outlined
 * frame. isSelected swaps the inner balloon drawable and, on deselect, rebuilds the frame from the
 * stored color, so setStatusColor should run before it.
 */
package net.peltetor.liw3.map.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import net.peltetor.liw3.R

class MarkerView : LinearLayout {

    private var markerViewTime:TextView? = null
    private var markerViewMessage:TextView? = null
    private var markerViewLayout:LinearLayout? = null
    private var markerViewBorderLayout:RelativeLayout? = null

    /**
     * Kept so isSelected(false) can rebuild the frame; before setStatusColor runs, that rebuild
     * uses -1 as the color int.
     */
    private var statusColor:Int = -1
    constructor(context: Context) : super(context) {
        // With this as root, inflate attaches the layout here and returns this view; the other
        // constructors repeat these steps.
        val v = inflate(getContext(), R.layout.marker_view, this)
        markerViewTime = v.findViewById(R.id.marker_view_time)
        markerViewMessage =v.findViewById(R.id.marker_view_message)
        markerViewLayout = v.findViewById(R.id.marker_view_layout)
        markerViewBorderLayout = v.findViewById(R.id.marker_view_border_layout)

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        val v=inflate(getContext(), R.layout.marker_view, this)
        markerViewTime = v.findViewById(R.id.marker_view_time)
        markerViewMessage =v.findViewById(R.id.marker_view_message)
        markerViewLayout = v.findViewById(R.id.marker_view_layout)
        markerViewBorderLayout = v.findViewById(R.id.marker_view_border_layout)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val v=inflate(getContext(), R.layout.marker_view, this)
        markerViewTime = v.findViewById(R.id.marker_view_time)
        markerViewMessage =v.findViewById(R.id.marker_view_message)
        markerViewLayout = v.findViewById(R.id.marker_view_layout)
        markerViewBorderLayout = v.findViewById(R.id.marker_view_border_layout)
    }

    fun setTime(value:String){
        markerViewTime?.setText(value)
    }
    fun setMessage(value:String){
        markerViewMessage?.setText(value)
    }
    /**
     * Selecting changes only the inner balloon and leaves the frame as it was; deselecting
     * restores the plain balloon and repaints the frame too.
     */
    fun isSelected(value:Boolean){
        if(value){
            markerViewLayout?.background = getBackGround(R.drawable.balloon_map_rectangle_select)
        }else{
            markerViewLayout?.background = getBackGround(R.drawable.balloon_map_rectangle)
            markerViewBorderLayout?.background = getStatusBackground(statusColor)
        }
    }
    fun setStatusColor(value:Int){
        statusColor = value
        markerViewBorderLayout?.background = getStatusBackground(value)
    }


    private fun getBackGround(id:Int):Drawable? {
        // A null theme leaves theme attributes in the drawable unresolved; a null result clears
        // the background.
        return ResourcesCompat.getDrawable(resources, id, null)
    }
    private fun getStatusBackground(statusColor:Int): GradientDrawable {
        // A new drawable on each call; the eight radii are x and y pairs for four corners of 4 px,
        // and the stroke is 4 px wide.
        var drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadii = floatArrayOf(4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f)
        drawable.setColor(statusColor)
        drawable.setStroke(4, Color.BLACK)
        return drawable
    }
}
