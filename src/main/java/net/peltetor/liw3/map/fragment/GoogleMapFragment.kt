/*
 * Shows task markers on a Google MapView, grouped with a ClusterManager, and opens a panel listing
 * the tapped marker or cluster with buttons that pass task or navigation requests to the callback.
 * onViewCreated wires the panel buttons, forwards onCreate to the MapView and asks for the map;
 * onMapReady then sets the zoom, builds the ClusterManager with its renderer and starts observing
 * data through subscribe. refreshMarkers swaps the clustered items, while refreshTaskMarker clears
 * the map and draws one marker plus the location marker. The click handlers share
 * selectedMarkerData and each item's isSelected flag, and re-cluster after a change. Each
 * lifecycle call is forwarded to the MapView, and the observers are dropped in onPause and
 * restored in onResume.
 */
package net.peltetor.liw3.map.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.FragmentMapGoogleBinding
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.MapRenderer
import net.peltetor.liw3.map.TaskViewAdapter
import net.peltetor.liw3.map.entity.MarkerData

class GoogleMapFragment : BaseMapFragment, OnMapReadyCallback {
    /**
     * Prefix for the method names in every log message of this class.
     */
    val cls: String = "GoogleMapFragment"

    /**
     * Stays null until onMapReady, and every use goes through ?., so a call made before the map
     * exists does nothing.
     */
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<MarkerData>? = null

    private var mapView: MapView? = null
    /**
     * Kept so addMyLocationMarker can remove the old marker before adding a new one, leaving at
     * most one location marker on the map.
     */
    private var myLocationMarker: Marker? = null
    /**
     * subscribed and isMapReady together keep observeData from being called before the map exists
     * or twice while the fragment runs.
     */
    private var subscribed = false
    private var isMapReady = false

    /**
     * The one item the panel buttons act on; its isSelected flag is true while it is held here
     * after a marker tap.
     */
    private var selectedMarkerData: MarkerData? = null
    private lateinit var mayLocationBitmap: BitmapDescriptor

    /**
     * The no-argument constructor lets the framework re-create the fragment, and in that case no
     * callback is passed on to the base class.
     */
    constructor(callback: IMapCallback) : super(callback)

    constructor() : super()

    private lateinit var binding: FragmentMapGoogleBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMapGoogleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            refreshController = RefreshAndSetPosition()
            binding.taskRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            // A standalone MapView must be given the lifecycle calls by hand, starting with
            // onCreate; getMapAsync later calls onMapReady on this fragment.
            mapView = binding.mapGoogle.apply {
                onCreate(savedInstanceState)
                getMapAsync(this@GoogleMapFragment)
            }
            // Clears the item's isSelected flag but keeps it in selectedMarkerData, then hands its
            // taskGuid to the callback.
            binding.markerPanelBtnTask.setOnClickListener {
                selectedMarkerData?.let {
                    it.isSelected = false
                    callback?.onTaskRequest(it.taskGuid)

                }
            }
            binding.markerPanelBtnNavy.setOnClickListener {
                selectedMarkerData?.let {
                    it.isSelected = false
                    callback?.onNavigationRequest(it.taskGuid, it.coord)

                }
            }

            binding.clusterList.visibility = View.GONE
            // Closing the list also drops the selection and re-clusters, so the markers are drawn
            // again without a selection.
            binding.ivClose.setOnClickListener {
                binding.clusterList.visibility = View.GONE
                selectedMarkerData?.let {
                    clearMarkerSelection(it)
                }
            }
            binding.zoomLayout.mapPlusButton.setOnClickListener { incZoom() }
            binding.zoomLayout.mapMinusButton.setOnClickListener { decZoom() }

            binding.mapLocationButton.setOnClickListener { moveToMyLocation() }
        } catch (ex: Exception) {
            MLog.e("$cls.onViewCreated()", ex.message)
        }
    }

    /**
     * Suppresses the lint warning raised when listeners are set on the map here.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            isMapReady = true
            // The bitmap is set before map at 106, so any code that runs inside map?.let can read
            // this lateinit field without an error.
            mayLocationBitmap = BitmapDescriptorFactory.fromBitmap(mapIconProvider.positionBitmap)
            // Keeps the current camera target and only changes the zoom to the default level.
            val curPos: LatLng = googleMap.cameraPosition.target
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curPos, DEF_ZOOM_LEVEL.toFloat()))
            map = googleMap
            //===================== Cluster Manager
            val manager = ClusterManager<MarkerData>(requireContext(), map).apply {
                setAnimation(false)
                setOnClusterClickListener {
                    processClusterClick(it)
                    true
                }

                setOnClusterItemClickListener {
                    if (it != null) {
                        processMarkerClick(it)
                    }
                    true
                }
                setRenderer(MapRenderer(requireContext(), googleMap, this, mapIconProvider, viewModel))
            }
            // ClusterManager acts as the camera idle listener, so the markers are clustered again
            // after each pan or zoom.
            map?.setOnCameraIdleListener(manager)
            clusterManager = manager
            // Called after isMapReady is set true, since subscribe does nothing before that.
            subscribe()
        } catch (ex: Exception) {
            MLog.e("$cls.onMapReady()", ex.message)
        }
    }


    /**
     * Drops any earlier selection, then lists every item of the cluster with rows that can be
     * selected; the panel buttons stay disabled until processListItemClick gets a selected row.
     */
    private fun processClusterClick(cluster: Cluster<MarkerData>) {
        val listener = TaskViewAdapter.OnClickListener { md, isSelected ->
            processListItemClick(md, isSelected)
        }
        selectedMarkerData?.let {
            clearMarkerSelection(it)
        }

        binding.taskRecycler.layoutManager = LinearLayoutManager(requireContext())
        val taskViewAdapter = TaskViewAdapter(listener)
        val data = cluster.items
        // Null entries are removed before the list reaches the adapter.
        taskViewAdapter.submitList(data.filterNotNull())
        binding.taskRecycler.adapter = taskViewAdapter
        showDetailPanel(false)

        // A high z value draws the panel above the map view.
        binding.markerPanelLayout.z = 1000f
    }

    /**
     * Only sets or clears selectedMarkerData and the buttons; it does not touch isSelected or
     * re-cluster.
     */
    private fun processListItemClick(markerData: MarkerData, isSelected: Boolean) {
        if (isSelected) {
            selectedMarkerData = markerData
            binding.markerPanelBtnTask.isEnabled = true
            binding.markerPanelBtnNavy.isEnabled = true
        }  else {
            selectedMarkerData = null
            binding.markerPanelBtnTask.isEnabled = false
            binding.markerPanelBtnNavy.isEnabled = false
        }
    }

    /**
     * Toggles the selection. Example: tap A with nothing selected, A becomes selected and the
     * panel opens with enabled buttons; tap A again, the selection is cleared and the panel hides;
     * tap B while A is selected, A is cleared and B becomes selected. Nothing happens unless
     * isMarkerClickable is true and a callback exists.
     */
    private fun processMarkerClick(tappedMarkerData: MarkerData) {
        if (isMarkerClickable && callback != null) {
            binding.taskRecycler.layoutManager = LinearLayoutManager(requireContext())
            // The list shows only the tapped item, so its row clicks are ignored.
            val taskViewAdapter = TaskViewAdapter(TaskViewAdapter.OnClickListener{ _,_ -> })
            val data = mutableListOf<MarkerData>()
            data.add(tappedMarkerData)
            taskViewAdapter.submitList(data)
            binding.taskRecycler.adapter = taskViewAdapter


            binding.markerPanelLayout.z = 1000f

            selectedMarkerData?.let {
                // Items are matched by taskGuid, so another object with the same guid counts as
                // the same marker.
                if (it.taskGuid == tappedMarkerData.taskGuid) {
                    it.isSelected = false
                    tappedMarkerData.isSelected = false
                    selectedMarkerData = null
                    hideDetailPanel()
                } else {
                    it.isSelected = false
                    tappedMarkerData.isSelected = true
                    selectedMarkerData = tappedMarkerData
                    showDetailPanel(true)
                }
            } ?: run {
                tappedMarkerData.isSelected = true
                selectedMarkerData = tappedMarkerData
                showDetailPanel(true)
            }
            // Re-clusters so the markers are rendered again after the isSelected change.
            clusterManager?.cluster()
        }
    }

    /**
     * Used before a new list is shown and when the list is closed.
     */
    private fun clearMarkerSelection(userData: MarkerData) {
        userData.isSelected = false
        selectedMarkerData = null
        clusterManager?.cluster()
    }

    private fun hideDetailPanel() {
        binding.markerPanelBtnTask.isEnabled = false
        binding.markerPanelBtnNavy.isEnabled = false
        binding.clusterList.visibility = View.GONE
    }

    private fun showDetailPanel(enableFunctions: Boolean) {
        binding.markerPanelBtnTask.isEnabled = enableFunctions
        binding.markerPanelBtnNavy.isEnabled = enableFunctions
        binding.clusterList.visibility = View.VISIBLE
    }



    /**
     * Adds one zoom level to the current zoom, with animation.
     */
    private fun incZoom() {
        try {
            map?.let {
                val cameraPosition = it.getCameraPosition()
                it.animateCamera(CameraUpdateFactory.zoomTo(cameraPosition.zoom + 1))
            }
        } catch (ex: Exception) {
            MLog.e("$cls.incZoom()", ex.message)
        }
    }
    /**
     * Lowers the zoom by one only while it is above 1; for example zoom 3 becomes 2, and at zoom 1
     * the tap does nothing.
     */
    private fun decZoom() {
        try {
            map?.let {
                val zoom = it.getCameraPosition().zoom
                if (zoom > 1) {
                    it.animateCamera(CameraUpdateFactory.zoomTo(zoom - 1))
                }
            }
        } catch (ex: Exception) {
            MLog.e("$cls.decZoom()", ex.message)
        }
    }


    /**
     * Does nothing until a location is known in mMyLocation.
     */
    override fun moveToMyLocation() {
        try {
            mMyLocation?.let {
                moveTo(it)
            }
        } catch (ex: Exception) {
            MLog.e("$cls.moveToMyLocation()", ex.message)
        }
    }

    /**
     * Moves at once, with no animation, and keeps the current zoom.
     */
    override fun moveTo(coord: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLng(coord))
    }

    /**
     * clear() removes every marker on the map, the old location marker among them, so only this
     * task's marker and a new location marker are left.
     */
    override fun refreshTaskMarker(dataValue: MarkerData) {
        map?.let {
            it.clear()
            // Создание изображения для метки
            val bitmap: Bitmap = mapIconProvider.getMarkerBitmap(
                dataValue.timeWindow,
                dataValue.num,
                dataValue.color,
                false,
                false)
            // Добавление маркера
            val marker = it.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(dataValue.coord)
            )
            // The tag keeps the source data with the marker object.
            marker?.tag = dataValue
            // Добавить мое местоположение
            mMyLocation?.let { location ->
                myLocationMarker = it.addMarker(
                    MarkerOptions()
                        .icon(mayLocationBitmap)
                        .position(location)
                )
            }
        }
    }

    /**
     * Replaces all items instead of merging them, then clusters so the map shows the new set.
     */
    override fun refreshMarkers(dataValue: List<MarkerData>) {
        clusterManager?.let {
            it.clearItems() // Очищаем старые маркеры
            it.addItems(dataValue) // Добавляем новые
            it.cluster() // Кластеризуем
        }
    }

    /**
     * Removes the previous marker first, so repeated location updates move one marker instead of
     * piling markers up.
     */
    override fun addMyLocationMarker(location: LatLng) {
        map?.let {
            myLocationMarker?.remove()
            myLocationMarker = it.addMarker(
                MarkerOptions()
                    .icon(mayLocationBitmap)
                    .position(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
            )
        }
    }

    /**
     * Stops the LiveData observers and clears subscribed so that onResume observes again; all of
     * this runs only when the MapView exists.
     */
    public override fun onPause() {
        try {
            mapView?.let {
                it.onPause()

                viewModel.markers.removeObservers(viewLifecycleOwner)
                viewModel.taskMarker.removeObservers(viewLifecycleOwner)
                subscribed = false
                binding.markerPanelLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            MLog.e("$cls.onPause()", ex.message)
        }
        super.onPause()
    }

    /**
     * Drops the view references and sets isMapReady to false, so a new view waits for its own
     * onMapReady before subscribing.
     */
    override fun onDestroyView() {
        try {
            mapView?.onDestroy()
        } catch (ex: Exception) {
            MLog.e("$cls.onDestroyView()", ex.message)
        }
        mapView = null
        myLocationMarker = null
        super.onDestroyView()
        isMapReady = false
    }

    /**
     * Observes only when not yet subscribed and the map is ready, and sets subscribed to true in
     * both cases.
     */
    @Synchronized
    private fun subscribe() {
        if (!subscribed && isMapReady) {
            observeData()
        }
        subscribed = true
    }

    /**
     * Forwards resume to the MapView, shows the panel again and resubscribes once the map is
     * ready.
     */
    override fun onResume() {
        super.onResume()
        try {
            mapView?.let {
                it.onResume()
                binding.markerPanelLayout.visibility = View.VISIBLE
                if (isMapReady) subscribe()
            }
        } catch (ex: Exception) {
            MLog.e("$cls.onResume()", ex.message)
        }
    }

    /**
     * Forwarded to the MapView only if it still exists at this point.
     */
    override fun onDestroy() {
        try {
            mapView?.let {
                it.onDestroy()
            }
        } catch (ex: Exception) {
            MLog.e("$cls.onDestroy()", ex.message)
        }
        super.onDestroy()
    }

    /**
     * Lets the MapView keep its own state in the bundle that onCreate gets back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            mapView?.let {
                it.onSaveInstanceState(outState)
            }
        } catch (ex: Exception) {
            MLog.e("$cls.onSaveInstanceState()", ex.message)
        }

    }

    /**
     * Passes the low-memory signal on to the MapView so it can release its resources.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            mapView?.let {
                it.onLowMemory()
            }
        } catch (ex: Exception) {
            MLog.e("$cls.onLowMemory()", ex.message)
        }
    }
}
