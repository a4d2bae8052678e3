/*
 * Maintains SEARCH_TABLE, a search index tied to tasks and works. Entries are written with
 * REPLACE. Searches by date and substring run through SQL strings kept on SearchEntity. Entries
 * are removed per task, or when their work or task row no longer exists.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import net.peltetor.liw3.entity.SearchEntity
import net.peltetor.liw3.room.entity.SearchExtendedEntity

@androidx.room.Dao
interface SearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertForSearch(list: SearchEntity)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertForSearchList(list: List<SearchEntity>)

    /**
     * Both search queries return SearchExtendedEntity rows rather than the stored SearchEntity.
     */
    @Query(SearchEntity.sync_selectDataForSearch)
    fun syncGetDataForSearch(currentDate: Long, substr:String):List<SearchExtendedEntity>

    @Query(SearchEntity.sync_selectDataForSearchByTask)
    fun syncGetDataForSearchByTask(currentDate: Long, substr:String, task_guid: UUID):List<SearchExtendedEntity>

    @Query("DELETE FROM SEARCH_TABLE WHERE guid_task IN (:guid_task)")
    fun syncdeleteByTaskGuid(guid_task: UUID):Int

    /**
     * A row is removed if either its work or its task is missing, so both parents must exist for
     * an entry to stay.
     */
    @Query("DELETE FROM SEARCH_TABLE WHERE guid_work NOT IN (SELECT guid FROM WORK_TABLE)  OR guid_task NOT IN (SELECT guid FROM TASK_TABLE)")
    fun syncClearLost()

    @Query("SELECT * FROM SEARCH_TABLE")
    fun syncselectAll():List<SearchEntity>

}
