/*
 * Uploads locally stored attachments whose database status is FOR_SEND, then reports them to the
 * server in one of two formats. FileProcessLIW uploads each file, marks it SENDED, notifies the
 * owning DataService and batches media records into one "save" request. Once RequestLIW accepts
 * that request, those rows are reset to NONE. FileProcessTIM uploads the same way, then turns
 * every task-linked SENDED row into an Attachment and sends them in packs, resetting acknowledged
 * rows to NONE. Both methods share send, which chooses the transfer client from each file's
 * connection protocol.
 */
package net.peltetor.liw3.service.MyFiles

import android.util.Log
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.FileProtocol
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connLiw.entity.convert.FileConvertLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.TEAMPack
import net.peltetor.liw3.connTim.entity.attachment.Attachment
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.service.dataservice.DataService
import net.peltetor.liw3.service.dataservice.DataServiceTIM
import net.peltetor.liw3.service.dataservice.UtilsPack

class MySendFile(val owner: DataService) {

    var mWork= AtomicBoolean(false)

    /**
     * Runs synchronously, with blocking DAO calls and network I/O, so it must be called off the
     * main thread. Every Throwable is caught and logged.
     */
    fun FileProcessLIW(sessId: UUID, userEntity: UserEntity) {
        try {
            // Collects ids of FOR_SEND rows whose local file is missing. These rows are deleted in
            // one batch after the loop rather than during iteration.
            var done_list: MutableList<UUID> = mutableListOf<UUID>()
            val req: MResDto = MResDto()
            req._com = "save"
            val list = App.instance.appDatabase.fileDao().syncselect(MyFileStatus.FOR_SEND)
            if (list.isEmpty()) {
                return
            }
            Log.d("LAA", "Файлов всего = " + list.size)

            for (f in list) {
                // The on-disk name is the row id plus its extension, for example "<id>.pdf" for a
                // row whose fileExt is "pdf".
                val file_name = f.id.toString() + "." + f.fileExt
                val path =
                    userEntity.attachDir + "/" + file_name
                val exists = File(path).exists()
                if (!exists) {
                    Log.e("LAA", "FileProcessLIW() файла для отправки нет на диске  $file_name")
                    done_list.add(f.id)
                    continue
                }
                Log.d("LAA", "MyFileProcessLIW() отправляем файл  $file_name")
                val res: Boolean =
                    send(path, f, App.instance.compilationProtocolFormat === DataSource.TM1_9)
                if (res) {
                    Log.d("LAA", "MyFileProcess() Файл отправили $file_name")
                    App.instance.appDatabase.fileDao()
                        .syncChangeStatus(MyFileStatus.SENDED, f.id)
                    Log.d("LAA", "MyFileProcessLIW() В базе пометили статусом SENDED")
                    // The owner is notified per file as soon as the upload succeeds, before the
                    // batched server request is sent.
                    owner.sendFileSended(f)
                    Log.d("LAA", "MyFileProcessLIW() оповестили владельца")

                    val m: MResDto.MMedia = FileConvertLIW.fromFileEntityToLIW(f)
                    // Each media entry is tagged with op "1" before it joins the "save" request.
                    m.op = "1"
                    req.addFile(m)
                } else {
                    MLog.e("LAA", "MyFileProcessLIW() Добавили файлу ошибку 1")
                    // A failed upload increments the row's error count, and then syncDelBadFile
                    // runs. Which rows it removes is decided by the DAO; here only its returned
                    // count is logged.
                    App.instance.appDatabase.fileDao().syncAddError(f.id)
                    val syncDelBadFile: Int =
                        App.instance.appDatabase.fileDao().syncDelBadFile()
                    MLog.e("LAA", "MyFileProcessLIW() Удалили $syncDelBadFile файлов")
                }
            }
            App.instance.appDatabase.fileDao().syncDeleteList(done_list)
            // req is empty when no upload succeeded in this pass, so no server request is made.
            if (req.isEmpty()) {
                return
            }
            // Rows are reset to NONE only when the request succeeds. Otherwise they keep SENDED
            // status, and since this method selects only FOR_SEND rows, it does not report them
            // again.
            val res: Boolean = RequestLIW.instance.send(sessId.toString(), req)
            if (res && req._files != null && req._files.size > 0) {
                val fi = App.instance.appDatabase.fileDao()
                for (tm in req._files) {
                    fi.syncChangeStatus(MyFileStatus.NONE, UUID.fromString(tm.id))
                }
            }
        } catch (e: Throwable) {
            Log.e("LAA", "MyFileProcessLIW() " + e.message)
        }
    }

    /**
     * Proceeds when there are FOR_SEND rows or SENDED rows. SENDED rows left over from an earlier
     * pass are therefore reported again even when nothing new needs uploading.
     */
    fun FileProcessTIM(sessId: UUID, userEntity: UserEntity) {
        try {
            val list = App.instance.appDatabase.fileDao().syncselect(MyFileStatus.FOR_SEND)
            if (list.isEmpty() && App.instance.appDatabase.fileDao().syncselect(MyFileStatus.SENDED).isEmpty()) {
                return
            }
            Log.d("LAA", "Файлов всего = " + list.size)

            //отправляем на файловый сервер
            for (f in list) {
                if (f.status == MyFileStatus.FOR_SEND) {
                    val file_name = f.id.toString() + "." + f.fileExt
                    val path =
                        userEntity.attachDir + "/" + file_name
                    val exists = File(path).exists()
                    // Unlike the LIW path, a missing local file leaves its row in the table
                    // untouched.
                    if (!exists) {
                        Log.e("LAA", "FileProcessTIM() файла для отправки нет на диске  $file_name")
                        continue
                    }
                    Log.d("LAA", "MyFileProcessTIM() отправляем файл  $file_name")
                    val res: Boolean =
                        send(path, f, App.instance.compilationProtocolFormat === DataSource.TM1_9)
                    if (res) {
                        Log.d("LAA", "MyFileProcessTIM() Файл отправили $file_name")
                        App.instance.appDatabase.fileDao()
                            .syncChangeStatus(MyFileStatus.SENDED, f.id)
                        Log.d("LAA", "MyFileProcess() В базе пометили статусом SENDED")
                        owner.sendFileSended(f)
                        Log.d("LAA", "MyFileProcessTIM() оповестили владельца")
                    } else {
                        Log.d("LAA", "MyFileProcessTIM() Добавили файлу ошибку 2")
                        // A failed upload only increments the error count here; syncDelBadFile is
                        // not called in this path.
                        App.instance.appDatabase.fileDao().syncAddError(f.id)
                    }
                }
            }


            //отправляем запись в таблицу
            val listFile: List<FileEntity> =
                App.instance.appDatabase.fileDao().syncselect(MyFileStatus.SENDED)
            val attList = ArrayList<Attachment>()
            for (f in listFile) {
                // Only rows linked to a task are converted; other SENDED rows keep that status.
                if (f.linkObjType == ELinkType.TO_TASK.code) {
                    val a = FactoryTIM.getInstance().attachToTIM(f)
                    attList.add(a)
                }
            }
            if (!attList.isEmpty()) {
                Log.d(
                    "LAA",
                    "MyFileProcessTIM() Отправляем структуры SENDED  " + attList.size
                )
                val up = UtilsPack<Attachment>()
                // toParts is called with a size argument of 100. Each resulting part gets its own
                // TEAMPack and its own MysendTMPack call, so one failed part does not stop the
                // others.
                val parts = up.toParts(attList, 100)
                for (part in parts) {
                    val pack = TEAMPack()
                    pack.addAttachesToPack(part)
                    val err = DataServiceTIM.MysendTMPack(sessId, pack)
                    // A true result from MysendTMPack is what triggers the reset to NONE, whatever
                    // the variable's name suggests.
                    if (err) {
                        val list_id: MutableList<UUID> = ArrayList()
                        for (a in pack.attachments.list) {
                            // Ids to reset are read back from the pack's attachment guids, not
                            // from listFile.
                            list_id.add(GUID(a.guid).guid)
                        }
                        if (list_id.size > 0) App.instance.appDatabase.fileDao()
                            .syncChangeStatus(MyFileStatus.NONE, list_id)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("LAA", "MyFileProcessTIM() " + e.message)
        }
    }

    /**
     * Returns the client's upload result. It returns false for an unrecognised protocol, since the
     * else branch falls through to the final return, and false for any caught Throwable.
     */
    private fun send(
        pathname: String,
        data: FileEntity,
        tmStyle: Boolean = false
    ): Boolean {
        try {
            Log.d(
                "LAA",
                "send()  " + data.connection.protocol + " " + data.fileName()
            )
            when (data.connection.protocol) {
                FileProtocol.FTP -> {
                    val ftp = MyFtp(
                        data.connection.host, data.connection.port,
                        data.connection.login, data.connection.password, data.connection.serverDir,
                        data.connection.activeMode, tmStyle, false
                    )
                    // upload errors are not handled here
                    val ok = ftp.uploadFile(pathname) { _: Int, errDescription: String -> }
                    return ok
                }
                FileProtocol.WEBDAV -> {
                    val cloud = MyWebDav(
                        data.connection.host, data.connection.port,
                        data.connection.login, data.connection.password, data.connection.serverDir,  tmStyle, false
                    )
                    val ok = cloud.uploadFile(pathname)
                    return ok
                }
                FileProtocol.FTPS ->
                {
                    val cloud= MyFtps(data.connection.host, data.connection.port,
                        data.connection.login, data.connection.password, data.connection.serverDir,  tmStyle, false)
                    val ok=cloud.uploadFile(pathname)
                    return ok
                }
                else ->{ }
            }
        } catch (e: Throwable) {
            Log.e("LAA", "upload() " + e.message)
            return false
        }

        return false
    }



    companion object {
        enum class CloudProtocol(var code:Int){
            /**
             * Maps protocols to integer codes, with UNKNOWN(-1) as the fallback for unmatched
             * input.
             */
            FTP(0),FTPS(1), WEBDAV(2),POST(3),UNKNOWN(-1);
            companion object {
                /**
                 * A code with no matching entry, such as 7, yields UNKNOWN rather than an
                 * exception.
                 */
                fun fromInt(value: Int) = values().firstOrNull { it.code == value } ?: UNKNOWN
                fun fromString(value: String): CloudProtocol {
                    for (cp in values()){
                        // The name comparison ignores case because both sides are uppercased with
                        // Kotlin's locale-invariant uppercase(), so "webdav" and "WebDav" both map
                        // to WEBDAV.
                        if(cp.name.uppercase() == value.uppercase()){
                            return  cp
                        }
                    }
                    return UNKNOWN
                }
           }
        }
    }

}
