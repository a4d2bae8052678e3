/*
 * Wraps the client side of a remote task server: a central endpoint that resolves a company name
 * to its server URL, and a per-company Retrofit API for login, configuration, tasks, routes,
 * messages, attachments, commands and uploads. The expected order is registration against the
 * central server, then createApiTIM with the returned URL, then login and the session calls;
 * closeApiTIM clears the shared API so a later createApiTIM can target another URL. Registration,
 * login and configuration are asynchronous and report through ITeamCallback. The sync* methods,
 * getCommand, addlog and getTaskFromBurse block on execute() and log failures rather than throw,
 * returning null, an empty list or false where they return anything. Every session call except
 * addlog passes its response through controlResponce, which parses the XML TEAMPack and turns
 * server-reported errors into exceptions.
 */
package net.peltetor.liw3.connTim

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.CommonClientApi
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.TEAMPack
import net.peltetor.liw3.connTim.entity.attachment.Attachment
import net.peltetor.liw3.connTim.entity.command.Change
import net.peltetor.liw3.connTim.entity.config.EConfigType
import net.peltetor.liw3.connTim.entity.login.LoginRespond
import net.peltetor.liw3.connTim.entity.message.MessageStruct
import net.peltetor.liw3.connTim.entity.rout.RouteStruct
import net.peltetor.liw3.connTim.entity.task.TaskExtendedTM19
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.connTim.rest.ICentralApiTIM
import net.peltetor.liw3.connTim.rest.IRestApiTIM
import net.peltetor.liw3.connTim.rest.ITeamCallback
import net.peltetor.liw3.connTim.rest.ServerData
import net.peltetor.liw3.room.entity.MessageTemplateEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.service.dataservice.BroadcastHandler
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.MyTimeUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.io.StringWriter
import java.io.Writer
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * Singleton: the constructor is private and the only instance is created in the companion, so
 * restApiTIM, broadcastHandler and the central URL are shared by every caller.
 */
class RequestTIM private constructor() {
    companion object {
        /**
         * Base URL of the central registration server, assigned by init when the companion builds
         * instance; only makeRegistrationRequestTIM reads it.
         */
        lateinit var APITIM_CENTRAL_SERVER: String
        /**
         * Per-company API built by createApiTIM; null until then and after closeApiTIM. Methods
         * that use ?. on it end up with a null call and null response, and methods that use !!
         * throw NullPointerException into their own catch.
         */
        private var restApiTIM: IRestApiTIM?=null
        val instance: RequestTIM = RequestTIM()
    }

    /**
     * Tag prefix for MLog and Log messages.
     */
    val cls = "RequestTIM"
    /**
     * Created together with restApiTIM in createApiTIM, so before the first successful
     * createApiTIM controlResponce cannot send the session-closed broadcast.
     */
    private var broadcastHandler: BroadcastHandler? = null

    init {
        APITIM_CENTRAL_SERVER = "http://203.0.113.10/TM/"
    }

    /**
     * Only drops the API reference; createApiTIM must run again before any session request works,
     * and this is the way to switch to a different server URL.
     */
    fun closeApiTIM() {
        restApiTIM = null
        Log.d("LAA", "RequestTIM API closed")
    }

    /**
     * Builds the API only when none exists, so a second call with another URL is ignored until
     * closeApiTIM. Retrofit requires the base URL to end with '/', which is why registration
     * appends one to serverURL. A bad URL or builder failure is only logged and leaves restApiTIM
     * null, which later calls then report as their own errors.
     */
    fun createApiTIM(url: String) {
        if (restApiTIM==null) {
            try {
                Log.d("LAA", "RequestTIM.createApiTIM() Create $url")
                val client: OkHttpClient.Builder = CommonClientApi.getUnsafeOkHttpClient()
                // Lenient Gson accepts JSON that strict parsing would reject.
                val gson = GsonBuilder().setLenient().create()
                val retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build()
                restApiTIM = retrofit.create(IRestApiTIM::class.java)
                broadcastHandler = BroadcastHandler(App.instance)
            } catch (e: java.lang.Exception) {
                Log.e("${cls}.LAA", "RequestTIM.createApiTIM() ${e.message}")
            }
        }
    }

    /**
     * Resolves a company name to its server through the central endpoint, using a Retrofit built
     * for this call alone so it works before createApiTIM. Outcomes: a blank name fails before any
     * network call; type "ERR" passes on the server's code and description; active == 0 gives
     * 1030; a non-2xx status or an empty body gives 1031; a parse failure or a transport failure
     * gives 2. Only an active company yields a UserEntity.
     */
    fun makeRegistrationRequestTIM(
        companyName: String, result: ITeamCallback<UserEntity>) {
        // trim() makes a name of only spaces count as empty.
        if (companyName.trim().isEmpty()) {
            result.onError(ErrResult("Enter company name"))
            return
        }

        val clientTIM = CommonClientApi.getUnsafeOkHttpClient()
        val gson = GsonBuilder().setLenient().create()
        val retrofitTIM = Retrofit.Builder()
            .baseUrl(APITIM_CENTRAL_SERVER)
            .client(clientTIM.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
        val restApiTIM_reg = retrofitTIM.create(ICentralApiTIM::class.java)

        val call: Call<JsonObject> = restApiTIM_reg.companyRegistration(companyName)
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    try {
                        val gsonData = Gson()
                        // Re-reads the JsonObject as ServerData; a malformed body that makes a
                        // later field access fail lands in the catch below with code 2.
                        val data = gsonData.fromJson(response.body(), ServerData::class.java)
                        if (data.type.equals("ERR")) {
                            val errCode = data.data.error_code
                            val errMsg = data.data.error_description
                            result.onError(ErrResult(errCode, errMsg, null))
                        } else {
                            val userEntity = UserEntity()
                            userEntity.dataSource = DataSource.TM1_9
                            userEntity.serverURL = data.data.url
                            if (!userEntity.serverURL.endsWith("/")) userEntity.serverURL += "/"
                            userEntity.companyName = companyName
                            userEntity.companyID=data.data.company_id
                            userEntity.appVersion=data.data.apkVersionFilename
                            userEntity.fileInfo=data.data.fileInfo
                            // The entity is fully built before this check but is discarded for an
                            // inactive company.
                            if (data.data.active == 0) {
                                result.onError(ErrResult(1030))
                            } else {
                                result.onSuccess(userEntity)
                            }
                        }
                    } catch (e: Exception) {
                        MLog.e("${cls}.makeRegistrationRequestTIM", e.message)
                        result.onError(ErrResult(2, "RequestTIM.makeRegistrationRequestTIM() : ${e.message}", null))
                    }

                } else {
                    result.onError(ErrResult(1031, "", null))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                result.onError(ErrResult(2, "${t.message}", t))
            }
        })
    }

    /**
     * Turns a raw session response into a parsed TEAMPack or throws. Checks run in order: null
     * response, non-2xx status, null body, empty text, then the pack's own error list. Every
     * failure, including parse errors from timPackFromXML, is rethrown with a
     * "RequestTIM.controlResponce()" prefix, so callers get one exception shape.
     */
    @Throws(java.lang.Exception::class)
    fun controlResponce(response: Response<ResponseBody?>?): TEAMPack {
        try {
            if (response == null)
            { throw Exception("responseBody == null") }
            if (!response.isSuccessful)
            { throw Exception("!response.isSuccessful()") }
            if (response.body()==null)
            { throw Exception("response.body() == null") }
            val responseData = response.body()
            // bytes() reads and closes the body, so this response cannot be read again afterwards.
            val bytes = responseData!!.bytes()
            val xml = String(bytes.clone(), StandardCharsets.UTF_8)
            if (xml.isEmpty()) { throw Exception("xml.isEmpty()") }
            val pack = timPackFromXML(xml)
            // Each error with code 1004 sends a session-closed broadcast, so several such errors
            // broadcast several times, but only the first error's description is thrown.
            if (pack.errors != null && pack.errors.errors != null && pack.errors.errors.size > 0) {
                for (errorStruct in  pack.errors.errors) {
                    if (errorStruct.code == 1004) {
                        broadcastHandler?.sendSessionClosed()
                        Log.e("ERR", "RequestTIM.controlResponce() sendSessionClosed()")
                    }
                }
                throw Exception(pack.errors.errors[0].description)
            }
            return pack
        } catch (e: java.lang.Exception) {
            throw Exception("RequestTIM.controlResponce() ${e.message}")
        }
    }

    /**
     * Maps an unsuccessful response to an ErrResult: fixed messages for 404 and 500, otherwise the
     * error body text, which becomes the text "null" when there is no error body. Reading that
     * body can throw; the exception is turned into an ErrResult instead of propagating.
     */
    fun getResponceError(resp:  Response<ResponseBody?>): ErrResult {
        try {
            return if (resp.code() == 404) {
                ErrResult("Страница не найдена")
            } else if (resp.code() == 500) {
                ErrResult("Ошибка на сервере")
            } else {
                ErrResult("${resp.errorBody()?.string()}")
            }
        } catch (e: java.lang.Exception) {
            Log.e("LAA", "getResponceError() ${e.message}")
            return ErrResult("getResponceError() ${e.message}")
        }
    }

    /**
     * Logs in through the API from createApiTIM. The reply is JSON, not XML, so it bypasses
     * controlResponce. A non-empty errors list means failure even on HTTP 200 and is reported with
     * the first error's code as Int; non-2xx responses go through getResponceError.
     */
    fun makeLoginRequestTIM(
        login:String,
        password:String,
        version:String,
        version_apk:String,
        result: ITeamCallback<LoginRespond>
    ){
        // Without createApiTIM there is nothing to call, so the failure goes through the callback.
        if (restApiTIM==null) { result.onError(ErrResult(0,"restApiTIM == null", null)); return }
        val call = restApiTIM?.authorization(login, password, version, version_apk)
        call?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    try {
                        // string() consumes the body, so it is read once here and parsed from this
                        // copy.
                        val string=response.body()!!.string()
                        val loginRespondRanswerTIM = Gson().fromJson(
                            string,
                            LoginRespond::class.java
                        )
                        if (loginRespondRanswerTIM.errors.isNotEmpty()) {
                            result.onError(
                                ErrResult(
                                    loginRespondRanswerTIM.errors[0].code.toInt(),
                                    loginRespondRanswerTIM.errors[0].description,
                                    null
                                )
                            )
                        } else
                            result.onSuccess(loginRespondRanswerTIM)
                    } catch (e: java.lang.Exception) {
                        MLog.e("${cls}.makeLoginRequestTIM()", e.message)
                        result.onError(ErrResult("${cls}.makeLoginRequestTIM() : ${e.message}"))
                    }
                } else {
                    result.onError(getResponceError(response))
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                result.onError(ErrResult(2, "${t.message}", t))
            }
        })
    }

    /**
     * Converts a server color: rgbReverse swaps the low and third bytes, the hex round-trip leaves
     * a non-negative value unchanged, and adding 0xFF000000 sets the top byte when it was zero.
     * Example: 0x00123456 -> 0x00563412 -> 0xFF563412. A negative reversed value prints as eight
     * hex digits that parseInt rejects, so callers clamp negative colors to 0 first.
     */
    fun colorFromTIM(rgb: Int):Int{
        return (java.lang.Integer.parseInt(java.lang.Integer.toHexString(rgbReverse(rgb)), 16) + 0xFF000000).toInt()
    }

    /**
     * Loads the user's configuration asynchronously, writes it into the given userEntity in place
     * and returns that same object through onSuccess. A pack without userConfiguration is an
     * error; message templates and status colors are applied only when present.
     */
    fun requestConfigurationsTIM(
        sessId: UUID,
        userEntity: UserEntity,
        type: EConfigType,
        result: ITeamCallback<UserEntity>
    ) {
        if (restApiTIM==null) { result.onError(ErrResult(0,"restApiTIM == null", null)); return }
        val configurations = restApiTIM?.getConfigurations(sessId, type.code())
        configurations?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                try {
                    val pack = controlResponce(response)

                    if (pack.userConfiguration==null)
                    { throw Exception("pack.userConfiguration==null") }
                    userEntity.updateUserEntityFromAgentConfigTIM(pack.userConfiguration.config)


                    if (pack.messageTemplates!=null){
                        val userId = userEntity.userId
                        val listt: MutableList<MessageTemplateEntity> = ArrayList<MessageTemplateEntity>()
                        for (messagetemplatetim in pack.messageTemplates.list) {
                            listt.add(
                                messagetemplatetim.let {
                                    FactoryTIM.getInstance().messageTemplatesFromTIM(
                                        userId,
                                        messagetemplatetim
                                    )
                                }
                            )
                        }
                        // The template replacement runs on an IO coroutine that is not awaited, so
                        // onSuccess can fire before the database holds the new templates. Because
                        // it clears before inserting, an empty template list from the server
                        // empties the table.
                        CoroutineScope(Dispatchers.IO).launch {
                            val messageDao = App.instance.appDatabase.messageDao()
                            messageDao.syncclearTemplates()
                            messageDao.syncinsertTemplate(listt)
                        }
                    }

                    if (pack.taskStatuses?.taskStatusItems!=null){
                        if(pack.taskStatuses?.taskStatusItems!=null){
                            for (taskStatusItem in pack.taskStatuses!!.taskStatusItems) {
                                // Server status ids are mapped to the app's TaskStatus; statuses
                                // other than the eight listed below keep their current color.
                                val ts=TIMEnum.TaskStatusTIM.fromTIMForColor(TIMEnum.TaskStatusTIM.fromInt(taskStatusItem.id))
                                // Negative colors are clamped because colorFromTIM cannot parse a
                                // negative reversed value; a clamped status ends up as 0xFF000000.
                                if (taskStatusItem.color<0) taskStatusItem.color=0
                                when (ts) {
                                    TaskStatus.SENT->userEntity.company.wsSent=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.ACCEPTED->userEntity.company.wsAccepted=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.MOVETO->userEntity.company.wsMoveto=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.STARTED->userEntity.company.wsStarted=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.COMPLETE->userEntity.company.wsComplete=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.REJECTED->userEntity.company.wsRejected=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.BROKEN->userEntity.company.wsBroken=colorFromTIM(taskStatusItem.color)
                                    TaskStatus.BORSA->userEntity.company.wsBorse=colorFromTIM(taskStatusItem.color)
                                    else -> {}
                                }

                            }
                        }
                    }
                    result.onSuccess(userEntity)
                }
                catch (e: java.lang.Exception) {
                    MLog.e("${cls}.requestConfigurationsTIM()", e.message)
                    result.onError(ErrResult("${cls}..requestConfigurationsTIM() : ${e.message}"))
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                result.onError(ErrResult(2, "${t.message}", t))
            }
        })
    }

    /**
     * Blocking log upload for the session; it calls execute(), so it must not run on the main
     * thread, where Android forbids blocking network I/O. It returns early when MyGlobal.isEmpty()
     * is true, and every failure, including a missing API (null call, so null response), is only
     * logged.
     */
    fun addlog(sess_id: UUID, typ: String, func: String, txt: String){
        try {
            if (MyGlobal.isEmpty()) return
            val call = restApiTIM?.addlog(
                sess_id,
                typ,
                func,
                txt
            )
            val response = call?.execute()
            if (response == null)
            { throw Exception("responseBody == null") }
            if (!response.isSuccessful)
            { throw Exception("!response.isSuccessful()") }
            if (response.body()==null)
            { throw Exception("response.body() == null") }
        }
        catch (e: java.lang.Exception) {
            MLog.e("$cls.addlog()", e.message)
        }
    }

    /**
     * Fetches day info for startDay, formatted by MyTimeUtils.getDateTIM, and returns the
     * validated pack, or null on any failure including a missing API.
     */
    fun syncrequestStartDayTIM(startDay: Long, session: UUID): TEAMPack? {
            try {
                val time = MyTimeUtils.getDateTIM(startDay)
                val call = restApiTIM?.getDayInfoXML(session,time)
                val response = call?.execute()
                val pack = controlResponce(response)
                return pack
            } catch (e: Exception) {
                MLog.e("$cls.syncrequestStartDayTIM()", e.message)
                return null
            }
    }

    /**
     * Fetches one page of a route's tasks starting at skip; any failure yields an empty list,
     * which callers cannot tell apart from a route with no tasks.
     */
    fun syncrequestTaskByRouteID(
        session: UUID,
        route_id: Int,
        skip: Int,
        size: Int
    ):List<TaskExtendedTM19> {
        var lst:MutableList<TaskExtendedTM19> = mutableListOf()
        try {
            val call = restApiTIM?.getTaskListByRouteXML(session, route_id, skip, size)
            val response = call?.execute()
            val pack = controlResponce(response)
            if(pack.tasks!=null) lst.addAll(pack.tasks.list)
        }
        catch (e: Exception) {
            MLog.e("$cls.syncrequestTaskByRouteID()", e.message)
        }
        return lst
    }

    /**
     * Fetches a page of attachments for dateloc; serverURL only feeds the debug log line. With no
     * API, !! throws NullPointerException, which the catch turns into an empty list.
     */
    fun syncrequestAttachments(
        serverURL: String,
        session: UUID,
        dateloc: String,
        skip: Int,
        size: Int
    ):List<Attachment>{
        var lst:MutableList<Attachment> = mutableListOf()
        try {
            // the session id is not written to the log
            Log.d("LAA", "syncrequestAttachments() $serverURL/GetAttachment?session_id=***&dateloc=$dateloc&skip=$skip&count=$size")
            val call = restApiTIM!!.getAttachments(session, dateloc, skip, size)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.attachments!=null && pack.attachments.list!=null && pack.attachments.list.size>0)
                lst.addAll(pack.attachments.list)
        }
        catch (e: Exception) {
            MLog.e("$cls.syncrequestAttachments()", e.message)
        }
        return lst
    }

    /**
     * Same paging and failure rules as syncrequestAttachments, applied to messages.
     */
    fun syncrequestMessages(
        serverURL: String,
        session: UUID,
        dateloc: String,
        skip: Int,
        size: Int
    ):List<MessageStruct> {
        var lst:MutableList<MessageStruct> = mutableListOf()
        try {
            // the session id is not written to the log
            Log.d("LAA", "syncrequestMessages() $serverURL/GetMessage?session_id=***&dateloc=$dateloc&skip=$skip&count=$size")
            val call = restApiTIM!!.getMessages(session, dateloc, skip, size)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.messages!=null && pack.messages.list!=null && pack.messages.list.size>0)
                lst.addAll(pack.messages.list)
        }
        catch (e: Exception) {
            MLog.e("$cls.syncrequestMessages()", e.message)
        }
        return lst;
    }

    /**
     * Parses XML into a TEAMPack with Simple XML's Persister and runs pack.control() before
     * returning it. A failure in either step is logged and rethrown as RuntimeException, which
     * controlResponce's catch then wraps.
     */
    fun timPackFromXML(xml:String?):TEAMPack{
        try {
            val serializer = Persister()
            val pack: TEAMPack = serializer.read(TEAMPack::class.java, xml)
            pack.control()
            return pack
        }
        catch (e:Exception){
            MLog.e("$cls.timPackFromXML()", e.message)
            throw java.lang.RuntimeException("timPackFromXML() ${e.message}")
        }
    }

    /**
     * Serializes a pack into a string with Persister; errors are logged and rethrown as
     * RuntimeException, which syncsendDataToServer's catch reports as false.
     */
    fun timPackToXML(pack: TEAMPack): String {
        val writer: Writer = StringWriter()
        val serializer: Serializer = Persister()
        return try {
            serializer.write(pack, writer)
            val xml = writer.toString()
            xml
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.timPackToXML()", e.message)
            throw java.lang.RuntimeException("ClassToXML: " + e.message)
        }
    }

    /**
     * Fetches changes for the session from change_id; a failed request, a pack without changes or
     * an empty change list all return an empty list.
     */
    fun getCommand(
        sessId: UUID,
        change_id: Long
    ):List<Change> {
        val l: MutableList<Change> = ArrayList<Change>()
        try {
            val call = restApiTIM?.getCommandXML(sessId, change_id)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.changes != null) {
                if (pack.changes.changeList!=null && pack.changes.changeList.size>0)
                    l.addAll(pack.changes.changeList)
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.getCommand()", e.message)
        }
        return l
    }

    /**
     * Looks up one burse task by GUID and converts only the first burse entry with FactoryTIM.
     * Returns null when none is found, when conversion yields null, or when anything is thrown,
     * since it catches Throwable.
     */
    fun syncgetBurseTaskFromServer(session: UUID,taskGUID:UUID) :TaskEntity? {
        try {
            if (restApiTIM==null) throw Exception("restApiTIM == null");
            val call = restApiTIM!!.getTaskBurseByGuidXML(session, taskGUID)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.burse != null && pack.burse.size > 0) {
                return FactoryTIM.getInstance().taskFromBorseTIM(pack.burse[0])
            }
        } catch (e: Throwable) {
            MLog.e("$cls.syncgetBurseTaskFromServer()", e.message)
        }
        return null
    }

    /**
     * Returns every task the pack holds for the GUID, not only the first; catching Throwable also
     * absorbs Errors, which then give an empty list.
     */
    fun syncgetTaskFromServer(session: UUID, taskGUID: UUID) :List<TaskExtendedTM19>{
        var lst:MutableList<TaskExtendedTM19> = mutableListOf()
        try {
            if (restApiTIM==null) throw Exception("restApiTIM == null");
            val call = restApiTIM!!.getTaskByGuidXML(session, taskGUID)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.tasks != null) {
                if (pack.tasks.list!=null && pack.tasks.list.size>0)
                    lst.addAll(pack.tasks.list)
            }
        } catch (e: Throwable) {
            MLog.e("$cls.syncgetTaskFromServer()", e.message)
        }
        return lst
    }

    /**
     * Blocking counterpart of the request in requestConfigurationsTIM: it returns the raw
     * validated pack without touching any UserEntity or the database, and null on failure.
     */
    fun syncmakeGettingConfigurationsRequest(sessId: UUID, type: EConfigType): TEAMPack? {
        try {
            return controlResponce(
                restApiTIM!!.getConfigurations(sessId, type.code()).execute()
            )
        } catch (e: Throwable) {
            MLog.e("$cls.syncmakeGettingConfigurationsRequest()", e.message)
            return null
        }
    }

    /**
     * Attachment lookup by GUID; returns the pack's whole attachment list, or an empty list on
     * failure.
     */
    fun syncgetAttachmentFromServer(sessId: UUID, attachGUID: UUID):List<Attachment>{
        var lst:MutableList<Attachment> = mutableListOf()
        try {
            val call = restApiTIM!!.getAttachmentByGuidXML(sessId, attachGUID)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.attachments != null) {
                if (pack.attachments.list!=null && pack.attachments.list.size>0)
                    lst.addAll(pack.attachments.list)
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.syncgetAttachmentFromServer()", e.message)
        }
        return lst
    }

    /**
     * Route lookup by id, with the same empty-on-failure rule.
     */
    fun syncgetRouteFromServer(session: UUID, routeId: Int) :List<RouteStruct>{
        var lst:MutableList<RouteStruct> = mutableListOf()
        try {
            val call = restApiTIM!!.getRouteByIdXML(session, routeId)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.routes != null) {
                if (pack.routes.routes!=null && pack.routes.routes.size>0)
                    lst.addAll(pack.routes.routes)
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.syncgetRouteFromServer()", e.message)
        }
        return lst
    }

    /**
     * Message lookup by GUID, with the same empty-on-failure rule.
     */
    fun syncgetMessageFromServer(sessId: UUID, messageGUID: UUID):List<MessageStruct> {
        var lst:MutableList<MessageStruct> = mutableListOf()
        try {
            val call = restApiTIM!!.getMessageByGuidXML(sessId, messageGUID)
            val response = call?.execute()
            val pack = controlResponce(response)
            if (pack.messages != null) {
                if (pack.messages.list!=null && pack.messages.list.size>0)
                    lst.addAll(pack.messages.list)
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.syncgetMessageFromServer()", e.message)
        }
        return lst
    }

    /**
     * Uploads a pack as XML and reports whether controlResponce accepted the reply; serialization,
     * transport and server-reported errors all give false.
     */
    fun syncsendDataToServer(session: UUID, pack: TEAMPack):Boolean {
        try {
            var xml = timPackToXML(pack).also { Log.i("MESS", "Отправка данных на сервер: $it") }
            // The namespace declarations are removed only when they appear in exactly this order
            // and spacing; any other form is sent unchanged.
            xml = xml.replace("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"", "")
            // The UTF-8 bytes match the charset declared in the media type.
            val body: RequestBody = xml.encodeToByteArray().toRequestBody("application/xml; charset=utf-8".toMediaTypeOrNull())
            val call = restApiTIM?.sendDataXML(session, body)
            val response = call?.execute()
            controlResponce(response)
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.syncsendDataToServer()", e.message)
            return false
        }
        return true
    }

    /**
     * Asks the server to put a burse task into the given route; the outcome is only logged, so
     * callers cannot tell success from failure.
     */
    fun getTaskFromBurse(
        session: UUID,
        routeId: Int,
        routeName: String,
        routeBeginTime: String,
        taskGUID: UUID
    ) {
        try {
            controlResponce(
                restApiTIM!!.commandGetTaskFromBurseToRoute(
                    session,
                    routeId,
                    routeName,
                    routeBeginTime,
                    taskGUID
                ).execute()
            )
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.getTaskFromBurseToRoute", e.message)
        }
    }

    /**
     * Pages through the whole burse list: skip grows by each page's size, and the loop stops on a
     * null or empty page or on the first error, keeping the tasks already collected. Example with
     * maxSize 50 and pages of 50, 50 and 12: requests use skip 0, 50, 100 and 112, and the last
     * one comes back empty. Entries that FactoryTIM converts to null are dropped but still count
     * toward skip.
     */
    fun syncGetBorseTask(
        session: UUID,
        maxSize: Int
    ): List<TaskEntity> {
        var skip = 0
        var lst = mutableListOf<TaskEntity>()
        while (true)
        {
            try {
                val pack = controlResponce(
                    restApiTIM!!.getBurseTaskList(
                        session, skip, maxSize
                    ).execute()
                )
                if (pack.burse == null || (pack.burse != null && pack.burse.size == 0)) {
                    break
                } else {
                    skip += pack.burse.size
                    for (burseTaskTIM in pack.burse) {
                        FactoryTIM.getInstance().taskFromBorseTIM(burseTaskTIM)?.let {
                            lst.add(
                                it
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                MLog.e("$cls.syncGetBorseTask()", e.message)
                break
            }
        }
        return lst
    }

    /**
     * Swaps the lowest and third bytes and keeps the second and top bytes: 0x00123456 becomes
     * 0x00563412. Kotlin's infix operators share one precedence and bind left to right, so "rgb
     * and 0xFF shl 16" means (rgb and 0xFF) shl 16.
     */
    fun rgbReverse(rgb: Int): Int {
        return rgb and 0xFF shl 16 or (rgb shr 16 and 0xFF) or (rgb shr 8 and 0xFF shl 8) or (rgb shr 24 and 0xFF shl 24)
    }

}
