/*
 * Declares the Retrofit calls of a session-based REST service. Every method except authorization
 * sends a UUID as session_id. Each declares an application/octet-stream content type and returns a
 * raw ResponseBody for the caller to parse. Paged listings take skip and count, and date-filtered
 * listings take dateloc as an already formatted string.
 */
package net.peltetor.liw3.connTim.rest

import java.util.UUID

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IRestApiTIM {

    //  запрос авторизации, первый запрос, он позволяет получить GUID текущей сессии
    //  используется только при авторизации
    @GET("Authorization")
    @Headers("Content-Type: application/octet-stream")
    fun authorization(
        @Query(value = "login", encoded = true) login: String,
        @Query(value = "password", encoded = true) password: String,
        @Query(value = "vers", encoded = true) vers: String,
        @Query(value = "apk", encoded = true) apk: String
    ): Call<ResponseBody>

    /**
     * Sends a log entry. With encoded set to false, Retrofit percent-encodes type, func and txt,
     * so free text in txt is safe to pass as is.
     */
    @GET("Addlog")
    @Headers("Content-Type: application/octet-stream")
    fun addlog(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "type", encoded = false) type: String,
        @Query(value = "func", encoded = false) func: String,
        @Query(value = "txt", encoded = false) txt: String
    ): Call<ResponseBody>

    /**
     * Posts a body that may be null. Even though this is a POST, session_id still goes in the
     * query string.
     */
    @POST("Put2")
    @Headers("Content-Type: application/octet-stream")
    fun sendDataXML(
        @Query(value = "session_id") session: UUID,
        @Body bodyXML: RequestBody?
    ): Call<ResponseBody>

    /**
     * Requests changes keyed by a Long change_id.
     */
    @GET("GetChange")
    @Headers("Content-Type: application/octet-stream")
    fun getCommandXML(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "change_id") change_id: Long
    ): Call<ResponseBody>

    /**
     * Pages messages for one dateloc, where skip and count set the window. For example, skip 20
     * with count 10 asks for the next ten after the first twenty.
     */
    @GET("GetMessage")
    @Headers("Content-Type: application/octet-stream")
    fun getMessages(
            @Query(value = "session_id", encoded = false) session_id: UUID,
            @Query(value = "dateloc") dateLoc: String,
            @Query(value = "skip") skip: Int,
            @Query(value = "count") count: Int): Call<ResponseBody>

    @GET("SelectMessage")
    @Headers("Content-Type: application/octet-stream")
    fun getMessageByGuidXML(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "message_gid") guid: UUID
    ): Call<ResponseBody>

    /**
     * gettype is a plain Int and is sent without any check here.
     */
    @GET("GetConfig")
    @Headers("Content-Type: application/octet-stream")
    fun getConfigurations(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "gettype", encoded = false) gettype: Int
    ): Call<ResponseBody>

    /**
     * dateloc is passed through unchanged, and no date formatting happens here.
     */
    @GET("GetDayInfo")
    @Headers("Content-Type: application/octet-stream")
    fun  getDayInfoXML(
            @Query(value = "session_id") session: UUID,
            @Query(value = "dateloc") date: String): Call<ResponseBody>


    /**
     * Fetches a single attachment by its attachment_gid.
     */
    @GET("SelectAttachment")
    @Headers("Content-Type: application/octet-stream")
    fun  getAttachmentByGuidXML(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "attachment_gid") guid: UUID): Call<ResponseBody>

    /**
     * Uses the same skip/count paging and dateloc filter as getMessages.
     */
    @GET("GetAttachment")
    @Headers("Content-Type: application/octet-stream")
    fun  getAttachments(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "dateloc") dateLoc: String,
        @Query(value = "skip") skip: Int,
        @Query(value = "count") count: Int): Call<ResponseBody>


    /**
     * Declared as a POST with no body, so session_id, skip and count all travel as query
     * parameters.
     */
    @POST("GetTaskBurse")
    @Headers("Content-Type: application/octet-stream")
    fun  getBurseTaskList(
            @Query(value = "session_id") session: UUID,
            @Query(value = "skip")  skip: Int,
            @Query(value = "count")  count: Int): Call<ResponseBody>

    /**
     * Fetches one entry by task_gid from SelectTaskBurse.
     */
    @GET("SelectTaskBurse")
    @Headers("Content-Type: application/octet-stream")
    fun  getTaskBurseByGuidXML(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "task_gid") task_guid : UUID) : Call <ResponseBody>

    /**
     * Routes are keyed by an Int route_id, unlike tasks, messages and attachments, which use
     * UUIDs.
     */
    @GET("SelectRoute")
    @Headers("Content-Type: application/octet-stream")
    fun  getRouteByIdXML(
        @Query(value = "session_id") session: UUID,
        @Query(value = "route_id") routeid :Int): Call <ResponseBody>

    /**
     * Pages the tasks of one route_id using skip and count.
     */
    @GET("GetTaskByRoute")
    @Headers("Content-Type: application/octet-stream")
    fun  getTaskListByRouteXML(
        @Query(value = "session_id") session: UUID,
        @Query(value = "route_id") routeid : Int,
        @Query(value = "skip") skip : Int,
        @Query(value = "count") count : Int)
    : Call <ResponseBody>

    /**
     * Performs the same task_gid lookup as getTaskBurseByGuidXML, but against SelectTask.
     */
    @GET("SelectTask")
    @Headers("Content-Type: application/octet-stream")
    fun  getTaskByGuidXML(
        @Query(value = "session_id", encoded = false) session_id: UUID,
        @Query(value = "task_gid") task_guid : UUID) : Call <ResponseBody>

    /**
     * A bodyless POST that sends task_gid together with the route's id, name and begin time, all
     * as query parameters. route_begintime is passed as a preformatted string.
     */
    @Headers("Content-Type: application/octet-stream")
    @POST("PutTaskBurseWork")
    fun  commandGetTaskFromBurseToRoute(
        @Query(value = "session_id") session: UUID,
        @Query(value = "route_id") route_id : Int,
        @Query(value = "route_name") route_name : String,
        @Query(value = "route_begintime") route_begintime : String,
        @Query(value = "task_gid") task_guid : UUID) : Call <ResponseBody>

}
