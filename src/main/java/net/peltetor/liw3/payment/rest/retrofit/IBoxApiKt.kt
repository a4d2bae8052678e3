package net.peltetor.liw3.payment.rest.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val USE_REAL_IP = true

/**
 * Has no path of its own. Endpoints starting with "/" resolve from the host root. A setting: it is read once, when
 * the first call builds [retrofit].
 */
var BASE_URL    =  "https://prc-api-pro.ru.iboxmpos.com/"

// Сейчас не используется
private val  timeoutOkHttpClient: OkHttpClient = OkHttpClient().newBuilder()

    .connectTimeout(10 , TimeUnit.SECONDS)
    .readTimeout(   10 , TimeUnit.SECONDS)
    .writeTimeout(  10 , TimeUnit.SECONDS)

    .build()

// Уровень  NetworkLayer (Выше - AppLevel)
private val networkLayerLogger            =  HttpLoggingInterceptor.Logger {   message -> println( "*****-> $message" )}
/**
 * Both loggers print to stdout with the same prefix, so their lines cannot be told apart.
 */
private val appLayerLogger                =  HttpLoggingInterceptor.Logger {   message -> println( "*****-> $message" )}

/**
 * Network logging sees the headers OkHttp actually sends. The Authorization header is redacted so
 * the Basic credentials are not printed. HEADERS prints no request or response bodies.
 */
private val networkLogging                  = HttpLoggingInterceptor(networkLayerLogger  ).apply {  level = HttpLoggingInterceptor.Level.HEADERS ; redactHeader("Authorization") }       // Установка уровня логирования запрос/ответ
private val appLogging                      =  HttpLoggingInterceptor(appLayerLogger  ).apply { HttpLoggingInterceptor.Level.BODY }

/**
 * A single shared client. The 60-second connect, read and write timeouts apply to every
 * IBoxApiService call.
 */
private val interceptorClient =
    OkHttpClient.Builder()
        .addInterceptor(              appLogging                            )
        .addNetworkInterceptor(       networkLogging           )
        .connectTimeout( 60 , TimeUnit.SECONDS)
        .readTimeout(    60 , TimeUnit.SECONDS)
        .writeTimeout(   60 , TimeUnit.SECONDS)
        .build()


// make Retrofit object
        internal val retrofit by lazy { Retrofit.Builder().client(  interceptorClient  )
                                                   .addConverterFactory(GsonConverterFactory.create())
                                                   .baseUrl(BASE_URL).build() }
