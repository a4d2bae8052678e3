/*
 * Holds one task's map marker for the clustering library: its coordinate is the position, its
 * caption the title and its time window the snippet, while color and selection stay mutable.
 */
package net.peltetor.liw3.map.entity

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MarkerData(
    val taskGuid: String,
    val coord: LatLng,
    val num: String,
    val caption: String,
    val timeWindow: String,
    var color: Int,
    var isSelected: Boolean,
    val status: String = "",
    val address: String = ""
): ClusterItem {

    override fun getPosition(): LatLng {
        return coord
    }

    override fun getTitle(): String {
        return caption
    }

    override fun getSnippet(): String {
        return timeWindow
    }
}
