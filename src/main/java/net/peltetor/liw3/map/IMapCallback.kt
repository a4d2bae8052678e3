/*
 * Callback for map actions on a task, identified by its GUID: opening the task, or navigating to a
 * given position.
 */
package net.peltetor.liw3.map

import com.google.android.gms.maps.model.LatLng

interface IMapCallback {
    fun onTaskRequest(taskGuid: String)
    fun onNavigationRequest(taskGuid: String, position: LatLng)
}
