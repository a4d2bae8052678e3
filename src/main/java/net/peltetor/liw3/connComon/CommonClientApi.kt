package net.peltetor.liw3.connComon

import okhttp3.OkHttpClient

/** Общий HTTP-клиент для REST API LIW и TIM */
object CommonClientApi {
    /**
     * The company servers' client, under the name its callers use: a TLS server's certificate and
     * host name are checked as usual (against the platform's trusted certificates).
     */
    fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}
