/*
 * Draws task markers for Google Maps clustering, taking the images for single items and for
 * clusters from MapIconProvider. A single item gets a bitmap built from its time window, number,
 * colour and selection, while groups of two or more get a "+N" badge. On item updates, the
 * marker's tag stores the selection state its current icon was drawn with, so the icon is rebuilt
 * only when selection changes. Failures while building or updating icons are logged in every
 * override except onClusterItemUpdated, where they propagate.
 */
package net.peltetor.liw3.map

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.map.entity.MarkerData

class MapRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MarkerData>,
    private val mapIconProvider: MapIconProvider,
    private val viewModel: MapViewModel
) :
    DefaultClusterRenderer<MarkerData>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(item: MarkerData, markerOptions: MarkerOptions) {
        // isVip is passed as false here, so no VIP prefix appears, and title fills both the title
        // and the snippet.
        try {
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    mapIconProvider.getMarkerBitmap(
                        item.timeWindow, item.num, item.color, false,
                        item.isSelected
                    )
                )
            ).title(item.title).snippet(item.title)
        } catch (err: Exception) {
            MLog.e("MapRender.onBeforeClusterItemRendered()", err.message)
        }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MarkerData>): Boolean {
        // A lone item keeps its own marker; for example, two nearby items are drawn as one "+2"
        // cluster.
        return cluster.size > 1
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MarkerData>, markerOptions: MarkerOptions) {
        try {
            markerOptions.icon(getClusterIcon(cluster))
        } catch (err: Exception) {
            MLog.e("MapRender.onBeforeClusterRendered()", err.message)
        }
    }

    override fun onClusterItemUpdated(
        item: MarkerData,
        marker: Marker
    ) {
        super.onClusterItemUpdated(item, marker)
        // A null tag means no selection state has been recorded yet, which is the case after
        // onBeforeClusterItemRendered, so the icon is rebuilt. The cast expects any tag on these
        // markers to be a Boolean.
        val checked = marker.tag
        if (checked == null || item.isSelected != (checked as Boolean)) {
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    mapIconProvider.getMarkerBitmap(
                        item.timeWindow, item.num, item.color, false, item.isSelected
                    )
                )
            )
            // Stores the state just drawn, so the next update with the same selection skips
            // redrawing.
            marker.setTag(item.isSelected)
        }
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerData>, marker: Marker) {
        try {
            marker.setIcon(getClusterIcon(cluster))
        } catch (err: Exception) {
            MLog.e("MapRender.onClusterUpdated()", err.message)
        }
    }

    private fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(mapIconProvider.getClusterBitmap(cluster.size))
    }
}
