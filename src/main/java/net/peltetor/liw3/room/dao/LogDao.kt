/*
 * Keeps log entries in LOG_TABLE: they are inserted singly or in batches, read back all at once,
 * and cleared together.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.peltetor.liw3.room.entity.LogEntity

@Dao
interface LogDao {
    @Query("SELECT * FROM LOG_TABLE")
    fun syncSelect(): List<LogEntity>

    /**
     * IGNORE drops an entry whose primary key already exists instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun syncinsert(value: LogEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun syncinsert(value: List<LogEntity>)

    @Query("delete from LOG_TABLE")
    fun syncclear()


}
