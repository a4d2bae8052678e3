/*
 * Holds observable work and task entities for a screen and saves a work's fields to the database.
 * syncsaveWorksFiledByType first inserts every field as its own FieldEntity in one batch through
 * the field DAO, and then adds a search entry for each field of the listed kinds through the
 * search DAO. TaskViewModelFactory builds the model reflectively and hands it the activity's
 * MainActivityViewModel.
 */
package net.peltetor.liw3.ui.fragment.work

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import net.peltetor.liw3.App
import net.peltetor.liw3.fields.FieldComboBoxExtended
import net.peltetor.liw3.fields.FieldDouble
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldLink
import net.peltetor.liw3.fields.FieldList
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel

class WorkViewModelOld(private val mainActivityViewModel: MainActivityViewModel) : ViewModel() {

    /**
     * Both LiveData hold null until a value is set or posted.
     */
    var workEntity : MutableLiveData<WorkEntity> = MutableLiveData()
    var taskEntity: MutableLiveData<TaskEntity> = MutableLiveData()


    companion object {
        // Field rows are inserted before any search rows. An exception at any step is logged under
        // tag LAA and not rethrown, so callers get no signal of failure.
        fun syncsaveWorksFiledByType(work: WorkEntity) {
            try {
                val fieldSaveEntityList = mutableListOf<FieldEntity>()
                for(field in work.fieldList){
                    // Each field is wrapped in its own one-element list, so a work with three
                    // fields yields three FieldEntity rows in a single batch insert.
                    fieldSaveEntityList += FieldEntity(mutableListOf(field))
                }
                App.instance.appDatabase.fieldDao().syncInsertFieldList(fieldSaveEntityList)
                for(field in work.fieldList){
                    // Only the six listed field kinds get a search entry; any other kind passes
                    // through the when with no action.
                    when (field) {
                        is FieldInt, is FieldDouble, is FieldString, is FieldList,
                        is FieldComboBoxExtended,
                        is FieldLink-> {
                            App.instance.appDatabase.searchDao().syncInsertForSearch(field.toSearchBase())

                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("LAA", "syncsaveWorksFiledByType() " + e.message)
            }
        }
    }

    class TaskViewModelFactory(private val mainActivityViewModel: MainActivityViewModel) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // When WorkViewModelOld is requested, its public constructor taking
            // MainActivityViewModel is looked up and called with the stored instance.
            if (modelClass.isAssignableFrom(WorkViewModelOld::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return modelClass.getConstructor(MainActivityViewModel::class.java)
                    .newInstance(mainActivityViewModel)
            } else {
                // Any other requested class fails here instead of being returned as the wrong
                // type.
                throw IllegalArgumentException("Unable to construct ViewModel")
            }
        }
    }
}
