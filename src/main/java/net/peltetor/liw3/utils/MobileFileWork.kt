/*
 * Maps app storage into named subdirectories (base, user, attach, attachTmp and a time-named
 * folder under log), rooted in external app files when MobileSystemWork reports an SD card and in
 * internal files otherwise. Each public helper resolves its directory through getDirStorage,
 * mostly via checkDirStorage, then passes the path to getFile, storeFile or readFile, so missing
 * directories are created again on every call. Copies from a source file stream in 1024-byte
 * chunks and return the byte count. Log helpers build a timestamped line and append it from a
 * coroutine launched on the main dispatcher, discarding any error.
 */
package net.peltetor.liw3.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.text.TextUtils
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MobileFileWork {
    private const val base_patch: String = "base"
    private const val attach_patch: String = "attach" // старый каталог attach
    /**
     * Holds the same value as attach_patch, so the field-attach helpers and the attach helpers
     * work in one directory, and clearFieldAttach also empties what storeAttach wrote.
     */
    private const val attach_field_patch: String = "attach" // вновь созданные атачи
    private const val attachTmp_patch: String = "attachTmp" // промежуточный каталог для созданных файлов
    private const val user_patch: String = "user"
    private const val log_patch: String = "log"

    /**
     * Every directory helper starts from this root, so a change in SD card state between calls
     * moves where files are written and read.
     */
    private fun getDirStorage(context: Context): String {
        return if (MobileSystemWork.isExistSDCard() && context.getExternalFilesDir("") != null) {
            context.getExternalFilesDir(null).toString()
        } else {
            context.filesDir.toString()
        }
    }
    /**
     * makeDirsForFile creates only the parent of patch/dir, which is patch itself, so dir may
     * still be missing on return; getFile creates it later. An empty string means the root could
     * not be made, and checkFile treats that as absent.
     */
    private fun checkDirStorage(patch: String, dir: String): String {
        val isWritableDirStorage = makeDirsForFile(File(patch + File.separator + dir))
        return if (isWritableDirStorage) File(patch + File.separator + dir).absolutePath else ""
    }
    /**
     * Succeeds when the file has no parent or the parent already exists, and otherwise tries
     * mkdirs; for "/a/b/c.txt" only "/a/b" is ensured.
     */
    private fun makeDirsForFile(file: File): Boolean {
        val dirWrite = file.parent
        val parentDir = (if (TextUtils.isEmpty(dirWrite)) null else File(dirWrite))
        var result = parentDir == null || parentDir.exists()
        if (!result) {
            result = parentDir != null && parentDir.mkdirs()
        }
        return result
    }
    /**
     * Returns null for a path that is not a directory, and rethrows any failure as a
     * RuntimeException carrying this method's name.
     */
    private fun getListContentDir(patch: String): Array<String>?
    {
        try {
            val dir = File(patch)
            return if (dir.isDirectory) dir.list() else null
        }
        catch (throwable: Throwable) {
            throw RuntimeException("MobileFileWork.getListContentDir: " + throwable.message)
        }
    }
    fun isWritable(file: String?): Boolean {
        return !TextUtils.isEmpty(file) && isWritable(File(file))
    }
    fun isWritable(file: File?): Boolean {
        return if (file == null) false else isWritable(file, false)
    }
    fun isWritable(file: String?, makeDirs: Boolean): Boolean {
        return !TextUtils.isEmpty(file) && isWritable(File(file), makeDirs)
    }
    /**
     * If the parent directory is missing, no probe is made: with makeDirs false the answer is
     * false, with makeDirs true it is whether the parents could be created. An existing file
     * answers through canWrite; a new one is created and deleted as a probe.
     */
    fun isWritable(file: File?, makeDirs: Boolean): Boolean {
        if (file == null)
            return false
        val dirWrite = file.parent
        if (!TextUtils.isEmpty(dirWrite)) {
            val result = File(dirWrite).exists()
            if (!result)
                return if (makeDirs) makeDirsForFile(file) else result
        }
        // пробный файл создаётся и сразу удаляется
        val result = if (file.exists()) file.canWrite() else {
            val created = try { file.createNewFile() } catch (e: IOException) { true }
            if (created) file.delete() else created
        }
        return result
    }
    fun isReadable(file: String?): Boolean {
        return !TextUtils.isEmpty(file) && isReadable(File(file))
    }
    /**
     * Requires a regular existing file that can be read; a directory or a null argument gives
     * false.
     */
    fun isReadable(file: File?): Boolean {
        return (file != null) && file.isFile() && file.exists() && file.canRead()
    }
    fun getDirDownloads(context: Context): String {
        return checkDirStorage(getDirStorage(context), Environment.DIRECTORY_DOWNLOADS)
    }
    fun getDirPicture(context: Context): String {
        return checkDirStorage(getDirStorage(context), Environment.DIRECTORY_PICTURES)
    }
    fun getDirLogs(context: Context): String {
        // The subfolder name comes from the current time formatted by TimeLIW.dateToStringFormat7,
        // so a later call can resolve to a different folder once that formatted value changes.
        return checkDirStorage(getDirStorage(context), log_patch+"/"+TimeLIW.dateToStringFormat7(Calendar.getInstance().timeInMillis))
    }
    private fun getDirBase(context: Context): String {
        return checkDirStorage(getDirStorage(context), base_patch)
    }
    /**
     * Builds the path itself rather than through checkDirStorage, creating the whole directory
     * chain, and returns the path even when mkdirs fails.
     */
    fun getDirAttach(context: Context): String {
        val dirPath = getDirStorage(context) + File.separator + attach_patch
        val dir = File(getDirStorage(context) + File.separator + attach_patch)
        if (!dir.isDirectory) dir.mkdirs()
        return dirPath
    }
    fun getDirFieldAttach(context: Context): String {
        return checkDirStorage(getDirStorage(context), attach_field_patch)
    }
    fun getDirAttachTemp(context: Context): String {
        return checkDirStorage(getDirStorage(context), attachTmp_patch)
    }
    private fun getDirUser(context: Context): String {
        return checkDirStorage(getDirStorage(context), user_patch)
    }
    /**
     * Creates the directory chain on every call, including calls that only check or read; the
     * leading slash in the child name still resolves the file inside path.
     */
    private fun getFile(context: Context, patch: String, fileName: String): File {
        val path = File(patch)
        path.mkdirs()
        return File(path, "/" + fileName)
    }
    /**
     * An empty patch, as checkDirStorage returns on failure, gives false without touching the
     * disk; otherwise the directory is created as a side effect of the check.
     */
    private fun checkFile(context: Context, patch: String, fileName: String): Boolean {
        return !TextUtils.isEmpty(patch) && getFile(context, patch, fileName).exists()
    }
    /**
     * Opens with append false, so an existing file is replaced; returns the array size and
     * rethrows any failure as a RuntimeException.
     */
    private fun storeFile(context: Context, patch: String, fileName: String, `val`: ByteArray): Int {
        val file = getFile(context, patch, fileName)
        try {
            FileOutputStream(file, false).use { fops -> fops.write(`val`)
                fops.flush();
            }
            return `val`.size
        }
        catch (throwable: Throwable) {
            throw RuntimeException("MobileFileWork.storeFile: " + throwable.message)
        }
    }
    @Throws(Exception::class)
    private fun readFile(context: Context, patch: String, fileName: String): ByteArray {
        val value: ByteArray
        val file = getFile(context, patch, fileName)
        if (file.exists()) {
            val contentLength = file.length().toInt()
            value = ByteArray(contentLength)
            BufferedInputStream(FileInputStream(file)).use {buf ->
                buf.read(value, 0, value.size)
            }
        } else value = ByteArray(0)
        return value
    }
    /**
     * BLOB helpers keep their files in the base directory, which is reachable only through these
     * three methods.
     */
    fun checkBLOB(context: Context, fileName: String): Boolean {
        return checkFile(context, getDirBase(context), fileName)
    }
    fun storeBLOB(context: Context, fileName: String, `val`: ByteArray):Int {
        return storeFile(context, getDirBase(context), fileName, `val`)
    }
    @Throws(Exception::class)
    fun readBLOB(context: Context, fileName: String): ByteArray {
        return readFile(context, getDirBase(context), fileName)
    }
    fun storeUser(context: Context, fileName: String, `val`: ByteArray) {
        storeFile(context, getDirUser(context), fileName, `val`)
    }
    /**
     * Writes into the current time-named log folder, next to the text logs appended by
     * saveTextToAppFile.
     */
    fun storeXML(context: Context, fileName: String, bytes: ByteArray) {
        storeFile(context, getDirLogs(context), fileName, bytes)
    }
    fun checkUser(context: Context, fileName: String): Boolean {
        return checkFile(context, getDirUser(context), fileName)
    }
    @Throws(Exception::class)
    fun readUser(context: Context, fileName: String): ByteArray? {
        return readFile(context, getDirUser(context), fileName)
    }
    @Throws(Exception::class)
    fun readUserBitmap(context: Context, fileName: String): BitmapDrawable{
        var path = getDirUser(context) + "/" + fileName
        return BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path))
    }
    /**
     * Same copy as the private storeAttach below, exposed for a File source: any file of the same
     * name is deleted first, then the source is copied; returns 0 when the source does not exist.
     */
    fun storeAttachOld(context: Context, srcFile: File, dstFileName: String): Int
    {
        val dirAttach = getDirAttach(context)
        if (srcFile.exists()) {
            val file = getFile(context, dirAttach, dstFileName)
            // проверим существует ли файл с таким же именем
            if (file.exists()) {
                file.delete()
            }
            try {
                FileInputStream(srcFile).use { fis ->
                    FileOutputStream(file).use { fops ->
                        val readBuf = ByteArray(1024)
                        var contentLength = 0
                        var sum = 0
                        // The lambda stores the read count and yields it, so the loop stops at end
                        // of stream (-1); a 2500-byte source is read as 1024, 1024 and 452,
                        // returning 2500.
                        while ({contentLength = fis.read(readBuf); contentLength}() > 0) {
                            fops.write(readBuf, 0, contentLength)
                            sum += contentLength
                        }
                        return sum
                    }
                }
            }
            catch (throwable: Throwable) {
                // Any read or write failure is rethrown as a RuntimeException; a partly written
                // target file stays on disk.
                throw RuntimeException("MobileFileWork.storeAttach: " + throwable.message)
            }
        }
        return 0
    }
    private fun storeAttach(context: Context, srcFile: File, dstFileName: String): Int
    {
        val dirAttach = getDirAttach(context)
        if (srcFile.exists()) {
            val file = getFile(context, dirAttach, dstFileName)
            // проверим существует ли файл с таким же именем
            if (file.exists()) {
                file.delete()
            }
            try {
                FileInputStream(srcFile).use { fis ->
                    FileOutputStream(file).use { fops ->
                        val readBuf = ByteArray(1024)
                        var contentLength = 0
                        var sum = 0
                        while ({contentLength = fis.read(readBuf); contentLength}() > 0) {
                            fops.write(readBuf, 0, contentLength)
                            sum += contentLength
                        }
                        return sum
                    }
                }
            }
            catch (throwable: Throwable) {
                throw RuntimeException("MobileFileWork.storeAttach: " + throwable.message)
            }
        }
        return 0
    }
    /**
     * Wraps the path in a File and uses the private copy above.
     */
    fun storeAttach(context: Context, filePath: String?, dstFileName: String): Int { return storeAttach(context, File(filePath), dstFileName) }
    /**
     * Writes raw bytes into the attach directory through storeFile, replacing an existing file of
     * that name.
     */
    fun storeAttach(context: Context, fileName: String, `val`: ByteArray) {
        storeFile(context, getDirAttach(context), fileName, `val`);
    }
    @Throws(Exception::class)
    fun readAttach(context: Context, fileName: String): ByteArray? {
        return readFile(context, getDirAttach(context), fileName)
    }
    /**
     * Deletes only direct children; File.delete fails on a non-empty subdirectory, so such folders
     * remain. All errors are discarded.
     */
    fun clearAttach(context: Context) {
        try {
            val dir = File(getDirAttach(context))
            if (dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val file = File(dir, children[i])
                    file.delete()
                }
            }
        }
        catch (ex: Throwable) { }
    }

    // запись текста в файл каталога журналов
    @Throws(Exception::class)
    suspend fun saveTextToAppFile(context: Context, _file: String, _data: String?, _append: Boolean) : Int =
        withContext(Dispatchers.Main) {
        // Stays 0, so every caller receives 0 whatever was written.
        val bytesWritten = 0
        val patchLog = getDirLogs(context)
        val dir = File(patchLog)
        // проверим существует ли каталог
        dir.mkdir()

        // Plain concatenation with no separator, so _file must start with "/", as every caller
        // here passes.
        val _logFilePath = "$patchLog$_file"
        BufferedWriter(FileWriter(_logFilePath, _append), 8192).use { logfile ->
            if (_data != null) {
                logfile.write(_data)
            }
        }
        return@withContext bytesWritten
    }
    /**
     * Appends one line, the TimeLIW.dateToStringFormat4 timestamp, ": ", the text and a newline,
     * to sendGps.txt in the log folder; each call starts its own coroutine scope and returns
     * before the write happens.
     */
    fun saveLogGps(context: Context, txt: String) {
        try {
            val dataStr: String = TimeLIW.dateToStringFormat4(Calendar.getInstance().time) + ": " + txt + "\n"
            CoroutineScope(Dispatchers.Main).launch {
                try { saveTextToAppFile(context, "/sendGps.txt", dataStr, true) } catch (ex: Throwable) { }
            }
        }
        catch (ex: Throwable) {
        }
    }
    /**
     * Same line format as saveLogGps, appended to recvGps.txt.
     */
    fun saveLogRecvGps(context: Context, txt: String) {
        try {
            val dataStr: String = TimeLIW.dateToStringFormat4(Calendar.getInstance().time) + ": " + txt + "\n"
            CoroutineScope(Dispatchers.Main).launch {
                try { saveTextToAppFile(context, "/recvGps.txt", dataStr, true) } catch (ex: Throwable) { }
            }
        }
        catch (ex: Throwable) { }
    }
    /**
     * With isError true the line becomes timestamp, ": ERR: ", the text and a newline, appended to
     * debug.txt.
     */
    fun saveLogDebug(context: Context, txt: String, isError: Boolean) {
        try {
            var ss = StringBuilder()
            ss.append(TimeLIW.dateToStringFormat4(Calendar.getInstance().time)).append(": ")
            if (isError) ss.append("ERR: ")
            ss.append(txt).append("\n")
            CoroutineScope(Dispatchers.Main).launch {
                try { saveTextToAppFile(context, "/debug.txt", ss.toString(), true) } catch (ex: Throwable) { }
            }
        }
        catch (ex: Throwable) { }
    }

    /**
     * Writes the marker text "TTT" to the file ttt in internal storage, replacing any earlier
     * content; checkUnregInfo tests only whether that file exists.
     */
    fun saveUnregInfo(context: Context) {
        try {
            val _logFilePath = context.filesDir.absolutePath+"/ttt"
            BufferedWriter(FileWriter(_logFilePath, false), 8192).use { logfile -> logfile.write("TTT") }
        }
        catch (ex: Throwable) { }
    }
    fun checkUnregInfo(context: Context): Boolean { return checkFile(context, context.filesDir.absolutePath, "ttt") }
    /**
     * Reads the whole file in one call into an array sized from its length; any failure prints the
     * stack trace and returns null.
     */
    private fun readFileToArray(file: File): ByteArray? {
        try {
            val arrBuff:ByteArray = ByteArray(file.length().toInt())
            BufferedInputStream(FileInputStream(file)).use { buf ->
                buf.read(arrBuff, 0, arrBuff.size) }
            return arrBuff
        }
        catch (ex: Throwable) { ex.printStackTrace(); return null }
    }
    /**
     * The result keeps the dot: "a/b.txt" gives ".txt", a path with no dot gives "". A dot in a
     * folder name counts too, so "dir.v2/file" gives ".v2/file".
     */
    fun getExtension(path: String): String
    {
        val extensionPosition = path.lastIndexOf(".")
        return if (extensionPosition >= 0)
            path.substring(extensionPosition)
        else ""
    }
    /**
     * Takes the text after the last slash and drops the extension only when the last dot lies
     * after that slash: "/x/y/photo.jpg" gives "photo", while "/x.d/file" has its dot at 2 before
     * the slash at 4 and gives "file".
     */
    fun getFileName(path: String): String
    {
        val extensionPosition = path.lastIndexOf(".")
        val dir = path.lastIndexOf("/")
        return path.substring(dir+1, if (extensionPosition > dir) extensionPosition else path.length)
    }

    /**
     * Same delete-then-copy as storeAttach, targeting getDirFieldAttach; returns the bytes copied,
     * or 0 when the source is missing.
     */
    private fun storeFieldAttach(context: Context, srcFile: File, dstFileName: String): Int
    {
        val dirAttach = getDirFieldAttach(context)
        if (srcFile.exists()) {
            val file = getFile(context, dirAttach, dstFileName)
            // проверим существует ли файл с таким же именем
            if (file.exists()) {
                file.delete()
            }
            try {
                FileInputStream(srcFile).use { fis ->
                    FileOutputStream(file).use { fops ->
                        val readBuf = ByteArray(1024)
                        var contentLength = 0
                        var sum = 0
                        while ({contentLength = fis.read(readBuf); contentLength}() > 0) {
                            fops.write(readBuf, 0, contentLength)
                            sum += contentLength
                        }
                        return sum
                    }
                }
            }
            catch (throwable: Throwable) {
                throw RuntimeException("MobileFileWork.storeAttach: " + throwable.message)
            }
        }
        return 0
    }
    /**
     * Wraps the path in a File and uses the private copy above.
     */
    fun storeFieldAttach(context: Context, filePath: String?, dstFileName: String): Int { return storeFieldAttach(context, File(filePath), dstFileName) }
    fun storeFieldAttach(context: Context, fileName: String, `val`: ByteArray) {
        storeFile(context, getDirFieldAttach(context), fileName, `val`);
    }
    @Throws(Exception::class)
    fun readFieldAttach(context: Context, fileName: String): ByteArray? {
        return readFile(context, getDirFieldAttach(context), fileName)
    }
    /**
     * Removes the direct children of the shared attach directory, discarding any error, as
     * clearAttach does.
     */
    fun clearFieldAttach(context: Context) {
        try {
            val dir = File(getDirFieldAttach(context))
            if (dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val file = File(dir, children[i])
                    file.delete()
                }
            }
        }
        catch (ex: Throwable) { }
    }

}
