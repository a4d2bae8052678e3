/*
 * Exposes fileEntity1 as a read-only LiveData over a private mutable list of FileEntity, so only
 * this view model can change what observers see.
 */
package net.peltetor.liw3.ui.fragment.file

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.peltetor.liw3.room.entity.FileEntity

class FileViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val _fileEntity = MutableLiveData<List<FileEntity>>()

    val fileEntity1: LiveData<List<FileEntity>>
        get() = _fileEntity




}
