/*
 * Loads the route list for a day and user into LiveData and keeps the selected route pointing at
 * the route with the same id in the new list, or else at the first route. syncrequestUpdateRoutes
 * queries on the calling thread. requestUpdateRoutes reads the day from the view model and queries
 * on viewModelScope with Dispatchers.IO, then reports back through onComplete. All writes use
 * postValue, so both paths may run off the main thread.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.room.dao.RouteDao
import net.peltetor.liw3.room.entity.RouteEntity

class ShowRoutesUiHandler(val activityViewModel: MainActivityViewModel) {
    private val routeDao: RouteDao = App.instance.appDatabase.routeDao()

    /**
     * Written only through postValue, so observers receive updates on the main thread even when
     * the writer runs on a background thread.
     */
    internal val _routes = MutableLiveData<List<RouteEntity>>()
    val routes: LiveData<List<RouteEntity>> get() = _routes
    internal val _selectedRoute = MutableLiveData<RouteEntity>()
    val selectedRoute: LiveData<RouteEntity> get() = _selectedRoute

    fun selectRoute(route: RouteEntity?) {
        _selectedRoute.postValue(route)
    }

    /**
     * A failing query is logged and swallowed, leaving the route list and the selection unchanged.
     */
    fun syncrequestUpdateRoutes(local_data: Long, userId: UUID) {
        try {
            val list = RepositoryDB.syncgetRouteListByDay(local_data, userId)
            Log.d("LAA","syncrequestUpdateRoutes() Загружено рейсов: " + list.size)
            _routes.postValue(list)

            // Reads the last value already delivered, so a selection still queued by postValue is
            // not seen here. For example, if route 7 is selected, a new list [3, 7] selects the
            // new instance of route 7. A list [3, 5] falls back to route 3, and an empty list
            // posts null.
            selectedRoute.value?.let { currentSelected ->
                val foundRoute = list.find { it.id == currentSelected.id }
                if (foundRoute != null) {
                    _selectedRoute.postValue(foundRoute)
                } else {
                    _selectedRoute.postValue(list.firstOrNull())
                }
            } ?: run {
                _selectedRoute.postValue(list.firstOrNull())
            }
        } catch (e: Exception) {
            Log.e("LAA", "requestUpdateRoutes() ${e.message}")
        }
    }

    fun requestUpdateRoutes(userId: UUID, onComplete: () -> Unit) {
        try {
            // When curDay has no value, nothing is launched and onComplete is never called.
            activityViewModel.curDay.value?.let { selectedDay ->
                activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    try {
                    // Загружаем список рейсов
                    val list = RepositoryDB.getRouteListByDay(selectedDay, userId)
                    _routes.postValue(list)

                    // Обновляем selectedRoute
                    selectedRoute.value?.let { currentSelected ->
                        val foundRoute = list.find { it.id == currentSelected.id }
                        if (foundRoute != null) {
                            _selectedRoute.postValue(foundRoute)
                        } else {
                            _selectedRoute.postValue(list.firstOrNull())
                        }
                    } ?: run {
                        _selectedRoute.postValue(list.firstOrNull())
                    }
                    // Runs on the IO thread, not the main thread, and is called on both the
                    // success path and the failure path.
                    onComplete()
                    } catch (e: Exception) {
                        Log.e("LAA", "requestUpdateRoutes() ${e.message}")
                        onComplete()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("LAA", "requestUpdateRoutes() ${e.message}")
            onComplete()
        }
    }
}
