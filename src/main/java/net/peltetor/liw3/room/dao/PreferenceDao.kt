/*
 * Reads every stored preference row, and saves a single row with REPLACE so any row with the same
 * primary key is overwritten.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.peltetor.liw3.room.entity.PreferenceData

@Dao
interface PreferenceDao {
    @Query("SELECT * FROM PREFERENCE_TABLE")
    fun syncSelectUserPref():List<PreferenceData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertPref(preferenceData: PreferenceData)
}
