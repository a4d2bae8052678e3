/*
 * Shows task markers on an osmdroid map and groups nearby ones into clusters with a screen-based
 * clustering algorithm from the Google Maps utility library. The user can select a single task, or
 * pick one from a cluster list, and then ask the callback for task details or navigation.
 * refreshMarkers loads the items into the algorithm and starts a background ClusterTask. Its
 * onPostExecute redraws every overlay, storing each task marker's data in map and each cluster's
 * members in clusterMap under a random id. The marker click listener checks which of these two
 * maps holds the clicked id to decide between toggling selection and opening the cluster list.
 * Zoom events from the map listener, which is added in onResume and removed in onPause, start a
 * new clustering run.
 */
package net.peltetor.liw3.map.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.FragmentMapOsmBinding
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.TaskViewAdapter
import net.peltetor.liw3.map.entity.MarkerData

import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
import org.osmdroid.views.overlay.Marker

class OSMapFragment : BaseMapFragment {
	/**
	 * Marker id (the task guid) to its data, filled by addMarker whenever data is passed; the
	 * click listener treats only ids found here as task markers.
	 */
	private val map = HashMap<String, MarkerData>()
	private lateinit var binding: FragmentMapOsmBinding
	/**
	 * Stays null until onViewCreated casts the view's controller, so the zoom helpers do nothing
	 * before that point.
	 */
	private var mapController: MapController? = null
	/**
	 * The marker currently drawn with the selected icon; it is removed from the map whenever the
	 * selection changes.
	 */
	private var selectedMarker: Marker? = null
	private var selectedMarkerData: MarkerData? = null
	private var myLocationMarker: Marker? = null
	private var mAlgorithm: ScreenBasedAlgorithm<MarkerData>? = null
	/**
	 * Set while a ClusterTask has been started and has not yet posted its results, so that
	 * cluster() does not start overlapping runs.
	 */
	private val executed = AtomicBoolean(false)
	/**
	 * Random cluster-marker id to that cluster's items; it is rebuilt on every onPostExecute, so
	 * ids from an earlier pass stop resolving.
	 */
	private val clusterMap = HashMap<String, List<MarkerData>>()
	/**
	 * Replaced with a new instance on each run, because an AsyncTask can be executed only once.
	 */
	private var mClusterTask = ClusterTask()
	val cls: String = "OSMapFragment"

	constructor() : super()

	constructor(callback: IMapCallback) : super(callback)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The osmdroid configuration is loaded here because onCreate runs before onCreateView
		// inflates the map view.
		Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentMapOsmBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		try {
			super.onViewCreated(view, savedInstanceState)
			// Добавляем разделитель строк в список выбора
			binding.taskRecycler.addItemDecoration(
				DividerItemDecoration(
					requireContext(), LinearLayoutManager.VERTICAL
				)
			)
			val mMap = binding.mapOsm
			mMap.setClickable(true)
			mMap.setBuiltInZoomControls(true)
			mMap.setMultiTouchControls(true)
			// This later call overrides the one above, which leaves the built-in controls off;
			// zooming is done by pinch and the zoomLayout buttons.
			mMap.setBuiltInZoomControls(false)
			mMap.setMinZoomLevel(5.0)
			binding.clusterList.visibility = View.GONE
			// Clears the item's selected flag and asks the callback for the task by guid; the
			// click does nothing when no item is selected.
			binding.markerPanelBtnTask.setOnClickListener {
				selectedMarkerData?.let { data ->
					data.isSelected = false
					callback?.run {
						onTaskRequest(data.taskGuid)
					}
				}
			}
			binding.markerPanelBtnNavy.setOnClickListener {
				selectedMarkerData?.let { data ->
					data.isSelected = false
					callback?.run {
						onNavigationRequest(data.taskGuid, data.coord)
					}
				}
			}
			// Hides the list and, if a task was selected, redraws its marker with the normal icon.
			binding.ivClose.setOnClickListener {
				binding.clusterList.visibility = View.GONE
				selectedMarkerData?.let { data ->
					clearMarkerSelection(data)
				}
			}
			binding.zoomLayout.mapPlusButton.setOnClickListener {
				incZoom()
			}
			binding.zoomLayout.mapMinusButton.setOnClickListener {
				decZoom()
			}
			binding.mapLocationButton.setOnClickListener {
				moveToMyLocation()
			}
			// Инициализируем карту
			val controller = binding.mapOsm.controller

			// If this cast throws, the catch below skips the rest of setup, mAlgorithm stays null
			// and clustering then returns no clusters.
			mapController = controller as MapController
			controller.setZoom(DEF_ZOOM_LEVEL.toDouble())
			mAlgorithm = ScreenBasedAlgorithmAdapter<MarkerData>(
				PreCachingAlgorithmDecorator<MarkerData>(
					NonHierarchicalDistanceBasedAlgorithm<MarkerData>()
				)
			)
			mAlgorithm?.apply {
				// Items closer together than twice dp64 on screen are merged into one cluster.
				maxDistanceBetweenClusteredItems = dp64 * 2
			}
		} catch (e: Exception) {
			MLog.e("$cls.onViewCreated()", e.message)
		}
	}

	/**
	 * Removes the highlighted marker and adds a fresh one with the normal icon; the new marker is
	 * not kept as selectedMarker.
	 */
	private fun clearMarkerSelection(userData: MarkerData) {
		userData.isSelected = false
		selectedMarkerData = null
		selectedMarker?.remove(binding.mapOsm)
		selectedMarker = null
		createMarker(userData)
	}

	private fun hideDetailPanel() {
		binding.apply {
			markerPanelBtnTask.isEnabled = false
			markerPanelBtnNavy.isEnabled = false
			clusterList.visibility = View.GONE
		}
	}

	/**
	 * The argument only enables or disables the two buttons; the list is always made visible.
	 */
	private fun showDetailPanel(visible: Boolean) {
		binding.apply {
			markerPanelBtnTask.isEnabled = visible
			markerPanelBtnNavy.isEnabled = visible
			clusterList.visibility = View.VISIBLE
		}
	}

	/**
	 * Returns true in every case, which tells osmdroid the click was consumed. Clicks are ignored
	 * unless isMarkerClickable is set and a callback exists.
	 */
	private val mMarkerClickListener =
		Marker.OnMarkerClickListener { marker, pos ->
			try {
				if (isMarkerClickable) {
					callback?.let {
						// Если маркер с взят из Map
						if (map.containsKey(marker.id)) {
							// Если создан маркер был выбран
							selectedMarker?.run {
								// Если новый выбран
								if (this != marker) {
									// Сбрасываем предыдущий выбор
									clearSelection(this)
								}
							}
							// Получаем из коллекции данные маркера
							val data = map[marker.id]
							if (data != null) {
								// Проверяем маркер выбран?
								val isSelected = data.isSelected
								// Если маркер выбран
								if (isSelected) {
									// Сбрасываем маркер
									data.isSelected = false
									// Убираем панель и кнопки
									selectedMarkerData = null
									selectedMarker = null
									hideDetailPanel()
									// Перечитываем маркер
									createMarker(data)
								} else {
									// Отмечаем маркер выбранным
									data.isSelected = true
									// Запоминаем для последующих действий
									selectedMarkerData = data
									// Выводим пары в Список
									val taskAdapter =
										TaskViewAdapter(TaskViewAdapter.OnClickListener { _, _ -> })
									val recyclerView = binding.taskRecycler
									recyclerView.layoutManager =
										LinearLayoutManager(requireContext())
									val pairs = ArrayList<MarkerData>()
									pairs.add(data)
									taskAdapter.submitList(pairs)
									recyclerView.adapter = taskAdapter
									// Показываем панель
									binding.markerPanelLayout.z = 1000f
									showDetailPanel(true)
									// Перерисовываем иконку для выбранного
									selectedMarker = createMarker(data)
								}
								// Убираем прежний маркер с карты
								marker.remove(pos)
							}
						} else if (clusterMap.containsKey(marker.id)) {
							// Подключаем кластер
							val locator = marker.id
							// Cluster markers have no entry in map, so they open the list of their
							// members instead.
							processClusterClick(locator)
						}
					}
				}
			} catch (e: Exception) {
				MLog.e("$cls.OnMarkerClickListener()", e.message)
			}
			true
		}

	private fun processClusterClick(
		clustertLocator: String,
	) {
		try {
			val listener = TaskViewAdapter.OnClickListener { item, selected ->
				processListItemClick(item, selected)
			}
			// Any current single-task selection is cleared first, so the buttons stay disabled
			// until an item is chosen from the list.
			selectedMarkerData?.run {
				clearMarkerSelection(this)
			}
			// Обновляем адаптер
			val taskAdapter = TaskViewAdapter(listener)
			val recyclerView = binding.taskRecycler
			recyclerView.layoutManager = LinearLayoutManager(requireContext())
			// An id that is no longer in clusterMap, for example after a recluster, shows an empty
			// list.
			val pairs =
				clusterMap[clustertLocator] ?: emptyList<MarkerData>()
			taskAdapter.submitList(pairs)
			recyclerView.adapter = taskAdapter
			// Отключаем кнопки и показываем список
			binding.apply {
				markerPanelBtnTask.isEnabled = false
				markerPanelBtnNavy.isEnabled = false
				clusterList.visibility = View.VISIBLE
			}
			// Переносим панель кнопок вверх
			binding.markerPanelLayout.z = 1000f
		} catch (e: Exception) {
			MLog.e("$cls.processClusterClick()", e.message)
		}
	}

	/**
	 * Selecting from the cluster list only records the data and toggles the buttons; no marker on
	 * the map is redrawn.
	 */
	private fun processListItemClick(item: MarkerData, selected: Boolean) {
		if (selected) {
			selectedMarkerData = item
			binding.apply {
				markerPanelBtnTask.isEnabled = true
				markerPanelBtnNavy.isEnabled = true
			}
		} else {
			selectedMarkerData = null
			binding.apply {
				markerPanelBtnTask.isEnabled = false
				markerPanelBtnNavy.isEnabled = false
			}
		}
	}

	/**
	 * Draws a new marker whose icon reflects isSelected and re-registers its data in map. The
	 * caller must remove the old marker, otherwise both stay on the map.
	 */
	private fun createMarker(item: MarkerData): Marker? {
		return try {
			val markerIcon = mapIconProvider.getMarkerBitmap(
				item.timeWindow,
				item.num,
				item.color,
				false,
				item.isSelected
			)

			addMarker(
				item.taskGuid,
				GeoPoint(item.coord.latitude, item.coord.longitude),
				markerIcon,
				true,
				item
			)
		} catch (e: Exception) {
			MLog.e("$cls.createMarker()", e.message)
			null
		}
	}

	/**
	 * Removes the given marker, clears its data's selected flag and redraws it with the normal
	 * icon.
	 */
	private fun clearSelection(selectedMarker: Marker) {
		try {
			val data = map[selectedMarker.id]
			selectedMarker.remove(binding.mapOsm)
			this.selectedMarker = null
			// The identity check clears selectedMarkerData only when it belongs to this marker,
			// not when it came from a cluster list.
			if (data != null && selectedMarkerData === data) {
				selectedMarkerData = null
			}
			data?.let {
				it.isSelected = false
				createMarker(it)
			}
		} catch (e: Exception) {
			MLog.e("$cls.clearSelection()", e.message)
		}
	}

	/**
	 * Single-task mode: clears all overlays, centres on the task and draws only it and the user's
	 * position, without clustering.
	 */
	override fun refreshTaskMarker(dataValue: MarkerData) {
		try {
			val mMap = binding.mapOsm
			// Clear Overlays
			mMap.overlays.clear()
			mMap.setExpectedCenter(
				GeoPoint(
					dataValue.coord.latitude,
					dataValue.coord.longitude
				)
			)
			// Set current marker
			val markerIcon = mapIconProvider.getMarkerBitmap(
				dataValue.timeWindow,
				dataValue.num,
				dataValue.color,
				false,
				false
			)
			val markerGeoPoint = GeoPoint(
				dataValue.coord.latitude,
				dataValue.coord.longitude
			)
			addMarker(dataValue.taskGuid, markerGeoPoint, markerIcon, true, dataValue)
			// Set My Location
			mMyLocation?.run {
				val iconMy = mapIconProvider.positionBitmap
				val markerMyGeoPoint = GeoPoint(latitude, longitude)
				myLocationMarker = addMarker(null, markerMyGeoPoint, iconMy, true, null)
			}
		} catch (e: Exception) {
			MLog.e("$cls.refreshTaskMarker()", e.message)
		}
	}

	/**
	 * Recentres on the first item at the default zoom, refills the clustering algorithm and
	 * reclusters. An empty list skips the recentring but still clears the algorithm, so no markers
	 * are drawn.
	 */
	override fun refreshMarkers(dataValue: List<MarkerData>) {
		try {
			// Сбрасываем маркеры
			binding.mapOsm.overlays.clear()
			// Позиционируемся на первую пару
			if (dataValue.isNotEmpty()) {
				val coord = dataValue.first().coord

				mapController?.let {
					it.setZoom(DEF_ZOOM_LEVEL.toDouble())
				}

				binding.mapOsm.setExpectedCenter(GeoPoint(coord.latitude, coord.longitude))
			}
			// Очищаем кластеризатор
			mAlgorithm?.clearItems()
			// Заполняем кластеризатор
			mAlgorithm?.addItems(dataValue)
			val zoomLevel = binding.mapOsm.zoomLevelDouble
			// Cancelling the pending run and clearing the flag make sure the new data is always
			// clustered, even if a run is in progress.
			mClusterTask.cancel(true)
			executed.set(false)
			cluster(zoomLevel)

			// Set My Location
			mMyLocation?.run {
				val iconMy = mapIconProvider.positionBitmap
				val markerMyGeoPoint = GeoPoint(latitude, longitude)
				myLocationMarker = addMarker(null, markerMyGeoPoint, iconMy, true, null)
			}
		} catch (e: Exception) {
			MLog.e("$cls.refreshMarkers()", e.message)
		}
	}

	/**
	 * Example: two zoom events in a row. The first sets the flag and starts a task. The second
	 * sees the flag set and returns, until onPostExecute clears it.
	 */
	internal fun cluster(zoom: Double) {
		// Проверяем кластеризовался ли предыдущий раз
		if (!executed.getAndSet(true)) {
			try {
				mClusterTask.cancel(true)
				mClusterTask = ClusterTask()
				mClusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zoom.toFloat())
			} catch (e: Exception) {
				MLog.e("$cls.cluster()", e.message)
				// The flag is reset when the task fails to start, so a later zoom can try again.
				executed.set(false)
			}
		}
	}

	/**
	 * The previous position marker is removed first so that only one is shown.
	 */
	override fun addMyLocationMarker(location: LatLng) {
		try {
			val marker = mapIconProvider.positionBitmap
			val markerGeoPoint = GeoPoint(location.latitude, location.longitude)
			myLocationMarker?.remove(binding.mapOsm)
			myLocationMarker = addMarker(null, markerGeoPoint, marker, true, null)
		} catch (e: Exception) {
			MLog.e("OSMapFragment.addMyLocationMarker()", e.message)
		}
	}

	private inner class ClusterTask :
		AsyncTask<Float, Void, Set<Cluster<MarkerData>>>() {
		/**
		 * Runs off the main thread. The lock keeps getClusters from running at the same time as
		 * the algorithm's other calls made under the same lock. A null zoom yields an empty set.
		 */
		override fun doInBackground(vararg zoom: Float?): Set<Cluster<MarkerData>> {
			var clusters: Set<Cluster<MarkerData>> = setOf()
			val local_zoom = zoom[0]
			local_zoom?.let {
				mAlgorithm?.let { algorithm ->
					algorithm.lock()
					try {
						clusters = algorithm.getClusters(local_zoom)
					} finally {
						algorithm.unlock()
					}
				}
			}
			return clusters
		}

		/**
		 * Runs on the main thread. Clearing the overlays also removes the position and selected
		 * markers, so all of them are redrawn from the new clusters.
		 */
		override fun onPostExecute(clusters: Set<Cluster<MarkerData>>) {
			try {
				binding.mapOsm.overlays.clear()
				clusterMap.clear()

				for (clusterItem in clusters) {
					// A one-item cluster is drawn as an ordinary task marker with its current
					// selected icon and is registered in map.
					if (clusterItem.items.isNotEmpty()) {
						// Если кластер состоит из одного объекта
						if (clusterItem.items.size == 1) {
							// Выводим обычные маркеры с парами
							// только в одном объекте
							for (item in clusterItem.items) {
								val markerGeoPoint =
									GeoPoint(item.coord.latitude, item.coord.longitude)
								val markerIcon =
									mapIconProvider.getMarkerBitmap(
										item.timeWindow,
										item.num,
										item.color,
										false,
										item.isSelected
									)

								// Добавляем маркер
								addMarker(
									item.taskGuid,
									markerGeoPoint, markerIcon, true, item
								)
							}
						} else {
							// Выводим кластеры с количеством объектов в кластере
							val clusterIcon = mapIconProvider.getClusterBitmap(clusterItem.size)
							val geoPoint =
								GeoPoint(
									clusterItem.position.latitude,
									clusterItem.position.longitude
								)
							// A fresh id is used on every pass; clusterMap was cleared above, so
							// only this pass's clusters can be opened.
							val clusterId = UUID.randomUUID().toString()
							clusterMap[clusterId] = clusterItem.items.toList()
							addMarker(
								clusterId,
								geoPoint,
								clusterIcon,
								true,
								null
							)
						}
					}
				}
				// Set My Location
				mMyLocation?.run {
					val iconMy = mapIconProvider.positionBitmap
					val markerMyGeoPoint = GeoPoint(latitude, longitude)
					myLocationMarker = addMarker(null, markerMyGeoPoint, iconMy, true, null)
				}
				// Clears the flag so that the next zoom event can recluster.
				executed.set(false)
			} catch (e: Exception) {
				MLog.e("$cls.onPostExecute()", e.message)
			}
		}
	}

	/**
	 * Builds an osmdroid marker with no info window. anchor=true centres the icon on the point and
	 * false puts its bottom on it; every caller here passes true. Markers whose id is in neither
	 * map do nothing when clicked.
	 */
	private fun addMarker(
		markerTaskLocator: String?,
		markerCoord: GeoPoint,
		markerIcon: Bitmap?,
		anchor: Boolean,
		markerMapData: MarkerData?
	): Marker? {
		return try {
			val bottomAnchor = Marker.ANCHOR_BOTTOM
			val centerAnchor = Marker.ANCHOR_CENTER
			val anchorPoint = if (anchor) centerAnchor else bottomAnchor
			val marker = Marker(binding.mapOsm)
			marker.apply {
				id = markerTaskLocator
				position = markerCoord
				icon = BitmapDrawable(resources, markerIcon)
				infoWindow = null
				setAnchor(0.5f, anchorPoint)
				// Обрабатываем нажатие на маркер
				// когда передан колбек
				if (callback != null) {
					setOnMarkerClickListener(mMarkerClickListener)
				}
			}
			// Добавляем данные маркера в мапу
			// если передана пара
			markerMapData?.let {
				// A later marker with the same id overwrites this entry.
				map[marker.id] = it
			}
			binding.mapOsm.overlays.add(marker)
			marker
		} catch (e: Exception) {
			MLog.e("$cls.addMarker()", e.message)
			null
		}
	}

	private fun incZoom() {
		try {
			mapController?.let {
				it.setZoom(binding.mapOsm.zoomLevelDouble + 1)
			}
		} catch (e: Exception) {
			MLog.e("$cls.incZoom()", e.message)
		}
	}

	private fun decZoom() {
		try {
			mapController?.let {
				val zoom = binding.mapOsm.zoomLevelDouble
				// Zoom-out stops at 1; for example, at zoom 1.0 the button does nothing.
				if (zoom > 1) {
					it.setZoom(zoom - 1)
				}
			}
		} catch (e: Exception) {
			MLog.e("$cls.decZoom", e.message)
		}
	}

	override fun moveToMyLocation() {
		try {
			// Does nothing while the user's location is unknown.
			mMyLocation?.let {
				moveTo(it)
			}
		} catch (e: Exception) {
			MLog.e("$cls.moveToMyLocation()", e.message)
		}
	}

	override fun moveTo(coord: LatLng) {
		try {
			val markerGeoPoint = GeoPoint(coord.latitude, coord.longitude)
			binding.mapOsm.setExpectedCenter(markerGeoPoint)
		} catch (e: Exception) {
			MLog.e("$cls.moveTo()", e.message)
		}
	}

	/**
	 * A scroll only updates the algorithm's visible area, while a zoom also starts a recluster
	 * through cluster().
	 */
	private val mMapListener: MapListener = object : MapListener {
		override fun onScroll(event: ScrollEvent): Boolean {
			mAlgorithm?.onCameraChange(
				CameraPosition(
					LatLng(
						event.source.mapCenter.latitude,
						event.source.mapCenter.longitude
					),
					event.source.zoomLevelDouble.toFloat(),
					0f,
					0f
				)
			)
			return false
		}

		override fun onZoom(event: ZoomEvent): Boolean {
			mAlgorithm?.onCameraChange(
				CameraPosition(
					LatLng(
						event.source.mapCenter.latitude,
						event.source.mapCenter.longitude
					),
					event.zoomLevel.toFloat(),
					0f,
					0f
				)
			)
			val zoom = event.source.zoomLevelDouble
			cluster(zoom)
			return false
		}
	}

	override fun onResume() {
		super.onResume()
		try {
			// Paired with onPause: the map view, data observers and map listener are started here
			// and stopped there.
			taskOpened = false
			binding.mapOsm.onResume()
			observeData()
			binding.mapOsm.addMapListener(mMapListener)
		} catch (e: Exception) {
			MLog.e("$cls.onResume()", e.message)
		}
	}

	override fun onPause() {
		try {
			binding.mapOsm.onPause()
			// Drops the view-lifecycle observers on both data sources, so no redraw runs while the
			// fragment is paused.
			viewModel.markers.removeObservers(viewLifecycleOwner)
			viewModel.taskMarker.removeObservers(viewLifecycleOwner)
			binding.mapOsm.removeMapListener(mMapListener)
		} catch (e: Exception) {
			MLog.e("$cls.onPause()", e.message)
		}
		super.onPause()
	}
}
