/*
 * Moves a single file to or from an FTP server over explicit TLS, giving each transfer its own
 * session. createSession connects, logs in, secures the data channel and changes into the target
 * folder, optionally creating it, and returns a client positioned there. uploadFile and
 * downloadFile then store or retrieve by bare file name, and log out and disconnect in a finally.
 * The target folder is serverDir, or serverDir plus a subfolder from the first three characters of
 * the file name when tmStyle is set. Errors are logged through MLog and reported as false.
 */
package net.peltetor.liw3.service.MyFiles

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import javax.net.ssl.KeyManagerFactory

import net.peltetor.liw3.connComon.MLog

import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPSClient
import org.apache.commons.net.util.TrustManagerUtils

class MyFtps(private val host: String, private val port: Int, private val login: String, private val password: String, private val serverDir: String, private val tmStyle: Boolean = false, private val debug: Boolean) {

    val cls = "MyFtps"

    //Отправляет на сервер файл
    fun uploadFile(pathname: String): Boolean {
        // These vals are assigned only in the first try. Because its catch returns, the second try
        // reads them only after they were set.
        val ftpClient: FTPSClient
        val inputStream: FileInputStream
        val filename: String

        var destStr:String
        var result : Boolean

        try {
            filename = pathname.substringAfterLast("/", pathname)
            var workFolder = "${serverDir}"
            if (tmStyle){
                // Subfolder from the first three characters of the name. A shorter name throws and
                // the method returns false. For example, serverDir "in" and "ABC123.xml" give
                // "in/ABC/ABC123.xml" under the login directory.
                val dir = filename.substring(0, 3)
                workFolder = "${serverDir}/$dir"
            }
            //льем в "добро"
            val file = File(pathname)

            if (file.exists()){
                // init the ftp client
                ftpClient= createSession(workFolder, true)
                // The session already stands in workFolder, so the bare name stores the file there.
                destStr = filename

                // If the local file cannot be opened, the session already set up is closed before
                // the exception reaches the catch below.
                inputStream = try { FileInputStream(file) } catch (ex: Exception) {
                    runCatching { ftpClient.disconnect() }
                    throw ex
                }
            }else {
                throw  Exception("File not found $pathname")
            }
        } catch (ex: Exception){
            MLog.e("$cls.uploadFile()", ex.message)
            return false
        }

        try {
            try {
                // upload the File file to the connected server, throws IOException, if an error occurs during
                // the transfer
                result = ftpClient.storeFile(destStr, inputStream)
                val storeFile = ftpClient.replyStrings
                showServerReply("storeFile", storeFile)
            }finally {
                // Cleanup runs after a successful store and after a thrown one. An error while
                // closing makes the method return false even when the store succeeded.
                try {
                    inputStream.close()// clean up the memory (close the stream.)
                    runCatching { ftpClient.logout() }
                    ftpClient.disconnect()

                }catch (ex: Exception)
                {
                    MLog.e("$cls.uploadFile()", ex.message)
                    return false
                }
            }
            return result
        } catch (ex: Exception){
            MLog.e("$cls.uploadFile()", ex.message)
            return false
        }
    }

    //Скачиваем файл с FTPS
    fun downloadFile(pathname: String): Boolean {
        val ftpClient: FTPSClient
        var destStr: String
        val outputStream: FileOutputStream
        val result : Boolean

        try {
            val filename = pathname.substringAfterLast("/", pathname)
            // Unlike upload, a missing folder is not created here, so createSession throws when it
            // cannot enter it.
            var workFolder = serverDir
            if (tmStyle){
                val dir = filename.substring(0, 3)
                workFolder = "${serverDir}/$dir"
            }

            //льем в "добро"
            ftpClient= createSession(workFolder, false)
            val file = File(pathname)
            destStr = filename
            // Append false truncates an existing local file before anything is retrieved. If
            // opening fails, the session is closed before rethrowing.
            outputStream = try { FileOutputStream(file, false) } catch (ex: Exception) {
                runCatching { ftpClient.disconnect() }
                throw ex
            }
        }catch (ex: Exception){
            MLog.e("$cls.downloadFile()", ex.message)
            return false
        }

        try {
            try {
                // download the file from the connected server, throws IOException, if an error occurs during
                // the transfer
                result = ftpClient.retrieveFile(destStr, outputStream)
                val storeFile= ftpClient.replyStrings
                showServerReply("retrieveFile", storeFile)
            }finally {
                try {
                    outputStream.close()// clean up the memory (close the stream.)
                    runCatching { ftpClient.logout() }
                    ftpClient.disconnect()

                }catch (ex: Exception)
                {
                    MLog.e("$cls.downloadFile()", ex.message)
                    return false
                }
            }
            // result is false when the server refused the transfer. Exceptions thrown during the
            // transfer go to the outer catch instead.
            return result
        } catch (ex: Exception){
            MLog.e("$cls.downloadFile()", ex.message)
            return false
        }
    }

    private fun removeProtocolPrefix(host: String):String{
        return if (host.startsWith("ftps://")) host.removePrefix("ftps://") else host
    }

    private fun createSession(serverPath: String, isMakeServerDir: Boolean):FTPSClient{
        // The factory is initialised without a key store, and the first key manager it yields is
        // given to the client.
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(null, null)
        val keyManagers = keyManagerFactory.getKeyManagers()

        // The second argument false selects explicit mode: the connection opens in plain text and
        // is then upgraded with AUTH TLS.
        val ftpClient = FTPSClient("TLS", false)
        ftpClient.controlEncoding= "UTF-8"
        ftpClient.autodetectUTF8 = true
        // The server certificate is checked for validity by this trust manager during the
        // handshake.
        ftpClient.trustManager = TrustManagerUtils.getValidateServerCertificateTrustManager()

        ftpClient.setKeyManager(keyManagers[0])

        // Set buffer size
        ftpClient.bufferSize = 1024 * 1024                          // 1 MB
        ftpClient.connectTimeout = 10000                            // 10 sec

        ftpClient.connect(removeProtocolPrefix(host), port)
        try {
        showServerReply("connect", ftpClient.replyStrings)
        // A denied login closes the connection and throws, so callers never receive an
        // unauthenticated client.
        val authenticated = ftpClient.login(login, password)// Authenticate FTPS user
        showServerReply("login", ftpClient.replyStrings)
        if (!authenticated) {
            ftpClient.disconnect() // Disconnect from server
            throw IllegalStateException("Login denied: login=$login") // Throws RuntimeException - critical error
        }

        // soTimeout applies to an open socket, so it is set only after connect.
        ftpClient.soTimeout = 10000 // Set timeout after secure connection (10 sec)
        ftpClient.enterLocalPassiveMode()
        showServerReply("enterLocalPassiveMode", ftpClient.replyStrings) // Enter passive mode

        ftpClient.setFileType(FTP.BINARY_FILE_TYPE)  // Set file type to BINARY
        showServerReply("setFileType", ftpClient.replyStrings)

        // PBSZ 0 followed by PROT P makes data connections encrypted as well, and both must come
        // before the first transfer.
        ftpClient.execPBSZ(0)
        showServerReply("execPBSZ", ftpClient.replyStrings)

        ftpClient.execPROT("P")
        showServerReply("execPROT", ftpClient.replyStrings)


        // A single makeDirectory call is issued for the whole serverPath rather than one per level
        // as in MyFtp.makeDir. Each failure logs out, disconnects and throws.
        var status = ftpClient.changeWorkingDirectory(serverPath)
        showServerReply("changeWorkingDirectory(1 try)", ftpClient.replyStrings)
        if (!status) {
            if (!isMakeServerDir){
                ftpClient.logout()
                ftpClient.disconnect()
                throw IllegalStateException("Cannot select server dir: $serverPath")
            }
            status = ftpClient.makeDirectory(serverPath)
            showServerReply("makeDirectory", ftpClient.replyStrings)
            if (!status) {
                ftpClient.logout()
                ftpClient.disconnect()
                throw IllegalStateException("Cannot create server dir: $serverPath")
            }
            status = ftpClient.changeWorkingDirectory(serverPath)
            showServerReply("changeWorkingDirectory(2 try)", ftpClient.replyStrings)
            if (!status) {
                ftpClient.logout()
                ftpClient.disconnect()
                throw IllegalStateException("Cannot select server dir: $serverPath")
            }
        }
        return ftpClient
        } catch (ex: IOException) {
            // Only IOException is handled here. The IllegalStateException branches above have
            // already disconnected before throwing.
            ftpClient.disconnect()
            throw ex
        }
    }

    private fun showServerReply(tag: String, replyStrings: Array<String>) {
        // Reply lines are printed only when debug was passed to the constructor.
        if (debug) {
            for (element in replyStrings) {
                println("FTPS SERVER ($tag): $element")
            }
        }
    }
}
