package net.peltetor.liw3.service.MyFiles

import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress

import net.peltetor.liw3.connComon.MLog

import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply

class MyFtp(private val host: String, private val port: Int, private val login: String, private val password: String, private var serverDir: String,  private var isActiveMode: Boolean, private val tmStyle: Boolean = false, private val debug: Boolean) {

    var mDebug: Boolean = false
        private set
    /**
     * Tag prefix for the MLog messages of this class.
     */
    val cls = "MyFtp"

    // Отправляет на сервер файл - pathname
    fun uploadFile(pathname: String, onError: (errCode: Int, errMessage: String) -> Unit): Boolean {
        // Every exception lands in the catch below, which reports it through onError and returns
        // false. This includes a name shorter than three characters under tmStyle. A missing local
        // file returns false without calling onError.
        return try {
            val file = File(pathname)
            if (file.exists()) {
                lateinit var ftpClient : FTPClient
                ftpClient = FTPClient ()
                ftpClient.controlEncoding= "UTF-8"
                ftpClient.autodetectUTF8 = true

                val host2 =host.takeIf { !(host.startsWith("ftp://")) }?:host.removePrefix("ftp://")

                ftpClient.connect(host2, port)
                showServerReply("connect", ftpClient)
                try {
                // The connect reply code decides whether to go on. On a refusal the client is
                // closed and false is returned without calling onError.
                when (FTPReply.isPositiveCompletion(ftpClient.replyCode)) {
                    //если удалось подключиться
                    true -> {
                        if (isActiveMode){
                            ftpClient.enterRemoteActiveMode(InetAddress.getByName(host2), port)
                            ftpClient.enterLocalActiveMode()
                        }else{
                            ftpClient.enterRemotePassiveMode()
                            ftpClient.enterLocalPassiveMode()
                        }

                        val loginResult = ftpClient.login(login, password)
                        showServerReply("login", ftpClient)

                        when(loginResult){
                            true -> {
                                ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
                                showServerReply("enterLocalPassiveMode", ftpClient)

                                // A pathname without any "/" is used whole as the file name.
                                val filename = pathname.substringAfterLast("/", pathname)

                                var destStr = "/" + (if (serverDir.isBlank()) filename else "$serverDir/$filename")

                                // With tmStyle, serverDir "out" and file "X01_5.dat", makeDir
                                // walks into out/X01 and the file is stored there. A blank
                                // serverDir walks into X01 alone.
                                if (tmStyle){
                                    val dir = filename.substring(0, 3)
                                    destStr = if (serverDir.isBlank()){
                                        // An early return here still passes through the finally
                                        // below, which closes the connection.
                                        if (!makeDir(ftpClient,"/$dir")) return false
                                        "$dir/$filename"
                                    }else  {
                                        if (!makeDir(ftpClient, "/$serverDir/$dir")) return false
                                        "/$serverDir/$dir/$filename"
                                    }
                                }else{
                                    // Without tmStyle the file goes into serverDir, or stays in
                                    // the login directory when serverDir is blank.
                                    if (serverDir.isNotBlank() && !makeDir(ftpClient, serverDir)) return false
                                }

                                Log.d("CLOUD -> UPLOAD", "$file ==> $destStr")

                                // Файл сохраняется в текущий каталог, выбранный в makeDir
                                val inputStream = FileInputStream(file)
                                // use closes the stream after storeFile, whether the store
                                // succeeded, failed or threw.
                                var result = inputStream.use { ftpClient.storeFile(filename, it) }

                                inputStream.close()
                                // Any error from logout is discarded so that it cannot replace the
                                // store result.
                                runCatching { ftpClient.logout() }
                                ftpClient.disconnect()
                                result
                            }
                            else ->{
                                MLog.e("$cls.uploadFile()", "loginResult = false")
                                onError(0, "loginResult: false")
                                false
                            }
                        }
                    }
                    else -> {
                        ftpClient.disconnect()
                        MLog.e("${this.javaClass.simpleName}.uploadFile()", "FTP server refused connection.")
                        false
                    }
                }
                } finally {
                    // Runs on every exit from the block above, including the early returns after
                    // makeDir, so the socket is closed on each of them.
                    if (ftpClient.isConnected) ftpClient.disconnect()
                }
            }else false
        } catch (e: Exception){
            MLog.e("$cls.uploadFile()", e.message)
            // The exception's hash code is passed to the caller as the error code.
            onError(e.hashCode(), e.message.toString())
            false
        }
    }

    // Скачивает с сервера файл в локальный файл pathname
    fun downloadFile(pathname: String, encoding: String): Boolean {
        return try {
            val ftp = FTPClient()
            var result = false

            // Таймауты в миллисекундах
            val CONNECTION_TIMEOUT_MILLISECONDS = 10000

            // The same 10-second limit covers connecting, data transfer and waiting for replies.
            ftp.connectTimeout = CONNECTION_TIMEOUT_MILLISECONDS
            ftp.setDataTimeout(CONNECTION_TIMEOUT_MILLISECONDS)
            ftp.defaultTimeout =  CONNECTION_TIMEOUT_MILLISECONDS
            ftp.controlEncoding= encoding
            ftp.autodetectUTF8 = true
            var host2 =host
            if (host.startsWith("ftp://")) host2=host.removePrefix("ftp://")
            ftp.connect(host2, port)
            try {
            showServerReply("connect", ftp)

            val loginResult = ftp.login(login, password)
            showServerReply("login", ftp)

            // A denied login returns false at once, and the finally below still closes the
            // connection.
            if (!loginResult) return false

            ftp.enterLocalPassiveMode()
            showServerReply("enterLocalPassiveMode", ftp)

            ftp.setFileType(FTP.BINARY_FILE_TYPE)
            val filename = pathname.substringAfterLast("/", pathname)

            var destStr = "/" + if (serverDir.isBlank()) filename else "$serverDir/$filename"
            // Under tmStyle the remote path is passed whole and no directory is entered or
            // created. Otherwise makeDir enters serverDir, creating it if absent, and its result
            // is ignored before the bare name is fetched.
            if (tmStyle){
                val dir = filename.substring(0, 3)
                destStr = if (serverDir.isBlank()) "$dir/$filename" else "/$serverDir/$dir/$filename"
            }else {
                if (serverDir.isNotBlank())
                    makeDir(ftp, serverDir)
                destStr = filename
            }

            //File parameter - mention the entire local file address
            val output = FileOutputStream(File(pathname), false)
            // The FileOutputStream opened with append false has already truncated any existing
            // local file before the retrieve starts.
            try {
                result = ftp.retrieveFile(destStr, output)
            } finally {
                output.close()
                // A failed or interrupted retrieve removes the truncated local file.
                if (!result) File(pathname).delete()
            }

            // Any error from logout is discarded so that it cannot replace the retrieve result.
            runCatching { ftp.logout() }

            ftp.disconnect()
            result
            } finally {
                // Closes the connection after the early return for a denied login and after any
                // exception thrown once connected.
                if (ftp.isConnected) ftp.disconnect()
            }
        }catch (e: Exception){
            MLog.e("$cls.downloadFile()", e.message)
            false
        }
    }

    //Создание/смена каталога на FTP
    private fun makeDir(ftpClient: FTPClient, uri:String):Boolean{
        try{
            // A leading "/" yields an empty first element, which the length check skips, so each
            // segment is entered relative to the current directory. For example, "/in/ABC" enters
            // "in" and then "ABC" below the directory the client already stands in.
            val dirs = uri.split("/")
            dirs.forEach {
                if (it.length> 0 ){
                    //Пытаемся сменить каталог
                    val dirAlreadyExist = ftpClient.changeWorkingDirectory(it)

                        // A segment that cannot be entered is created and then entered again. If
                        // either step fails, false is returned with the working directory left at
                        // the last level reached.
                        if (!dirAlreadyExist){
                            Log.d("KSV", "1. Попытка смены каталога на '$it' не удалась")
                            val directoryMade = ftpClient.makeDirectory(it)
                            if (directoryMade){
                                Log.d("KSV", "Создали каталог '$it'")
                                val dirAlreadyExist1 = ftpClient.changeWorkingDirectory(it)
                                if (!dirAlreadyExist1){
                                    Log.e("LAA", "MyFtp().makeDir(1 changeWorkingDirectory ($uri) -> $it): $dirAlreadyExist1")
                                    return false
                                }
                                else{
                                    Log.d("KSV", "3. Попытка смены каталога на '$it' УСПЕШНАЯ")
                                }

                            }else{
                                MLog.e("$cls.makeDir()", "(1 makeDirectory ($uri) -> $it): $dirAlreadyExist")
                                return false
                            }

                    }
                }
            }
            // Reaching this point means the working directory is the last non-empty segment of
            // uri.
            return true
        }catch (e: Exception){
            MLog.e("$cls.makeDir()", e.message)
            return false
        }
    }

    private fun showServerReply(tag:String, ftpClient: FTPClient) {
        // Replies go to standard output only when debug was passed to the constructor.
        if (debug) {
            val replies = ftpClient.replyStrings
            if (replies != null && replies.isNotEmpty()) {
                for (aReply in replies) {
                    System.out.println("SERVER $tag: $aReply")
                }
            }
        }
    }
}
