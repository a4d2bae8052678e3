/*
 * Wraps the XML-over-HTTP API of one server and the separate central registration server behind a
 * single shared instance. Registration builds a one-off client against the central address and
 * returns a UserEntity with the URLs it was given. createApiLIW must then build the shared static
 * client before login or any other request; each of those methods reads that client with safe
 * calls. Async calls report through callbacks via parseAsyncResponse, blocking calls return an
 * MResult via parseSyncResponse, and both parsers and send treat server code 1004 as a closed
 * session and broadcast it through the handler created with the client.
 */
package net.peltetor.liw3.connLiw

import android.os.Build
import android.util.Log

import java.io.StringReader
import java.util.Locale
import java.util.UUID

import javax.xml.parsers.DocumentBuilderFactory

import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.CommonClientApi
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import net.peltetor.liw3.connLiw.rest.ICentralApiLIW
import net.peltetor.liw3.connLiw.rest.IRestApiLIW
import net.peltetor.liw3.connLiw.rest.dto.CabSettingsDto
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.connLiw.rest.dto.MResult
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.connTim.rest.ITeamCallback
import net.peltetor.liw3.service.dataservice.BroadcastHandler
import net.peltetor.liw3.utils.MyTimeUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.w3c.dom.Node
import org.xml.sax.InputSource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * The private constructor leaves the companion's instance as the only object, so its handler and
 * the static client are shared by every caller.
 */
class RequestLIW private constructor() {
    val cls = "RequestLIW"
    /**
     * Set only in createApiLIW. Before that, every session-closed broadcast is skipped through the
     * safe call, but callers still receive the 1004 error.
     */
    private var broadcastHandler: BroadcastHandler? = null

    companion object {
        /**
         * Given its value by the init block when the companion builds instance; registration uses
         * it as the base URL of its own client.
         */
        lateinit var APILIW_CENTRAL_SERVER: String
        val instance: RequestLIW = RequestLIW()
        /**
         * Null until createApiLIW and again after closeApiLIW. The request methods reach it with
         * safe calls, so a null client shows up as a null call and response rather than an
         * exception.
         */
        private var restApiLIW: IRestApiLIW? = null
    }

    /**
     * There is only one instance, so this assignment runs once, when the companion is first
     * initialised.
     */
    init {
        // registration server
        APILIW_CENTRAL_SERVER = "https://central.example/"
    }

    /**
     * Clearing the reference lets the next createApiLIW build a client for a new URL;
     * broadcastHandler is left in place.
     */
    fun closeApiLIW() {
        RequestLIW.restApiLIW = null
        Log.d("LAA", "RequestLIW API closed")
    }

    fun createApiLIW(
        url: String) {
        // A second call is ignored while a client exists, even with a different URL, so
        // closeApiLIW must come first to switch servers.
        if (RequestLIW.restApiLIW != null) return
        Log.d("LAA", "RequestLIW.createApiLIW() Create " + url)
        val httpClient = CommonClientApi.getUnsafeOkHttpClient()
        // Retrofit rejects a base URL whose path does not end in '/', and the SimpleXML converter
        // maps the XML replies onto the DTO classes named in the interface.
        val restAdapter = Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient.build())
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
        RequestLIW.restApiLIW = restAdapter.create(IRestApiLIW::class.java)
        // Created after the client so that session-closed handling is available to every request
        // made through it.
        broadcastHandler = BroadcastHandler(App.instance)
    }

    fun makeRegistrationRequestLIW(
        companyName: String,
        result: ITeamCallback<UserEntity>
    ) {
        try {
            // The trim predicate drops every character up to and including space, so a name of
            // only spaces or control characters fails at once through onError and sends no
            // request.
            if (companyName.trim { it <= ' ' }.isEmpty()) {
                result.onError(ErrResult("Enter company name"))
                return
            }

            // A throwaway client against the central server, so registration works before
            // createApiLIW and never touches the shared client.
            val httpClient = CommonClientApi.getUnsafeOkHttpClient()
            val restAdapter = Retrofit.Builder()
                .baseUrl(RequestLIW.APILIW_CENTRAL_SERVER)
                .client(httpClient.build())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()

            val restApiReg = restAdapter.create(ICentralApiLIW::class.java)
            restApiReg.getCabSettings(companyName)
                .enqueue(object : Callback<CabSettingsDto?> {
                    override fun onResponse(
                        call: Call<CabSettingsDto?>,
                        response: Response<CabSettingsDto?>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            val dto = response.body()
                            // A missing or empty cabUrl is reported with code 1031 and no user is
                            // built.
                            if (dto == null || dto.cabUrl == null || dto.cabUrl.isEmpty()) {
                                result.onError(ErrResult(1031, "", null))
                                return
                            }
                            val user = UserEntity()
                            user.serverURL = "http://" + dto.cabUrl
                            user.companyName = dto.companyName ?: ""
                            user.logURL = if (dto.logUrl.isNullOrEmpty()) "" else "http://" + dto.logUrl
                            user.OSMMapKey = dto.osmMapKey ?: ""
                            result.onSuccess(user)
                        } else {
                            result.onError(ErrResult("Result is not Successful"))
                        }
                    }

                    override fun onFailure(call: Call<CabSettingsDto?>, t: Throwable) {
                        result.onError(ErrResult(t))
                    }
                })
        } catch (ex: Throwable) {
            // Catches what is thrown while building or enqueueing, for example a malformed base
            // URL; the network result itself arrives only through the callback above.
            Log.e("LAA", "RequestLIW.makeRegistrationRequestLIW() " + ex.message)
            result.onError(ErrResult("RequestTIM.makeRegistrationRequestTIM() : " + ex.message))
        }
    }

    /**
     * Sends the login asynchronously with the company name from userEntity and the UI language
     * code, then unpacks the user rows into a LoginUnpack. Needs the shared client from
     * createApiLIW.
     */
    fun makeLoginRequestLIW(
        userEntity: UserEntity,
        login: String,
        pass: String,
        result: ITeamCallback<LoginUnpack>
    ) {
        // 1049 - Russian, 1033 - English
        val localStr =
            if (Locale.getDefault().language == "ru") "1049" else "1033"
        // Without a client, the caller gets error code 0 at once and nothing is sent.
        if (RequestLIW.restApiLIW == null) {
            result.onError(ErrResult(0, "restApiTIM == null", null))
            return
        }

        // The client is read a second time; if it is null here, the method returns without calling
        // result.
        val call = restApiLIW?.login(
            userEntity.companyName,
            login,
            pass,
            localStr,
            Const.EMPTY_GUID_STRING
        ) ?: return
        call.enqueue(object : Callback<MResDto> {
            override fun onResponse(call: Call<MResDto>, response: Response<MResDto>) {
                try {
                    // parseAsyncResponse runs this lambda only for an "OK" reply. An exception
                    // thrown inside it is caught by parseAsyncResponse's own catch and reported
                    // through its onError, so the catch below only sees failures from the
                    // callbacks themselves.
                    parseAsyncResponse(response, {
                        if (it._row5 == null) {
                            throw Exception("Нет данных пользователя res._row5==null")
                        }
                        val unpack = LoginUnpack()
                        // Load reports failure through a false return, which is turned into an
                        // error here.
                        if (unpack.Load(userEntity, it._row5) == false) {
                            throw Exception("Error in LoginUnpack()")
                        }
                        result.onSuccess(unpack)
                    },
                        { it -> result.onError(it) })



                } catch (e: Exception) {
                    MLog.e("$cls.makeLoginRequestLIW()", e.message)
                    result.onError(ErrResult("$cls.makeLoginRequestLIW(): ${e.message}"))
                }
            }

            override fun onFailure(call: Call<MResDto>, t: Throwable) {
                // Transport failures such as timeouts or refused connections carry code 2 and the
                // original Throwable.
                result.onError(ErrResult(2, t.message.toString(), t))
            }
        })
    }

    /**
     * Checks the reply in a fixed order: HTTP status, then body presence, then the _res field.
     * "OK" calls onSuccess. "ERR" or "MES" with code 1004 broadcasts session closed and calls
     * onError with 1004 "SESSION_CLOSED". Any other code, an unknown _res or an HTTP failure
     * becomes an exception, which is logged and passed to onError as a generic ErrResult. Because
     * onSuccess runs inside the try, an exception thrown by it also leads to an onError call.
     */
    fun parseAsyncResponse(response: Response<MResDto>, onSuccess: (res: MResDto) -> Unit, onError: (err: ErrResult) -> Unit) {
        var res:MResDto?
        try {
            if (!response.isSuccessful) {
                // Branches are tried in order, so the 404 and 500 messages are used only when
                // errorBody() is null.
                throw if (response.errorBody() != null) {
                    Exception(response.errorBody().toString())
                } else if (response.code() == 404) {
                    Exception("Страница не найдена")
                } else if (response.code() == 500) {
                    Exception("Ошибка на сервере")
                } else {
                    Exception("Ошибка на сервере " + response.code())
                }
            }

            if (response.body() == null) {
                throw Exception("response.body() == null")
            }
            res = response.body()
            if (res==null) {
                throw Exception("res == null")
            }
            // The server status is carried as text in _res. For example, an "ERR" reply with code
            // 1004 is reported as a closed session, while "ERR" with any other code is reported
            // with the server's own text.
            when (res._res) {
                "OK" -> {
                    onSuccess(res)
                }
                "ERR" -> {
                    // 1004 - session closed
                    if (res._err.get_cod()!=1004) {
                        throw Exception(res._err.get_txt())
                    }
                    // When createApiLIW has not run yet, the handler is null; no broadcast is
                    // sent, but onError is still called.
                    broadcastHandler?.sendSessionClosed()
                    onError(ErrResult(1004,"SESSION_CLOSED",null))
                }
                "MES" -> {
                    // "MES" replies carry their code in _mes instead of _err, but are handled the
                    // same way.
                    if (res._mes.get_cod()!=1004) {
                        throw Exception(res._mes.get_txt())
                    }
                    broadcastHandler?.sendSessionClosed()
                    onError(ErrResult(1004,"SESSION_CLOSED",null))
                }
                else -> throw Exception("res!!._res = "+res!!._res)

            }
        } catch (e: Exception) {
            MLog.e("$cls.parseAsyncResponse()", e.message)
            onError(ErrResult("RequestLIW.parseAsyncResponse() ${e.message}"))
        }
    }

    /**
     * Performs the same checks as parseAsyncResponse but returns the outcome: res is set for "OK",
     * and err is set in every other case. Code 1004 is reported with the text "Session closed"
     * here, unlike "SESSION_CLOSED" in the async path, so code that compares messages must match
     * both.
     */
    fun parseSyncResponse(response: Response<MResDto>?): MResult<MResDto> {
        var res: MResDto?
        try {
            // A null response comes from the callers' safe calls when the shared client is null,
            // so they receive an error result instead of an exception.
            if (response==null) {
                throw Exception("response == null")
            }
            if (!response.isSuccessful) {
                throw if (response.errorBody() != null) {
                    Exception(response.errorBody().toString())
                } else if (response.code() == 404) {
                    Exception("Страница не найдена")
                } else if (response.code() == 500) {
                    Exception("Ошибка на сервере")
                } else {
                    Exception("Ошибка на сервере " + response.code())
                }
            }
            if (response.body() == null) {
                throw Exception("response.body() == null")
            }
            res = response.body()
            if (res==null) {
                throw Exception("res == null")
            }
            when (res._res) {
                "OK" -> {
                    val r = MResult<MResDto>()
                    r.res = res
                    return r
                }
                "ERR" -> {
                    // 1004 - session closed
                    if (res._err.get_cod()!=1004) {
                        throw Exception(res._err.get_txt())
                    }
                    broadcastHandler?.sendSessionClosed()
                    val r = MResult<MResDto>()
                    r.err = ErrResult(1004,"Session closed",null)
                    return r
                }
                "MES" -> {
                    if (res._mes.get_cod()!=1004) {
                        throw Exception(res._mes.get_txt())
                    }
                    broadcastHandler?.sendSessionClosed()
                    val r = MResult<MResDto>()
                    r.err = ErrResult(1004,"Session closed",null)
                    return r
                }
                else -> throw Exception("res!!._res = "+res!!._res)

            }
        } catch (e: Exception) {
            MLog.e("$cls.parseSyncResponse()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("RequestLIW.parseAsyncResponse() ${e.message}")
            return r
        }
    }

    /**
     * Blocking request for the day's data; the local date is converted by TimeLIW.getRestDate and
     * sent as its string form. Like every method using execute, it must run off the Android main
     * thread, which otherwise throws NetworkOnMainThreadException.
     */
    fun syncrequestStartDayLIW(sessId: String, local_data: Long): MResult<MResDto> {
        return try {
            MLog.d(
                "$cls.syncrequestStartDayLIW()",
                "Старт  " + MyTimeUtils.UTCToString(local_data) + " rest=" + TimeLIW.getRestDate(local_data)
            )
            val call = restApiLIW?.syncgetDayInfoXML(
                sessId, TimeLIW.getRestDate(local_data).toString()
            )
            // execute blocks until the reply arrives; I/O errors and conversion errors are thrown
            // here and caught below into an error result.
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncrequestStartDayLIW()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestStartDayLIW() ${e.message}")
            r
        }
    }

    //REQUEST getRoutTaskPacket
    fun syncgetRoutTaskPacket(
        sessId: String,
        routeId: UUID,
        skip: Int,
        max_cou: Int
    ): MResult<MResDto> {
        return try {
            // skip and max_cou are passed through unchanged, so any paging over the route's tasks
            // is done by the caller.
            val call = restApiLIW?.getRoutTaskPacket(sessId, routeId.toString(), skip, max_cou)
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncgetRoutTaskPacket()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncgetRoutTaskPacket() ${e.message}")
            r
        }
    }

    fun getCommand(sessId: UUID, last_commId: Int): MResult<MResDto> {
        return try {
            // The last command id is sent as text, and the server's reply is parsed like any other
            // blocking request.
            val call = restApiLIW?.getcommand(sessId.toString(), last_commId.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.getCommand()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.getCommand() ${e.message}")
            r
        }
    }

    // REQUEST getmedia
    fun syncRequestAgentFiles(sessId: String, agentId: Int): MResult<MResDto> {
        return try {
            // Media list for one agent; the numeric agent id is sent as a string.
            val call = restApiLIW?.getmedia(sessId, agentId.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncrequestAgentFiles()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestAgentFiles() ${e.message}")
            r
        }
    }

    //REQUEST getmediabyrout
    fun syncRequestRouteFiles(sessId: String, routeId: UUID): MResult<MResDto> {
        return try {
            // Same as the agent media request but keyed by route id.
            val call = restApiLIW?.getmediabyrout(sessId, routeId.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncRequestRouteFiles()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncRequestRouteFiles() ${e.message}")
            r
        }
    }

    // REQUEST selectmedia
    fun syncRequestAgentFile(sessId: UUID, mediaId: UUID): MResult<MResDto> {
        return try {
            // Fetches one media item by id; both UUIDs are sent in their standard string form.
            val call = restApiLIW?.selectmedia(sessId.toString(), mediaId.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncRequestAgentFile()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncRequestAgentFile() ${e.message}")
            r
        }
    }


    //REQUEST getmessage
    fun syncrequestDayMessage(sessId: String, local_data: Long): MResult<MResDto> {
        return try {
            // The date uses the same getRestDate conversion as syncrequestStartDayLIW.
            val call = restApiLIW?.getmessage(sessId, TimeLIW.getRestDate(local_data).toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncrequestDayMessage()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestDayMessage() ${e.message}")
            r
        }
    }

    // REQUEST selectrout
    fun syncrequestRout(sessId: UUID, rout_id: UUID): MResult<MResDto> {
        return try {
            // Returns the route in the parsed reply; errors come back in err and are never thrown.
            val call = restApiLIW?.selectrout(sessId.toString(), rout_id.toString())
            val response = call?.execute()
            parseSyncResponse(response)
         } catch (e: Exception) {
            MLog.e("$cls.syncrequestRout()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestRout() ${e.message}")
            r
        }
    }

    // REQUEST selecttask
    fun syncrequestTask(sessId: UUID, task_id: UUID): MResult<MResDto> {
        return try {
            // Fetches one task; a closed session is reported as err code 1004, as in the other
            // blocking requests.
            val call = restApiLIW?.selecttask(sessId.toString(), task_id.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncrequestTask()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestTask() ${e.message}")
            r
        }
    }

    // REQUEST selectmessage
    fun syncrequestMessage(sessId: UUID, mess_id: Int): MResult<MResDto> {
        return try {
            // The message id is numeric, unlike the UUID ids used by the route and task requests.
            val call = restApiLIW?.selectmessage(sessId.toString(), mess_id.toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.syncrequestMessage()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.syncrequestMessage() ${e.message}")
            r
        }
    }

    // REQUEST sendlog
    fun syncSendlog(sessId: UUID, typ: String, func: String, txt: String) {
        // Fire-and-forget: the reply is ignored, and failures are only written to the local log.
        // The func text is prefixed with a label and the SDK level; for example, on SDK 30 it
        // starts with "LIW5 (v 160, sdk 30) ".
        try {
            val call = restApiLIW?.sendlog(
                sessId.toString(),
                typ,
                "LIW5 (v 160, sdk " + Build.VERSION.SDK_INT + ") " + func,
                txt
            )
            call?.execute()
        } catch (e: Exception) {
            MLog.e("$cls.syncSendlog()", e.message)
        }
    }

    // REQUEST send()
    fun send(sessId: String, res: MResDto): Boolean {
        // Posts res.text as a plain UTF-8 body and returns true only when the reply parses and
        // carries no error text. Every failure, including a closed session, is logged and turned
        // into false instead of being thrown to the caller.
        try {
            val t: RequestBody = RequestBody.create(
                "text/plain; charset=utf-8".toMediaTypeOrNull(),
                res.text
            )
            val call = t.let { restApiLIW?.send(sessId, it) }
            val response = call?.execute()
            if (response == null) {
                throw Exception("response==null")
            }
            if (!response.isSuccessful) {
                throw Exception("!response.isSuccessful code=" + response.code() + " message=" + response.message())
            }
            // isSuccessful accepts any 2xx code, so this check also rejects codes such as 204.
            if (response.code() != 200) {
                throw Exception("response code=" + response.code())
            }
            if (response.body() == null) {
                throw Exception("response.body()==null")
            }
            // String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
            val xml = String(response.body()!!.bytes())
            val docFactory = DocumentBuilderFactory.newInstance()
            val docBuilder = docFactory.newDocumentBuilder()
            val doc = docBuilder.parse(InputSource(StringReader(xml)))
            var err = ""
            // The text of the document's first node is taken as the error code. For example, a
            // reply whose root holds "1004" is an error, while an empty root means success.
            if (doc.firstChild.hasChildNodes() && doc.firstChild.firstChild.nodeType == Node.TEXT_NODE) {
                err = doc.firstChild.firstChild.nodeValue
            }
            if (err != "") {
                // 1004 - session closed
                if (err == "1004") {
                    // The broadcast goes out before the exception, so listeners learn of the
                    // closed session even though the caller only sees false.
                    broadcastHandler?.sendSessionClosed()
                    throw Exception("Session closed")
                } else throw Exception("MService $err")
            }
            return true
        } catch (e: Exception) {
            MLog.e("$cls.send()", e.message)
        }
        return false
    }

    //REQUEST getborsetask
    fun synGetBorseTask(sessId: String, local_data: Long): MResult<MResDto> {
        return try {
            // Same date conversion and parsing as the other date-based requests.
            val call = restApiLIW?.getborsetask(sessId, TimeLIW.getRestDate(local_data).toString())
            val response = call?.execute()
            parseSyncResponse(response)
        } catch (e: Exception) {
            MLog.e("$cls.synGetBorseTask()", e.message)
            val r = MResult<MResDto>()
            r.err = ErrResult("$cls.synGetBorseTask() ${e.message}")
            r
        }
    }

    // REQUEST send таск с биржи
    fun getTaskFromBurse(sessId: UUID, rout_id: UUID, rout_start: Long, task_id: UUID) {
        // Builds an outgoing message with the command "taskfromborse" and four name/value rows,
        // then posts it through send. The Boolean from send is discarded, so a failed request
        // shows only in the log.
        try {
            val res = MResDto()
            res._com = "taskfromborse"
            // A fresh list is assigned first, so the non-null assertions on _row5 below cannot
            // fail.
            res._row5 = ArrayList()
            val row5 = MResDto.MRow5()
            row5.v1 = "ROUT_ID"
            row5.v2 =
                if (Const.EMPTY_GUID == rout_id) UUID.randomUUID().toString() else rout_id.toString()
            res._row5!!.add(row5)
            val row5_1 = MResDto.MRow5()
            row5_1.v1 = "TASK_ID"
            row5_1.v2 = task_id.toString()
            res._row5!!.add(row5_1)
            val row5_2 = MResDto.MRow5()
            row5_2.v1 = "DATE_ID"
            // DATE_ID takes the start of the day of rout_start in UTC, converts it to local time,
            // then applies getRestDate. START_TIM instead converts rout_start from local time to
            // UTC before getRestDate.
            row5_2.v2 = TimeLIW.getRestDate(MyTimeUtils.UTCToLocal(MyTimeUtils.StartDayUTC(rout_start))).toString()
            res._row5!!.add(row5_2)
            val row5_3 = MResDto.MRow5()
            row5_3.v1 = "START_TIM"
            row5_3.v2 = TimeLIW.getRestDate(MyTimeUtils.localToUTC(rout_start)).toString()
            res._row5!!.add(row5_3)
            send(sessId.toString(), res)
        } catch (e: Exception) {
            MLog.e("$cls.getTaskFromBurse()", e.message)
        }
    }

}
