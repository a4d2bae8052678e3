/*
 * Key-value option store in OPTION_TABLE, grouped by part. Single options are looked up by part
 * and id_option, and whole parts are read in idx order. Options can be removed singly, per part,
 * or all at once.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.peltetor.liw3.room.entity.OptionEntity

@Dao
interface OptionDao {
    /**
     * REPLACE overwrites an option with the same key and returns its rowid. The list form returns
     * one rowid per input, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOption(value: OptionEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOptionList(values: List<OptionEntity>):List<Long>

    /**
     * Returns null when no option has that part and key.
     */
    @Query("SELECT * FROM OPTION_TABLE WHERE part = :part AND id_option= :key")
    fun selectOption(part:String, key:String): OptionEntity?

    @Query("SELECT * FROM OPTION_TABLE WHERE part = :part ORDER BY idx ASC")
    fun selectOptionList(part:String): List<OptionEntity>

    @Query("delete from OPTION_TABLE")
    fun clearOptions()

    @Query("delete from OPTION_TABLE WHERE part = :part")
    fun deleteOptionsPart(part: String)

    @Query("delete from OPTION_TABLE WHERE part = :part AND id_option= :key")
    fun deleteOption(part:String, key:String)

}
