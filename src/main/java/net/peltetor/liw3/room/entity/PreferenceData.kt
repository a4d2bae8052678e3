/*
 * Room entity for the data_spec table holding versioned, typed string data.
 */
package net.peltetor.liw3.room.entity

import androidx.room.Entity

@Entity(tableName = "data_spec")
class PreferenceData {
    var version: Double = 0.0

    var type: String = ""

    var data: String = ""
}
