/*
 * A task's coordinate, title and time window in Serializable form.
 */
package net.peltetor.liw3.map.entity

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

class TaskMapPoint(
    val taskGuid: String,
    val point: LatLng,
    val title: String,
    val timeWindow: String
):Serializable
