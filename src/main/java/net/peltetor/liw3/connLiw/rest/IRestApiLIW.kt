package net.peltetor.liw3.connLiw.rest

import com.google.gson.JsonObject

import java.util.UUID

import net.peltetor.liw3.connLiw.rest.dto.MResDto

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IRestApiLIW {
    @GET("{url}/GetConfig")
    fun getConfigurations(
            @Path    ( "url", encoded = true) url: String,
            @Query   ("session_id"          ) session_id: UUID,
            @Query   ("gettype"             ) gettype: Int
    ): Call<ResponseBody>

    @GET("MSession/Service.svc/xml/com/getborsetask/{session}/{date}/")
    fun getborsetask(
            @Path    ("session"        ) session: String?,
            @Path    ("date"           ) date: String?
    ): Call<MResDto>

    /**
     * получить из Барса настройки сервера данных
     * @param url
     * @param company_name
     */
    @Headers("Content-Type: application/octet-stream")
    @GET("{url}/getparamsbyname")
    fun getServerDataSettings1(
        @Path(    "url"            , encoded = true) url:    String,
            @Query(    "company_name"    , encoded = true) company_name:      String
        ): Call<JsonObject>

    @GET("/MSession/Service.svc/xml/com/getrouttaskpacket/{session}/{routeid}/{skip}/{count}/")
    fun getRoutTaskPacket(
        @Path(    "session"          ) session:  String,
        @Path(    "routeid"          ) routeid:  String,
        @Path(    "skip"             ) skip:     Int,
        @Path(    "count"            ) count:   Int
        ): Call<MResDto>

//==========================================================================================================================
    /**
     * проверить соединение с клиентом
     * @param session
     */
    @GET("xml/com/test/{session}/")
    fun test(
        @Path(    "session"          ) session:  String?
        ): Call<MResDto> //  /xml/com/test/{session}/

//==========================================================================================================================
    /**
     * запросить у клиента настройки
     * @param session
     */
    @GET("xml/com/getconfig/{session}/")
    fun getconfig(
        @Path(    "session"          ) session:  String?
        ): Call<MResDto>

    /**
     * авторизация на клиенте для последующей работы
     * @param company компания
     * @param login  логин
     * @param pass  пароль
     * @param locale локаль
     * @param devKey   GUID-ключ текущей сессии
     */
    @GET("/MSession/Service.svc/xml/com/login/null/{company}/{login}/{password}/{locale}/{dev_key}")
    fun login(
        @Path("company"         ) company:     String?,
        @Path("login"           ) login:       String?,
        @Path("password"        ) pass:        String?,
        @Path("locale"          ) locale:      String?,
        @Path("dev_key"         ) devKey:      String?
        ): Call<MResDto>

    /**
     * получить с клиента маршруты по дате
     * @param session сессия с клиеном
     * @param date  дата строкой, формат ISO 8601, например 2021-11-01
     */
    @GET("xml/com/getrout/{session}/{date}/")
    fun getrout(
        @Path(    "session"          ) session:  String?,
        @Path(    "date"             ) date:     String?
    ): Call<MResDto>                    // /xml/com/getrout/{session}/{date}/

    /**
     * получить с клиента задания по маршруту, если нужно
     * @param session сессия с клиеном
     * @param routeid  ID маршрута
     */
    @GET("MSession/Service.svc/xml/com/selectrout/{session}/{routeid}/")
    fun selectrout(
            @Path("session") session: String?,
            @Path("routeid") routeid: String?
    ): Call<MResDto> // /xml/com/selectrout/{session}/{routeid}/

    /**
     * запросить с клиента  новые сообщения за заданную дату
     * @param session сессия с клиеном
     * @param date дата время  при GET запросе необходимо передавать только дату в формате ISO8601, например 2021-11-01
     */
    @GET("MSession/Service.svc/xml/com/getmessage/{session}/{date}/") // /xml/com/getmessage/{session}/{date}/
    fun getmessage(
            @Path    ("session"        ) session: String?,
            @Path    ("date"           ) date: String?
    ): Call<MResDto> // /xml/com/getmessage/{session}/{date}/

    /**
     * запросить с клиента текст заданного сообщения
     * @param session сессия с клиеном
     * @param messid  ID сообщения
     */
    @GET("MSession/Service.svc/xml/com/selectmessage/{session}/{messid}/")
    fun selectmessage(
            @Path("session") session: String?,
            @Path("messid") messid: String?
    ): Call<MResDto> // /xml/com/selectmessage/{session}/{messid}/

    /**
     * запросить с клиента текст заданного задания
     * @param session сессия с клиеном
     * @param taskid  ID задания
     */
    @GET("MSession/Service.svc/xml/com/selecttask/{session}/{taskid}/")
    fun selecttask(
            @Path("session") session: String?,
            @Path("taskid") taskid: String?
    ): Call<MResDto> // /xml/com/selecttask/{session}/{taskid}/

    /**
     * запросить с клиента список файлов (фото...) для заданного маршрута
     * @param session сессия с клиеном
     * @param routId  ID маршрута
     */
    @GET("MSession/Service.svc/xml/com/getmediabyrout/{session}/{rout_id}")
    fun getmediabyrout(
        @Path("session"         ) session: String?,
        @Path("rout_id"         ) routId: String?
    ): Call<MResDto> // /xml/com/getmediabyrout/{session}/{rout_id}

    /**
     * запросить с клиента содержимое заданного файла (фото...)
     * @param session сессия с клиеном
     * @param mediaid  ID файла
     */
    @GET("MSession/Service.svc/xml/com/selectmedia/{session}/{mediaid}/")
    fun selectmedia(
        @Path("session"         ) session: String?,
        @Path("mediaid"         ) mediaid: String?
    ): Call<MResDto> // /xml/com/selectmedia/{session}/{mediaid}/

    /**
     * получить с клиента статистику раотника за текущий день
     * @param session сессия с клиеном
     * @param date дата время  при GET запросе необходимо передавать только дату в формате ISO8601, например 2021-11-01
     */
    @GET("xml/com/getdayinfo/{session}/{date}/")
    fun getdayinfo(
        @Path    ("session"        ) session: String?,
        @Path    ("date"           ) date: String?
    ): Call<MResDto> // /xml/com/getdayinfo/{session}/{date}/

//==========================================================================================================================

    /**
     * постоянно запрашивать с клиента новые команды (например, пришло новое сообщение)
     * @param session сессия с клиеном
     * @param lastid ID последней полученной команды
     */
    @GET("MSession/Service.svc/xml/com/getcommand/{session}/{lastid}/")
    fun getcommand(
        @Path    ("session"        ) session: String?,
        @Path    ("lastid"         ) lastid:  String?
    ): Call<MResDto> // /xml/com/getcommand/{session}/{lastid}/

    /**
     * @param session сессия с клиеном
     * @param agentid  ид агента
     */
    @GET("MSession/Service.svc/xml/com/getmedia/{session}/{agentid}/")
    fun getmedia(
            @Path("session") session: String?,
            @Path("agentid") agentid: String?
    ): Call<MResDto> // /xml/com/getmedia/{session}/{agentid}/

    /**
     * @param session сессия с клиеном
     * @param body  тело запроса
     */
    @Headers("Content-Type: text/plain; charset=utf-8")
    @POST("MSession/Service.svc/send2/{session}") // /MSession/Service.svc/send2/{session}
    fun send(
            @Path("session") session: String?,
            @Body body: RequestBody?
    ): Call<ResponseBody>

    /**
     * @param session сессия с клиеном
     * @param typ  тип события
     * @param funct  что произошло
     * @param txt строковое описание параметров
     */
    @GET("MSession/Service.svc/log") // /MSession/Service.svc/log
    fun sendlog(
        @Query("sess_id"        ) session:  String,
        @Query("typ"            ) typ:      String,
        @Query("fun"            ) funct:    String,
        @Query("txt"            ) txt:      String
    ): Call<ResponseBody>

    /**
     * синхронный синглет получения информации от клиента
     * @param session сессия
     * @param date дата на которую запрашивается информация в формате ISO 8601
     */
    @GET("/MSession/Service.svc/xml/com/getdayinfo/{session}/{date}/")
    fun syncgetDayInfoXML(
        @Path("session") session: String?,
        @Path("date") date: String?
    ): Call<MResDto> // /MSession/Service.svc/xml/com/getdayinfo/{session}/{date}/

}
