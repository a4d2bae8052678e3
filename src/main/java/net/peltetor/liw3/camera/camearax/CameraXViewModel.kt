/*
 * Lists the device's images from MediaStore into LiveData for a gallery, and turns either a
 * captured Bitmap or a picked gallery file into a downscaled JPEG in a storage directory. The
 * saved file is named after a photo GUID. Its info is sent as a local broadcast, and then onClose
 * is raised. init must run first with a non-null directory and a GUID other than the default;
 * until then both save entry points log and return. Work runs in viewModelScope on IO, and
 * LiveData and the broadcast are updated on Main.
 */
package net.peltetor.liw3.camera.camearax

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
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Date
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.camera.entity.ImageOrigin
import net.peltetor.liw3.camera.entity.MediaModel
import net.peltetor.liw3.camera.ui.CameraDef
import net.peltetor.liw3.camera.util.CalendarHelper
import net.peltetor.liw3.camera.util.CameraFileInfo
import net.peltetor.liw3.camera.util.PathUtils
import net.peltetor.liw3.connComon.MLog

class CameraXViewModel(application: Application) : AndroidViewModel(application) {
    val cls = "CameraViewModel"
    private val _galleryImageList = MutableLiveData<List<MediaModel>>()
    val galleryImageList: LiveData<List<MediaModel>> = _galleryImageList
    /**
     * Starts false; sendResult sets it to true once the result broadcast has been sent.
     */
    val onClose: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Cap for the longer side in pixels, e.g. a 4000x3000 image is scaled by 0.32 to 1280x960.
     */
    private val maxImageSize = 1280

    private var storageDir: String? = null
    /**
     * The zero UUID is the value before init; onPictureTaken and onMediaClick refuse to save while
     * it remains.
     */
    private var photoGuid: UUID = UUID(0L, 0L)

    /**
     * Only stores the values; the context parameter is not used here.
     */
    fun init(context: Context, storageDir: String?, photoGuid: UUID) {
        this.storageDir = storageDir
        this.photoGuid = photoGuid
    }

    fun showGallery(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The selection restricts rows to images, ordered newest modified first.
                val cursor: Cursor? = activity.contentResolver.query(
                    CameraDef.IMAGE_VIDEO_URI,
                    CameraDef.IMAGE_VIDEO_PROJECTION,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                )
                // A null cursor leaves the gallery list unchanged; any exception from the query is
                // only logged.
                if (cursor != null) {
                    getImagesFromCursor(activity, cursor)
                    cursor.close()
                }
            } catch (e: Exception) {
                MLog.e("$cls.showGallery()", e.message)
            }
        }
    }

    fun onPictureTaken(bmp: Bitmap) {
        // Guards against saving before init has supplied a directory and a GUID.
        if (storageDir == null || photoGuid == UUID(0L, 0L)) {
            MLog.e("$cls.onPictureTaken()", "storageDir==null || photoGuid==EMPTY_GUID")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The callback runs only when the file was fully written, and it starts a separate
                // coroutine to broadcast the result.
                createImageFile(bmp, storageDir!!, photoGuid) { path, uuid, fileExt, size ->
                    viewModelScope.launch(Dispatchers.IO) {
                        val data = CameraFileInfo().apply {
                            this.path = path
                            this.uuid = uuid
                            this.fileExt = fileExt
                            this.origin = ImageOrigin.CAMERA
                            this.size = size
                        }
                        sendResult(data)
                    }
                }
            } catch (e: Exception) {
                MLog.e("$cls.onPictureTaken()", e.message)
            }
        }
    }

    fun onMediaClick(context: Context, media: MediaModel) {
        // Besides init, a URI on the clicked item is required; the header rows built by
        // getImagesFromCursor have none.
        if (media.mMediaUri == null || storageDir == null || photoGuid == UUID(0L, 0L)) {
            MLog.e("$cls.onMediaClick()", "storageDir==null || photoGuid==EMPTY_GUID")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A path that cannot be resolved ends the click silently, with no result and no
                // close.
                val filePath = PathUtils.getFilePathFromUri(context, media.mMediaUri!!)
                if (filePath != null) {
                    val file = File(filePath)
                    // The whole file is read into memory and decoded again, so even small pictures
                    // are re-encoded as JPEG.
                    val data = file.readBytes()
                    createImageFile(data, storageDir!!, photoGuid) { path, uuid, fileExt, size ->
                        viewModelScope.launch {
                            val data = CameraFileInfo().apply {
                                this.path = path
                                this.uuid = uuid
                                this.fileExt = fileExt
                                this.origin = ImageOrigin.CAMERA
                                this.size = size
                            }
                            sendResult(data)
                        }
                    }
                }

            } catch (e: Exception) {
                MLog.e("$cls.onMediaClick()", e.message)
            }
        }
    }

    private suspend fun createImageFile(
        bmp: Bitmap,
        storageDir: String,
        photoGuid: UUID,
        resultCallback: (String, String, String, Long) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            try {
                //Получаем имя файла
                var fileName = photoGuid.toString()
                //Если на диске нет каталога хранения, создае его
                if (!File(storageDir).exists()) {
                    Log.d("FILE", "Создаем каталог: $storageDir")
                    File(storageDir).mkdirs()
                }
                //Создаем файл
                val image = File("$storageDir/$fileName.jpg")
                Log.d("FILE", "Создаем файл: ${image.absoluteFile}")
                // create an actual jpg file in the directory
                image.createNewFile()
                //масштабируем изображение
                val max = max(bmp.width, bmp.height)
                var resized = bmp
                // Images whose longer side is at or under maxImageSize are kept unscaled.
                // Otherwise both sides shrink by the same ratio, truncated to Int, e.g. 3000x4000
                // becomes 960x1280.
                if (maxImageSize > 0 && max > 0 && max > maxImageSize) {
                    val ratio: Double = maxImageSize / max.toDouble()
                    val width: Int = (bmp.width * ratio).toInt()
                    val height: Int = (bmp.height * ratio).toInt()
                    resized = Bitmap.createScaledBitmap(bmp, width, height, true)
                }
                //Сохраняем изображение
                writeImageToFile(image, resized)
                Log.d("FILE", "записали файл: ${resized.byteCount}")
                //Сообщаем о результате
                resultCallback(image.absolutePath, fileName, "jpg", image.length())

            } catch (e: Exception) {
                MLog.e("$cls.createImageFile()", e.message)
            }
        }
    }

    private suspend fun createImageFile(
        data: ByteArray,
        storageDir: String,
        photoGuid: UUID,
        resultCallback: (String, String, String, Long) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            try {
                //Получаем имя файла
                var fileName = photoGuid.toString()
                //Если на диске нет каталога хранения, создае его
                if (!File(storageDir).exists()) {
                    Log.d("FILE", "Создаем каталог: $storageDir")
                    File(storageDir).mkdirs()
                }
                //Создаем файл
                val image = File("$storageDir/$fileName.jpg")
                Log.d("FILE", "Создаем файл: ${image.absoluteFile}")
                // create an actual jpg file in the directory
                image.createNewFile()
                Log.d("FILE", "Размер данных: ${data.count()}")
                //делаем Bitmap
                var bmp: Bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                //масштабируем изображение
                val max = max(bmp.width, bmp.height)
                var resized = bmp
                if (maxImageSize > 0 && max > 0 && max > maxImageSize) {
                    val ratio: Double = maxImageSize / max.toDouble()
                    val width: Int = (bmp.width * ratio).toInt()
                    val height: Int = (bmp.height * ratio).toInt()
                    resized = Bitmap.createScaledBitmap(bmp, width, height, true)
                }
                //Сохраняем изображение
                writeImageToFile(image, resized)
                Log.d("FILE", "записали файл: ${resized.byteCount}")
                //Сообщаем о результате
                resultCallback(image.absolutePath, fileName, "jpg", image.length())

            } catch (e: Exception) {
                MLog.e("$cls.createImageFile()", e.message)
            }
        }
    }

    private suspend fun writeImageToFile(file: File, bmp: Bitmap) {
        // JPEG encoding runs on Default, and only the file write switches to IO.
        withContext(Dispatchers.Default) {
            try {
                val bytes = ByteArrayOutputStream()
                var quality = 100
                Log.d("FILE", "Сомпрессия: $quality")
                // check throws IllegalStateException when compress reports failure, and the catch
                // below handles it like any other error.
                check(bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes)) { "JPEG compression failed" }
                var imageData = bytes.toByteArray()

                withContext(Dispatchers.IO) {
                    FileOutputStream(file).use { fo ->
                        fo.write(imageData)
                        fo.flush()
                    }
                }

            } catch (e: Exception) {
                MLog.e("$cls.writeImageToFile()", e.message)
                // Rethrows so that the calling createImageFile skips its result callback.
                throw e
            }
        }
    }


    /**
     * Builds one flat list in which a header entry precedes each run of rows. A header has a null
     * URI and the formatted date as its text.
     */
    private suspend fun getImagesFromCursor(activity: Activity, cursor: Cursor) {
        withContext(Dispatchers.IO) {
            try {
                val tmpList = mutableListOf<MediaModel>()
                val columnIndexID = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val columnDateAdded = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val columnMediaType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                // A new header is added whenever the formatted added-date differs from the
                // previous row. Rows come in modified-date order, so the same date can get a
                // second header if its rows are not adjacent.
                var oldDate = ""
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(columnIndexID)
                    val uri = ContentUris.withAppendedId(CameraDef.IMAGE_VIDEO_URI, id)
                    val mediaType = cursor.getInt(columnMediaType)
                    val dateAdded = cursor.getLong(columnDateAdded)
                    // DATE_ADDED is read as seconds and multiplied by 1000 for the millisecond
                    // Date constructor.
                    val mediaDate = CalendarHelper.getMediaDate(activity, Date(dateAdded * 1000))
                    if (oldDate != mediaDate) {
                        tmpList.add(MediaModel(null, mediaType, mediaDate, false))
                        oldDate = mediaDate
                    }
                    val media = MediaModel(uri, mediaType, "", false)
                    tmpList.add(media)
                }
                // setValue must be called on the main thread, so the finished list is published
                // from Main in one assignment.
                withContext(Dispatchers.Main) {
                    _galleryImageList.value = tmpList
                }
            } catch (e: Exception) {
                MLog.e("$cls.getImagesFromCursor()", e.message)
            }
        }
    }

    private suspend fun sendResult(data: CameraFileInfo) {
        withContext(Dispatchers.Main) {
            try {
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // in this app for "camera_result_event" get it.
                LocalBroadcastManager.getInstance(getApplication<Application>().applicationContext)
                    .sendBroadcast(Intent("camera_result_event").apply {
                        // The cast selects the Serializable overload of putExtra; receivers read
                        // the result under this key.
                        putExtra("camera_result_data_key", data as Serializable)
                    })
                // Raised only after sendBroadcast returns without throwing.
                onClose.postValue(true)
            } catch (e: Exception) {
                MLog.e("$cls.sendResult()", e.message)
            }
        }
    }

}
