/*
 * Holds map state for observers: the list of markers and a single task marker.
 */
package net.peltetor.liw3.map

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import net.peltetor.liw3.map.entity.MarkerData

class MapViewModel(application: Application) : AndroidViewModel(application) {

    val markers: MutableLiveData<List<MarkerData>> = MutableLiveData<List<MarkerData>>()
    val taskMarker = MutableLiveData<MarkerData>()

    init {
        // postValue applies the value later on the main thread, so markers.value stays null until
        // that runs.
        markers.postValue(emptyList())
    }

}
