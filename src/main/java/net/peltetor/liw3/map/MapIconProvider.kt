/*
 * Renders task markers and cluster badges into bitmaps for map icons, and loads two fixed pin
 * icons when constructed. Each marker or cluster request creates a fresh view, sets its text,
 * measures it without limits, lays it out at that size and draws it into an ARGB_8888 bitmap.
 * Results come back either as a plain Bitmap for Google Maps code or wrapped in an ImageProvider
 * for Yandex MapKit. Pins are scaled to 24dp squares using the screen density.
 */
package net.peltetor.liw3.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.yandex.runtime.image.ImageProvider

import net.peltetor.liw3.R
import net.peltetor.liw3.map.view.ClusterView
import net.peltetor.liw3.map.view.MarkerView

class MapIconProvider(val context: Context) {

    private val density = context.resources.displayMetrics.density
    private val dp16 = (16 * density).toInt()
    /**
     * Pixel size of 24dp on this screen; for example, density 2.0 gives 48 px, and toInt truncates
     * any fraction.
     */
    private val dp24 = (24 * density).toInt()
    /**
     * Loaded during construction, so a missing drawable makes checkNotNull throw from the
     * constructor itself.
     */
    val positionBitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_pin, dp24, dp24)
    val positionIcon: ImageProvider = ImageProvider.fromBitmap(positionBitmap)
    val pointBitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_pin2, dp24, dp24)
    val pointIcon: ImageProvider = ImageProvider.fromBitmap(pointBitmap)

    /**
     * When isVip is set, the label gets a prefix, so label "12" is drawn as "VIP 12".
     */
    fun getMarkerBitmap(date: String, label: String, statusColor: Int, isVip: Boolean, isSelect: Boolean): Bitmap {
        val marker = MarkerView(context)
        marker.setStatusColor(statusColor)
        return resourceToBitmap(
            marker, date, if (isVip) "VIP $label" else label, isSelect
        )
    }

    /**
     * Same drawing as getMarkerBitmap, wrapped as an ImageProvider for Yandex MapKit.
     */
    fun getMarker(date: String, label: String, statusColor: Int, isVip: Boolean, isSelect: Boolean): ImageProvider {
        val marker = MarkerView(context)
        marker.setStatusColor(statusColor)
        return ImageProvider.fromBitmap(
            resourceToBitmap(
                marker, date, if (isVip) "VIP $label" else label, isSelect
            )
        )
    }

    /**
     * The badge text is "+" followed by the count, so size 5 shows "+5".
     */
    fun getClusterBitmap(size: Int): Bitmap {
        return resourceToBitmap(ClusterView(context), size)
    }

    private fun resourceToBitmap(marker: MarkerView, time: String, message: String, checked: Boolean): Bitmap {
        marker.setTime(time)
        marker.setMessage(message)
        marker.isSelected(checked)
        // UNSPECIFIED lets the view choose its natural size. measure must run before measuredWidth
        // and measuredHeight are read, and layout must run before draw. A zero measured width or
        // height makes Bitmap.createBitmap throw.
        marker.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val bitmap = Bitmap.createBitmap(marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
        marker.draw(canvas)
        return bitmap
    }

    private fun resourceToBitmap(marker: ClusterView, size: Int): Bitmap {
        marker.setMessage("+$size")
        marker.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val bitmap = Bitmap.createBitmap(marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
        marker.draw(canvas)
        return bitmap
    }

    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int, width: Int, height: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        checkNotNull(drawable) { "drawableId=$drawableId" }
        // Rasterises the drawable at its intrinsic size, then scales it without filtering to the
        // requested width and height.
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }


}
