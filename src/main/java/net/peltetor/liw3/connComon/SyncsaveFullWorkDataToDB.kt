/*
 * Stores one work with all its fields. The fields are turned into FieldEntity rows for the field
 * table, then the work row is inserted, and the same fields go to the search store last. Any
 * exception stops the remaining steps and is only logged with the work idx.
 */
package net.peltetor.liw3.connComon

import android.util.Log

import net.peltetor.liw3.App
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.WorkEntity

suspend fun syncsaveFullWorkDataToDB(work: WorkEntity) = runCatching {
    val listToSaveToPublicDB: ArrayList<FieldEntity> = arrayListOf()
    val listToSaveToWorkDB: ArrayList<FieldBase> = arrayListOf()
    val fullFieldList: List<FieldBase> = work.fieldList

    listToSaveToPublicDB.addAll(FieldEntity.toFieldEntity(fullFieldList))
    listToSaveToWorkDB.addAll(fullFieldList)

    // runCatching rolls nothing back, so if a later step throws, the earlier inserts stay.
    App.instance.appDatabase.fieldDao().syncInsertFieldList(listToSaveToPublicDB)

    App.instance.appDatabase.workDao().syncInsertwork(work)

    RepositoryDB.syncsaveWorksFiledForSearch(listToSaveToWorkDB)

}.getOrElse { t ->
    Log.e("LAA", "syncsaveFullWorkDataToDB() ${work.idx} ${t.message}")
}
