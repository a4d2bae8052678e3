/*
 * Base map screen that sets up the view model, icon provider and location client in onCreate and
 * sends marker and location updates to drawing methods that subclasses implement. Subclasses call
 * observeData once their view exists. It observes the all-markers stream, or only the single-task
 * stream when a task_guid argument was given. Updates pass through refreshController, which moves
 * the camera once and then replaces itself with Refresh, which only redraws. Location permission
 * is checked on each resume, and the last known location is posted to myLocation.
 */
package net.peltetor.liw3.map.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.MapIconProvider
import net.peltetor.liw3.map.MapViewModel
import net.peltetor.liw3.map.entity.MarkerData

abstract class BaseMapFragment() : Fragment() {

    companion object {
        const val DEF_ZOOM_LEVEL: Int = 12
    }

    protected var callback: IMapCallback? = null
    protected lateinit var viewModel: MapViewModel
    protected lateinit var mapIconProvider: MapIconProvider
    /**
     * Filled from the task_guid argument; when it is non-null, observeData uses the single-task
     * stream and marker clicks are turned off.
     */
    protected var taskGuid: String? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Kept beside the LiveData so subclasses can read the last position directly.
     */
    protected var mMyLocation: LatLng? = null
    private val myLocation = MutableLiveData<LatLng>()
    /**
     * 64 dp in pixels, for example 168 at a density of 2.625.
     */
    protected var dp64: Int = 0
    /**
     * Observers always call through this field, so when a controller assigns Refresh here, the
     * next update uses it.
     */
    protected var refreshController: IRefreshMarker = RefreshAndSetPosition()
    protected var isMarkerClickable: Boolean = true
    protected var taskOpened: Boolean = false
    /**
     * lastLocation can succeed with null when no fix is cached; that case is ignored. postValue
     * hands the value to the main-thread observer in observeData.
     */
    private val locationListener = OnSuccessListener<Location?> { location ->
        if (location != null) {
            try {
                val latLng = LatLng(location.latitude, location.longitude)
                mMyLocation = latLng
                myLocation.postValue(latLng)
            } catch (ex: java.lang.Exception) {
                MLog.e("BaseMapFragment.locationListener()", ex.message)
            }
        }
    }
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before the
     * fragment starts; a grant leads straight to reading the last location.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            setLastLocationListener()
        }
    }

    /**
     * A fragment recreated by the system goes through the no-argument constructor, so callback is
     * null in that case.
     */
    constructor(func: IMapCallback):this(){
        this.callback = func
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            viewModel = ViewModelProvider(requireActivity())[MapViewModel::class.java]

            mapIconProvider = MapIconProvider(requireActivity())

            arguments?.let {
                if (it.containsKey("task_guid")) {
                    taskGuid = it.getString("task_guid")
                    isMarkerClickable = false
                }
            }

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            dp64 = (64 * resources.displayMetrics.density).toInt()
        } catch (ex: Exception) {
            MLog.e("BaseMapFragment.onCreate()", ex.message)
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view is created; the observers stop when
     * the view is destroyed.
     */
    protected fun observeData() {
        try {
            if (taskGuid == null) {
                viewModel.markers.observe(viewLifecycleOwner) {
                    refreshController.refresh(it)
                }
            } else {
                viewModel.taskMarker.observe(viewLifecycleOwner) {
                    if(it != null) {
                        // Posting null consumes the task marker, so re-observing does not redraw
                        // and re-centre it. The null check above skips this posted null.
                        viewModel.taskMarker.postValue(null)
                        refreshController.refresh(it)
                    }
                }
            }

            myLocation.observe(viewLifecycleOwner) {
                refreshController.refreshMyPosition(it)
            }
        } catch (ex: Exception) {
            MLog.e("BaseMapFragment.observeData()", ex.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume picks up a permission the user granted in system settings while
        // away.
        checkLocationPermission()
    }

    private fun setLastLocationListener() {
        try {
            // Either coarse or fine permission is enough to read lastLocation.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                fusedLocationClient?.lastLocation?.addOnSuccessListener(locationListener)
            }
        } catch (ex: java.lang.Exception) {
            MLog.e("BaseMapFragment.setLastLocationListener()", ex.message)
        }
    }

    private fun checkLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                setLastLocationListener()
            } else if (
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                // Both launches share one callback, and each grant triggers
                // setLastLocationListener.
                requestPermissionLauncher.launch(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                requestPermissionLauncher.launch(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                // TODO Implement permission
                MLog.e("BaseMapFragment.setLastLocationListener()", "Not implemented")
            }
        } catch (ex: Exception) {
            MLog.e("BaseMapFragment.checkLocationPermission()", ex.message)
        }
    }

    /**
     * Drawing and camera hooks for subclasses, called only through the refresh controllers below.
     */
    abstract fun refreshMarkers(dataValue: List<MarkerData>)
    abstract fun refreshTaskMarker(dataValue: MarkerData)
    abstract fun addMyLocationMarker(location: LatLng)
    abstract fun moveTo(coord: LatLng)
    abstract fun moveToMyLocation()

    interface IRefreshMarker {
        fun refresh(dataValue: List<MarkerData>)
        fun refresh(dataValue: MarkerData)
        fun refreshMyPosition(myLocation: LatLng)
    }

    /**
     * Initial controller: draws like Refresh, but also centres the camera once on the first
     * marker, the task marker, or, when the marker list came back empty, the user's position.
     */
    inner class RefreshAndSetPosition : IRefreshMarker {

        /**
         * Set once any marker data has been drawn.
         */
        private var markersReceived: Boolean = false
        /**
         * Set when the list was empty, so the next location fix centres on the user instead.
         */
        private var markersEmpty: Boolean = false

        /**
         * With three markers, it draws all three, centres on the first and switches to Refresh.
         * With an empty list, it only sets the flags.
         */
        @Synchronized
        override fun refresh(dataValue: List<MarkerData>) {
            refreshMarkers(dataValue)
            markersReceived = true

            if (dataValue.isNotEmpty()) {
                moveTo(dataValue.first().coord)
                refreshController = Refresh()
            } else {
                markersEmpty = true
            }
        }

        @Synchronized
        override fun refresh(dataValue: MarkerData) {
            refreshTaskMarker(dataValue)
            markersReceived = true
            moveTo(dataValue.coord)
            refreshController = Refresh()
        }

        /**
         * If a location arrives before any marker data, only the user marker is drawn and the
         * camera does not move.
         */
        override fun refreshMyPosition(location: LatLng) {
            addMyLocationMarker(location)
            if (markersReceived && markersEmpty) {
                moveToMyLocation()
                refreshController = Refresh()
            }
        }
    }

    /**
     * Steady-state controller: redraws markers and the user position without moving the camera.
     */
    inner class Refresh : IRefreshMarker {

        @Synchronized
        override fun refresh(dataValue: List<MarkerData>) {
            refreshMarkers(dataValue)
        }

        @Synchronized
        override fun refresh(dataValue: MarkerData) {
            refreshTaskMarker(dataValue)
        }

        override fun refreshMyPosition(myLocation: LatLng) {
            addMyLocationMarker(myLocation)
        }
    }
}
