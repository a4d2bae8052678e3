/*
 * Shows task markers on a Yandex MapKit map, with a panel that lists either one tapped marker or
 * every marker of a tapped cluster and two buttons that pass the selected task to the callback.
 * refreshMarkers rebuilds the map objects as a clusterized collection and records each placemark
 * in placeMarksCollection. The cluster and object tap listeners then read MarkerData from
 * placemark userData. Selection lives in selectedMarkerData and in each MarkerData.isSelected, and
 * findPlaceMark locates a marker by taskGuid so its icon can be swapped. onResume starts MapKit
 * and the view and observes data; onPause stops both and removes the observers.
 */
package net.peltetor.liw3.map.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.FragmentMapYandexBinding
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.TaskViewAdapter
import net.peltetor.liw3.map.entity.MarkerData

class YandexMapFragment: BaseMapFragment {
    constructor(): super()
    constructor(callback: IMapCallback): super(callback)

    /**
     * Prefix for MLog error messages from this class.
     */
    val cls = "YandexMapFragment"

    /**
     * Null when inflation fell back or after onDestroyView, so every UI access goes through
     * binding?.let.
     */
    private var binding: FragmentMapYandexBinding? = null
    private var mapView: MapView? = null

    private var selectedMarkerData: MarkerData? = null

    /**
     * Placemarks currently shown for tasks, searched by taskGuid. Each one gets MarkerData
     * userData before it is added, which the cast in findPlaceMark relies on.
     */
    private val placeMarksCollection = mutableListOf<PlacemarkMapObject>()
    private var myLocationPlaceMark: PlacemarkMapObject? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return try {
            binding = FragmentMapYandexBinding.inflate(inflater, container, false)
            binding!!.root
        } catch(e: Throwable) {
            // Fallback view with a plain white background when the map layout cannot be inflated
            LinearLayout(requireContext()).apply {
                this.background = StateListDrawable().apply {
                    addState(IntArray(1), ColorDrawable(Color.WHITE))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshController = RefreshAndSetPosition()
        binding?.let {
            // 1 is the vertical orientation constant, giving a divider between list rows.
            it.taskRecycler.addItemDecoration(DividerItemDecoration(requireContext(), 1))
            it.mapYandex.apply {
                map.mapObjects.addTapListener(mapObjectTapListener)

                // Keeps the current target, azimuth and tilt and only resets the zoom to
                // DEF_ZOOM_LEVEL.
                map.move(map.cameraPosition.run {CameraPosition(target, DEF_ZOOM_LEVEL.toFloat(), azimuth, tilt)})

                // mapView is assigned only here, so zoom, move and refresh calls do nothing until
                // a binding exists.
                mapView = it.mapYandex
            }

            it.markerPanelBtnTask.setOnClickListener {
                // Only clears isSelected on the data. The icon and selectedMarkerData stay as they
                // are.
                selectedMarkerData?.let {data ->
                    data.isSelected = false
                    callback?.onTaskRequest(data.taskGuid)
                }
            }

            it.markerPanelBtnNavy.setOnClickListener {
                selectedMarkerData?.let { data ->
                    data.isSelected = false
                    callback?.onNavigationRequest(data.taskGuid, data.coord)
                }
            }

            // The panel starts hidden and becomes visible through showDetailPanel.
            it.clusterList.visibility = View.GONE
            it.ivClose.setOnClickListener { _ ->
                it.clusterList.visibility = View.GONE
                // clearMarkerSelection also restores the unselected icon, and it nulls
                // selectedMarkerData only if the placemark is still found.
                selectedMarkerData?.let {data ->
                    clearMarkerSelection(data)
                }
            }

            it.zoomLayout.mapPlusButton.setOnClickListener { incZoom() }
            it.zoomLayout.mapMinusButton.setOnClickListener { decZoom() }
            it.mapLocationButton.setOnClickListener {
                moveToMyLocation()
            }
        }
    }

    /**
     * Holds a reference to each cluster's tap listener from the fragment. Entries whose cluster is
     * no longer valid are pruned each time a new cluster is configured.
     */
    private val clusterListeners = mutableMapOf<Cluster, ClusterTapListener>()
    /**
     * Runs for each cluster built by clusterPlacemarks: sets an icon sized to the cluster count
     * and attaches a tap listener.
     */
    private val clusterChangeConfigurationListener = ClusterListener { cluster ->
        try {
            val b = mapIconProvider.getClusterBitmap(cluster.size)
            cluster.appearance.setIcon(ImageProvider.fromBitmap(b))

            // On a cluster tap, drops any previous selection and lists all MarkerData in the
            // cluster. The buttons stay disabled until processListItemClick reports a selected
            // row.
            val tapListener = ClusterTapListener {
                val listClickListener = TaskViewAdapter.OnClickListener { markerData, isSelected ->
                    processListItemClick(markerData, isSelected)
                }

                selectedMarkerData?.let { clearMarkerSelection(it) }
                binding?.let { b ->
                    b.taskRecycler.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        // Null placemarks and placemarks with null userData are skipped.
                        val list = it.placemarks.filterNotNull().mapNotNull { it.userData as MarkerData? }
                        val adapter = TaskViewAdapter(listClickListener)
                        adapter.submitList(list)
                        this.adapter = adapter
                    }

                    showDetailPanel(false)
                    // Raises the panel above the map view so it is drawn on top.
                    b.markerPanelLayout.z = 1000f
                }
                true
            }

            cluster.addClusterTapListener(tapListener)
            // Example: after a refresh, clusters from the old collection report isValid false and
            // are removed before the new entry is stored.
            clusterListeners.keys.retainAll { it.isValid }
            clusterListeners[cluster] = tapListener
        } catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    private val mapObjectTapListener = MapObjectTapListener { obj, _ ->
        if (isMarkerClickable && callback != null && obj is PlacemarkMapObject) {
            val userData = obj.userData
            if (userData is MarkerData) {
                binding?.let {binding ->
                    binding.taskRecycler.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        // The single row gets a no-op click listener. Its buttons are enabled by
                        // showDetailPanel(true) instead.
                        val adapter = TaskViewAdapter(TaskViewAdapter.OnClickListener { _, _ ->  })
                        adapter.submitList(mutableListOf(userData))
                        this.adapter = adapter
                    }
                    binding.markerPanelLayout.z = 1000f
                }

                // Toggles the selection: with A selected, tapping A clears it and hides the panel.
                // Tapping B clears A, selects B and shows the panel.
                selectedMarkerData?.let {
                    clearMarkerSelection(it)
                    if (it.taskGuid == userData.taskGuid) {
                        hideDetailPanel()
                    } else {
                        addMarkerSelection(userData)
                        showDetailPanel(true)
                    }
                } ?: run {
                    addMarkerSelection(userData)
                    showDetailPanel(true)
                }
            }
        }

        true
    }

    /**
     * Called by the cluster list adapter. It updates only the selection reference and button state
     * and leaves the marker icons untouched. Nothing happens without a binding.
     */
    internal fun processListItemClick(markerData: MarkerData, isSelected: Boolean) {
        binding?.let{b ->
            if (isSelected) {
                selectedMarkerData = markerData
                b.markerPanelBtnTask.isEnabled = true
                b.markerPanelBtnNavy.isEnabled = true
            } else {
                selectedMarkerData = null
                b.markerPanelBtnTask.isEnabled = false
                b.markerPanelBtnNavy.isEnabled = false
            }
        }
    }

    private fun findPlaceMark(userData: MarkerData): PlacemarkMapObject? {
        // Invalid placemarks are collected into a separate list first, so removing them does not
        // modify placeMarksCollection while it is being iterated.
        placeMarksCollection.filter { !it.isValid }.run {
            if (this.isNotEmpty()) {
                this.forEach{placeMarksCollection.remove(it)}
            }
        }

        return placeMarksCollection.find{(it.userData as MarkerData).taskGuid == userData.taskGuid}
    }

    /**
     * Uses the same icon inputs as addMarkerSelection except for a false final flag. If no
     * placemark matches, neither isSelected nor selectedMarkerData changes.
     */
    private fun clearMarkerSelection(data: MarkerData) {
        try {
            findPlaceMark(data)?.let{placeMark ->
                val newMarker = mapIconProvider.getMarker(data.timeWindow, data.num, data.color, false, false)
                placeMark.setIcon(newMarker)
                data.isSelected = false
                selectedMarkerData = null
            }
        }catch(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Marks data as the single selection only when its placemark is found on the map.
     */
    private fun addMarkerSelection(data: MarkerData) {
        try {
            findPlaceMark(data)?.let {placeMark ->
                val newMarker = mapIconProvider.getMarker(data.timeWindow, data.num, data.color, false, true)
                placeMark.setIcon(newMarker)
                data.isSelected = true
                selectedMarkerData = data
            }
        }catch(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the panel and disables the buttons but leaves selectedMarkerData unchanged.
     */
    private fun hideDetailPanel() {
        binding?.let {
            it.markerPanelBtnTask.isEnabled = false
            it.markerPanelBtnNavy.isEnabled = false
            it.clusterList.visibility = View.GONE
        }
    }

    private fun showDetailPanel(enableButtons: Boolean) {
        binding?.let {
            it.markerPanelBtnTask.isEnabled = enableButtons
            it.markerPanelBtnNavy.isEnabled = enableButtons
            it.clusterList.visibility = View.VISIBLE
        }
    }

    /**
     * Steps zoom up by one and keeps target, azimuth and tilt. For example, 12.0 becomes 13.0.
     */
    private fun incZoom() {
        try {
            mapView?.let {
                it.map.cameraPosition.run {
                    it.map.move(
                        CameraPosition(
                            this.target,
                            this.zoom + 1.0f,
                            this.azimuth,
                            this.tilt
                        )
                    )
                }
            }
        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    private fun decZoom() {
        try {
            mapView?.let {
                it.map.cameraPosition.run {
                    // The check blocks only zooms at or below 1. A zoom of 1.5 still steps down to
                    // 0.5, while 1.0 stays as it is.
                    if (this.zoom> 1.0f) {
                        it.map.move(
                            CameraPosition(
                                this.target,
                                this.zoom - 1.0f,
                                this.azimuth,
                                this.tilt
                            )
                        )
                    }
                }
            }
        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    override fun moveToMyLocation() {
        try {
            // Does nothing until a location is known.
            mMyLocation?.let {
                moveTo(it)
            }

        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    override fun moveTo(coord: LatLng) {
        try {
            mapView?.let {
                it.map.cameraPosition.run {
                    // Converts the LatLng to a MapKit Point and keeps the current zoom, azimuth
                    // and tilt.
                    it.map.move(CameraPosition(Point(coord.latitude, coord.longitude), this.zoom, this.azimuth, this.tilt))
                }
            }
        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    /**
     * Single-task view: clears every map object, the placemark list and the cluster listeners,
     * then adds one unclustered placemark.
     */
    override fun refreshTaskMarker(data: MarkerData) {
        mapView?.let { mapView ->
            mapView.map.mapObjects.apply {
                clear()
                placeMarksCollection.clear()
                clusterListeners.clear()
                val taskMarker = mapIconProvider.getMarker(data.timeWindow, data.num, data.color, false, false)
                this.addPlacemark(Point(data.coord.latitude, data.coord.longitude), taskMarker).apply {
                    userData = data
                    placeMarksCollection.add(this)
                }

                mMyLocation?.let {
                    // The clear above removed the previous location placemark, so a new one is
                    // added and stored.
                    myLocationPlaceMark = this.addPlacemark(Point(it.latitude, it.longitude), mapIconProvider.positionIcon)
                }
            }
        }
    }

    /**
     * Rebuilds everything as one clusterized collection. Icons use data.isSelected, so a selection
     * carries over across refreshes.
     */
    override fun refreshMarkers(dataValue: List<MarkerData>) {
        mapView?.let { mapView ->
            mapView.map.mapObjects.apply {
                clear()
                placeMarksCollection.clear()

                addClusterizedPlacemarkCollection(clusterChangeConfigurationListener).apply {
                    dataValue.forEach {data ->
                        val existingMarker = mapIconProvider.getMarker(data.timeWindow, data.num, data.color, false, data.isSelected)
                        val placeMark = addPlacemark(Point(data.coord.latitude, data.coord.longitude), existingMarker)
                        placeMark.apply {
                            userData = data
                        }

                        placeMarksCollection.add(placeMark)
                    }

                    // Must run after all placemarks are added. The arguments are the cluster
                    // radius and the minimum zoom for MapKit clustering.
                    clusterPlacemarks(60.0, 15)
                }

                mMyLocation?.let {
                    myLocationPlaceMark = this.addPlacemark(Point(it.latitude, it.longitude), mapIconProvider.positionIcon)
                }
            }
        }
    }

    /**
     * The previous location placemark is removed only if still valid, because a refresh may
     * already have cleared it.
     */
    override fun addMyLocationMarker(location: LatLng) {
        mapView?.let {
            it.map.mapObjects.apply {
                myLocationPlaceMark?.let { old -> if (old.isValid) this.remove(old) }
                myLocationPlaceMark = this.addPlacemark(Point(location.latitude, location.longitude), mapIconProvider.positionIcon)
            }
        }
    }

    /**
     * Drops the view references before the base teardown. selectedMarkerData and
     * placeMarksCollection are kept.
     */
    override fun onDestroyView() {
        binding = null
        mapView = null
        myLocationPlaceMark = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Clears the flag on every return to the fragment.
            taskOpened = false
            // MapKit is started before the view. Data observation begins only if a map view
            // exists.
            MapKitFactory.getInstance().onStart()
            mapView?.let {
                it.onStart()
                observeData()
            }

        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
    }

    override fun onPause() {
        try {
            mapView?.let {
                // Stops the view first, then MapKit, which reverses the order used in onResume.
                it.onStop()
            }

            MapKitFactory.getInstance().onStop()
            // Removes the observers bound to viewLifecycleOwner so that onResume can observe again
            // without adding duplicates.
            viewModel.markers.removeObservers(viewLifecycleOwner)

            viewModel.taskMarker.removeObservers(viewLifecycleOwner)
        }catch (e: Exception) {
            MLog.e("$cls.", e.message)
        }
        super.onPause()
    }

}
