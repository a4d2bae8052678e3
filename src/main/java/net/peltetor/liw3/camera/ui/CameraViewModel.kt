/*
 * Keeps the state behind a camera screen. It lists the device's images for a gallery picker and
 * saves either a camera shot or a picked image as a downscaled JPEG in a set directory. init must
 * run first; until it has set storageDir and replaced photoGuid's initial value, both save paths
 * log an error and return. Bytes go through createImageFile, which decodes and scales them and
 * hands the bitmap to writeImageToFile for writing. A callback then builds a CameraFileInfo that
 * sendResult broadcasts locally before posting onClose. showGallery queries MediaStore on an IO
 * coroutine, and getImagesFromCursor publishes the list on the main thread.
 */
package net.peltetor.liw3.camera.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.otaliastudios.cameraview.PictureResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.camera.entity.ImageOrigin
import net.peltetor.liw3.camera.entity.MediaModel
import net.peltetor.liw3.camera.util.CalendarHelper
import net.peltetor.liw3.camera.util.CameraFileInfo
import net.peltetor.liw3.camera.util.PathUtils
import net.peltetor.liw3.connComon.MLog

@SuppressLint("LogNotTimber")
class CameraViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Prefix for the MLog tag in every method's error log.
     */
    val cls: String = "CameraViewModel"

    private val _galleryImageList = MutableLiveData<List<MediaModel>>()
    val galleryImageList: LiveData<List<MediaModel>>
        get() = _galleryImageList

    /**
     * Starts false and is posted true by sendResult only after a result broadcast, so a failed
     * save leaves it unchanged.
     */
    val onClose = MutableLiveData<Boolean>(false)

    private var storageDir: String? = null
    /**
     * Limit in pixels for the longer image side in createImageFile; a value of zero or less turns
     * scaling off.
     */
    private val maxImageSize = 1000
    /**
     * Holds this initial value until init replaces it, and names the saved file, so every save
     * after one init writes to the same file name.
     */
    private var photoGuid: UUID = UUID(0L, 0L)

    /**
     * Must be called before onPictureTaken or onMediaClick, which check both values set here.
     */
    fun init(context: Context, storageDir: String?, photoGuid: UUID) {
        this.storageDir = storageDir
        this.photoGuid = photoGuid
    }

    fun showGallery(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Selects images only, newest modified first; a null cursor ends the coroutine and
                // leaves galleryImageList as it was.
                val cursor = activity.contentResolver.query(CameraDef.IMAGE_VIDEO_URI, CameraDef.IMAGE_VIDEO_PROJECTION, "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}", null, "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC") ?: return@launch
                getImagesFromCursor(activity, cursor)
                cursor.close()
            }
            catch (e: Exception) {
                MLog.e("$cls.showGallery()", e.message)
            }
        }
    }

    fun onPictureTaken(result: PictureResult) {
        // Rejects the shot when init has not supplied a directory and a guid, so no file is
        // written and nothing is broadcast.
        if(storageDir==null || photoGuid==UUID(0L, 0L)) {
            MLog.e("$cls.onPictureTaken()", "storageDir==null || photoGuid==EMPTY_GUID")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data: ByteArray = result.data

                // The callback runs only when createImageFile succeeds; on failure it logs inside
                // createImageFile and no result is sent.
                createImageFile(data, storageDir!!, photoGuid) { filePath, fileGuid, fileExt, fileSize ->
                    viewModelScope.launch(Dispatchers.IO) {
                        val cameraFileInfo = CameraFileInfo().apply {
                            path = filePath
                            uuid = fileGuid
                            this.fileExt = fileExt
                            origin = ImageOrigin.CAMERA
                            size = fileSize
                        }

                        sendResult(cameraFileInfo)
                    }
                }
            }
            catch (e: Exception) {
                MLog.e("$cls.onPictureTaken()", e.message)
            }
        }
    }

    fun onMediaClick(context: Context, media: MediaModel) {
        // A gallery header row has a null Uri, so clicking one is rejected here along with the
        // missing-init case.
        if(media.mMediaUri==null || storageDir==null || photoGuid==UUID(0L, 0L)) {
            MLog.e("$cls.onMediaClick()", "storageDir==null || photoGuid==EMPTY_GUID")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the content Uri can't be resolved to a path, the coroutine ends without
                // saving or sending anything.
                val filePath = PathUtils.getFilePathFromUri(context, media.mMediaUri!!) ?: return@launch
                val file = File(filePath)
                val data: ByteArray = file.readBytes()

                // The picked file is re-decoded and re-encoded, so it is stored as a JPEG and
                // scaled exactly like a camera shot.
                createImageFile(data, storageDir!!, photoGuid) { fPath, fileGuid, fileExt, size ->
                    viewModelScope.launch {
                        val cameraFileInfo = CameraFileInfo().apply {
                            path = fPath
                            uuid = fileGuid
                            this.fileExt = fileExt
                            origin = ImageOrigin.CAMERA
                            this.size = size
                        }

                        sendResult(cameraFileInfo)
                    }
                }
            }
            catch (e: Exception) {
                MLog.e("$cls.onMediaClick()", e.message)
            }
        }
    }

    /**
     * Writes data as "<storageDir>/<photoGuid>.jpg", creating the directory if needed. Any
     * exception, including one rethrown by writeImageToFile, is caught and logged here, and the
     * callback is then skipped. On success the callback gets the absolute path, the guid string,
     * "jpg" and the file's size on disk.
     */
    private suspend fun createImageFile(data: ByteArray, storageDir: String, photoGuid: UUID, resultCallback: (filePath: String, fileGuid: String, fileExt: String, size: Long) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val imgGuid = photoGuid.toString()
                val storageDirFile = File(storageDir)

                if (storageDirFile.exists() == false) {
                    Log.d("FILE", "Создаем каталог: $storageDir")
                    storageDirFile.mkdirs()
                }

                val imageFile = File("$storageDir/$imgGuid.jpg")

                Log.d("FILE", "Создаем файл: ${imageFile.absoluteFile}")
                // createNewFile leaves an existing file in place; writeImageToFile's
                // FileOutputStream then overwrites its contents.
                imageFile.createNewFile()
                Log.d("FILE", "Размер данных: ${data.size}")

                // Data that can't be decoded gives no bitmap, the width read below throws, and the
                // catch block ends the save.
                var bmp = BitmapFactory.decodeByteArray(data, 0, data.size)
                val imageMax = bmp.width.coerceAtLeast(bmp.height)

                // Scales by the ratio of the limit to the longer side, keeping the aspect: a
                // 4000x3000 image gets ratio 0.25 and becomes 1000x750; a 800x600 image is left as
                // is.
                if (maxImageSize > 0 && imageMax > 0 && imageMax > maxImageSize) {
                    val aspectRatio = maxImageSize.toDouble() / imageMax

                    bmp = Bitmap.createScaledBitmap(
                        bmp,
                        (bmp.width*aspectRatio).toInt(),
                        (bmp.height*aspectRatio).toInt(),
                        true
                    )
                }

                writeImageToFile(imageFile, bmp)
                val fileExt = "jpg"
                Log.d("FILE", "записали файл: ${bmp.byteCount}")
                // The size passed back is the written file's length, not bmp.byteCount, which
                // counts uncompressed pixel memory.
                resultCallback(imageFile.absolutePath, imgGuid, fileExt, imageFile.length())
            }
            catch (e: Exception) {
                MLog.e("$cls.createImageFile()", e.message)
            }
        }
    }

    /**
     * Encodes on the Default dispatcher and switches to IO only for the disk write. Rethrowing
     * makes createImageFile skip its callback when encoding or writing fails.
     */
    private suspend fun writeImageToFile(file: File, bmp: Bitmap): Any =
        withContext(Dispatchers.Default) {
            try {
                val baos = ByteArrayOutputStream()
                // Maximum JPEG quality, so the only size reduction comes from the scaling in
                // createImageFile.
                val compressQuality = 100
                Log.d("FILE", "Компрессия: $compressQuality")

                bmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos) //Compressed quality 0 - 100
                val bitmapData = baos.toByteArray()

                //write the bytes in file
                withContext(Dispatchers.IO) {
                    FileOutputStream(file).use { fos ->
                        fos.write(bitmapData)
                        fos.flush()
                        fos.close()
                        fos
                    }
                }
            }
            catch (e: Exception) {
                MLog.e("$cls.writeImageToFile()", e.message)
                throw e
            }
        }

    private suspend fun getImagesFromCursor(activity: Activity, cursor: Cursor) {
        withContext(Dispatchers.IO) {
            try {
                // Mixes date header entries, which have a null Uri and a date label, with image
                // entries, which have a Uri and an empty label.
                val new_gallery_image_list: MutableList<MediaModel> = ArrayList()
                val mMediaIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                // DATE_ADDED, not the DATE_MODIFIED used for sorting, supplies the date labels.
                val mDateTakenIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val mTypeIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)

                var lastDate = ""
                //get all selected images from phone and add them to media list
                while (cursor.moveToNext()) {
                    val path = cursor.getLong(mMediaIdx)
                    val mediaUri = ContentUris.withAppendedId(CameraDef.IMAGE_VIDEO_URI, path)
                    val mediaType: Int = cursor.getInt(mTypeIdx)
                    val dateTaken: Long = cursor.getLong(mDateTakenIdx)
                    // MediaStore stores the date in seconds; Date expects milliseconds, hence the
                    // factor of 1000.
                    val mediaDate = CalendarHelper.getMediaDate(activity, Date(dateTaken * 1000))

                    // Rows arrive in sort order, so a header is added whenever the label differs
                    // from the previous row's. Rows sharing a date then sit under one header,
                    // while a date that returns later gets another.
                    if(lastDate!=mediaDate) {
                        lastDate = mediaDate
                        new_gallery_image_list.add(MediaModel(null, mediaType, lastDate, false))
                    }

                    new_gallery_image_list.add(MediaModel(mediaUri, mediaType, "", false))
                }

                // Assigning LiveData.value must happen on the main thread, hence the switch;
                // observers get the whole list at once.
                withContext(Dispatchers.Main) {
                    _galleryImageList.value = new_gallery_image_list
                }
            }
            catch (e: Exception) {
                MLog.e("$cls.getImagesFromCursor()", e.message)
            }
        }
    }

    /**
     * Delivers the file info as an extra under "camera_result_data_key" in a local
     * "camera_result_event" broadcast. Only receivers registered with LocalBroadcastManager in
     * this process get it. onClose is set afterwards, so the broadcast is sent before the close
     * signal.
     */
    private suspend fun sendResult(data: CameraFileInfo) {
        withContext(Dispatchers.Main) {
            try {
                // передаем data в ресивер
                LocalBroadcastManager
                    .getInstance(getApplication<Application>().applicationContext)
                    .sendBroadcast(
                        Intent("camera_result_event").apply {
                            putExtra("camera_result_data_key", data)
                        }
                    )

                onClose.postValue(true)
            }
            catch (e: Exception) {
                MLog.e("$cls.sendResult()", e.message)
            }
        }
    }
}
