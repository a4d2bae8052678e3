/*
 * Gson-mapped storage connection settings; the raw storetype string stays private and is exposed
 * only as a parsed type.
 */
package net.peltetor.liw3.connTim.rest

import com.google.gson.annotations.SerializedName

class CloudInfoTIM {

    @SerializedName("active_ftp")
    var isActiveFtp: Boolean = false

    @SerializedName("storetype")
    private var type: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("port")
    var port: String = ""

    @SerializedName("dir")
    var dir: String = ""

    @SerializedName("login")
    var login: String = ""

    @SerializedName("pass")
    var pass: String = ""

    /**
     * Parsed again on every read, and a name that matches no constant yields UNKNOWN.
     */
    val cloudType: CloudTypeTIM
        get() = CloudTypeTIM.fromString(type)
}
