package net.peltetor.liw3.service.MyFiles

import android.util.Log

import java.io.File
import java.util.concurrent.TimeUnit

import net.peltetor.liw3.connComon.MLog

import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sends and fetches files on a WebDAV server (HTTP PUT / GET with basic auth), laid out as MyFtp
 * lays them out: serverDir/name, or serverDir/ABC/name (the first three characters of the name)
 * with tmStyle.
 */
class MyWebDav(private val host: String, private val port: Int, private val login: String, private val password: String, private var serverDir: String, private val tmStyle: Boolean = false, private val debug: Boolean) {

    val cls = "MyWebDav"

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    // Отправляет на сервер файл - pathname
    fun uploadFile(pathname: String): Boolean {
        return try {
            val file = File(pathname)
            if (!file.exists()) return false
            val dirs = remoteDirs(file.name)
            // WebDAV does not create missing folders on PUT: each one is made first (MKCOL); a
            // folder that already exists answers 405, which is fine.
            for (i in dirs.indices) {
                val url = baseUrl() + dirs.take(i + 1).joinToString("/") + "/"
                execute(Request.Builder().url(url).method("MKCOL", null))
            }
            val request = Request.Builder().url(fileUrl(file.name))
                .put(file.asRequestBody("application/octet-stream".toMediaType()))
            execute(request)
        } catch (e: Exception) {
            MLog.e("$cls.uploadFile()", e.message)
            false
        }
    }

    // Скачивает с сервера файл в локальный файл pathname
    fun downloadFile(pathname: String): Boolean {
        return try {
            val file = File(pathname)
            val request = Request.Builder().url(fileUrl(file.name)).get()
            client.newCall(request.header("Authorization", Credentials.basic(login, password)).build()).execute().use { response ->
                if (debug) Log.d(cls, "GET ${response.code}")
                if (!response.isSuccessful) return false
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
            true
        } catch (e: Exception) {
            MLog.e("$cls.downloadFile()", e.message)
            false
        }
    }

    private fun execute(builder: Request.Builder): Boolean {
        client.newCall(builder.header("Authorization", Credentials.basic(login, password)).build()).execute().use { response ->
            if (debug) Log.d(cls, "${response.request.method} ${response.request.url} ${response.code}")
            return response.isSuccessful
        }
    }

    private fun baseUrl(): String {
        val url = if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
        return url.trimEnd('/') + (if (port > 0) ":$port" else "") + "/"
    }

    private fun remoteDirs(filename: String): List<String> {
        val dirs = serverDir.split("/").filter { it.isNotBlank() }.toMutableList()
        if (tmStyle) dirs.add(filename.substring(0, 3))
        return dirs
    }

    private fun fileUrl(filename: String): String =
        baseUrl() + (remoteDirs(filename) + filename).joinToString("/")
}
