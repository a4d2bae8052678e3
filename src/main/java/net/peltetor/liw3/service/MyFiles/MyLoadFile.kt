/*
 * Downloads an attachment from its remote server into the current user's attach directory,
 * skipping the transfer when a file with that name is already there. loadFile checks the local
 * path on the caller's thread and then starts an IO coroutine that calls download. download picks
 * an FTP, WebDAV or FTPS client from the entity's connection protocol. On success the row's status
 * is set to NONE and the callback gets the entity; on failure it gets null.
 */
package net.peltetor.liw3.service.MyFiles

import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.FileProtocol
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.ui.activity.MyGlobal

class MyLoadFile {
    /**
     * The callback can run in two places. If the file already exists, it runs at once on the
     * caller's thread. Otherwise it runs later on a Dispatchers.IO thread, so callers must not
     * assume the main thread.
     */
    fun loadFile(file: FileEntity, onComplete: (FileEntity?) -> Unit){
        try {
            Log.d("LAA","MyLoadFile.loadFile() Загрузка файла "+file.fileName())
            // The local target is the user's attachDir plus the entity's fileName(). The existence
            // check and the download both use this same path.
            var path=MyGlobal.UserEntity_get().attachDir+"/"+file.fileName()

            val exists = File(path).exists()
            // Any existing file at the path counts as loaded, whatever its size or content, and
            // the database status is left unchanged.
            if (exists)
            {
                Log.d("LAA","MyLoadFile.loadFile() файл уже есть на диске  "+file.fileName())
                onComplete(file)
                return
            }
            // A new scope is created on every call, and loadFile returns before the download
            // finishes.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    Log.d("LAA","MyLoadFile.loadFile() клрутина стартовала")
                    // tmStyle is true only when the app's compilationProtocolFormat is TM1_9. It
                    // is passed on to whichever client download builds.
                    val res=download(path,file,  App.instance.compilationProtocolFormat== DataSource.TM1_9)
                    if (res){
                        Log.d("LAA","MyLoadFile.loadFile() Fila loaded OK")
                        // The status reset runs before the callback, so the row is already NONE
                        // when onComplete sees the entity.
                        App.instance.appDatabase.fileDao().syncChangeStatus(MyFileStatus.NONE,file.id)
                        onComplete(file)
                    }else{
                        Log.e("LAA","MyLoadFile.loadFile() Error in download()")
                        onComplete(null)
                    }
                } catch (e: Throwable) {
                    Log.e("LAA","Thread() "+e.message)
                }
                Log.d("LAA","MyLoadFile.loadFile() клрутина остановилась")
            }
        } catch (e: Throwable) {
            Log.e("LAA","onStartCommand() "+e.message)
        }
    }

    /**
     * Returns false for an unrecognised protocol or for any Throwable raised while building or
     * using a client. Otherwise it returns the client's own result.
     */
    private fun download(pathname: String, data: FileEntity,tmStyle: Boolean = false): Boolean {
        try {
            Log.d("LAA","download() Start "+data.connection.protocol+ "  "+data.fileName())
            when(data.connection.protocol){
                FileProtocol.FTP ->{
                    val ftp= MyFtp(data.connection.host,data.connection.port,
                        data.connection.login,data.connection.password,data.connection.serverDir,
                        data.connection.activeMode, tmStyle, false)
                    // Only the FTP client is given an explicit "UTF-8" argument; the WebDAV and
                    // FTPS clients are called with the path alone.
                    val res=ftp.downloadFile(pathname,"UTF-8")
                    return  res
                }
                FileProtocol.WEBDAV ->{
                    val cloud= MyWebDav(data.connection.host,data.connection.port,
                        data.connection.login,data.connection.password,data.connection.serverDir, tmStyle, false)
                    val res=cloud.downloadFile(pathname)
                    return  res
                }
                FileProtocol.FTPS ->{
                    Log.d("LAA","download() FTPS 1")
                    val cloud= MyFtps(data.connection.host,data.connection.port,
                        data.connection.login,data.connection.password,data.connection.serverDir, tmStyle, false)
                    Log.d("LAA","download() FTPS 2")
                    val res=cloud.downloadFile(pathname)
                    Log.d("LAA","download() FTPS 3")
                    return  res
                }
                else ->{
                    Log.e("LAA","download() Неизвестный протокол")
                    return false
                }
            }

        } catch (e: Throwable) {
            Log.e("LAA","dowload() "+e.message)
            return false
        }
    }

}
