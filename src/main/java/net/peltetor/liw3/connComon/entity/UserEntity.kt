/*
 * Holds one user's session settings: server addresses, map and navigation choice, company and
 * agent identity, exchange limits and task-list display flags. The constructor picks the map and
 * navigation type from the device locale. updateUserEntityFromAgentConfigTIM then overwrites some
 * of these fields from an agent configuration whose string values may be null. It changes this
 * instance in place and returns it, so calls can be chained.
 */
package net.peltetor.liw3.connComon.entity

import android.text.TextUtils

import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileInfo
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.connTim.entity.config.AgentConfigTIM

class UserEntity {
    var serverVersion = 0
    var dataSource = DataSource.NONE

    var serverURL = ""
    var logURL = ""
    var SSLserverURL = ""
    var SSLlogURL = ""
    var helpURL = ""

    var appVersion = ""

    var mapType: MapTypes
    var navType: MapTypes
    var OSMMapKey = ""

    var companyID = 0
    var companyName = ""
    var fileInfo = MyFileInfo()
    var attachDir = ""
    var company = UserCompany()
    var address = UserAddress()

    var userId: UUID = Const.EMPTY_GUID
    var firstName = ""
    var lastName = ""
    var nomer = ""
    var comment = ""
    var cabId = 0
    var agentId = 0
    var officeId = 0
    /**
     * The config update clears and refills this same list object, so any code holding a reference
     * to it sees the new numbers.
     */
    var phoneDispatcher: MutableList<String> = ArrayList()
    var groupId = 0
    var groupName = ""

    var saveCorner = 0
    var saveDistance = 0
    var saveTime = 0

    var filterBySpeedDiff = false
    var isUseUpdate = false
    var isUseCreatingTasks = false
    var maxPacketSize : Long = 0
    var isOnlyWiFi = false
    var writeLog = false
    var debug = false
    var showStockTask = true
    var stopExchangeOnClose = true
    var stopLocationOnClose = true
    var freqSend = 30
    var paymentSystem = 0
    var paymentLogin = ""
    var paymentPassword = ""
    /**
     * Nullable because the config update sets it to null when TaskRedoing is absent, instead of
     * leaving it false.
     */
    var taskRedoing: Boolean? = false
    var canReturnFailureToWork = true
    var enabReject = false
    var hideAcceptedStatus = false
    var hideStartedStatus = false
    var hideMoveToStatus = false
    var taskLateDif = 0
    var taskTimeoutDif = 0
    var lastFragment = 0
    var taskTitleListShow = false
    var taskAddressListShow = true
    var taskPhoneListShow = true
    var taskClientListShow = true
    var taskCodeListShow = false
    var taskCommentListShow = true
    var taskPlanTimeListShow = true
    var taskWindowTimeListShow = false
    var useTrackCalls = false

    init
    {
        val country = Locale.getDefault().country
        // A device country of "RU", in any letter case, selects type 1 for both maps and
        // navigation; every other country selects 0.
        val ccRu = (country.uppercase(Locale.ROOT) == "RU")
        mapType = MapTypes.fromInt(if (ccRu) 1 else 0)
        navType = MapTypes.fromInt(if (ccRu) 1 else 0)
    }

    fun updateUserEntityFromAgentConfigTIM(conf: AgentConfigTIM) : UserEntity {
        try {
            // The value is reset before it is read, so a missing or non-numeric FreqSend gives 30
            // rather than the previous value; for example "abc" gives 30.
            freqSend = 30
            val sfreqsend = conf.FreqSend.value
            if (sfreqsend != null) {
                freqSend = sfreqsend.toIntOrNull() ?: freqSend
            }

            debug = false
            val suseDebug = conf.UseDebug.value
            if (suseDebug != null) {
                // The comparison is case-sensitive: only "True" enables debug, while "true" or "1"
                // leave it false.
                debug = suseDebug == "True"
            }
            if (conf.PaySystem.value != null) {
                val spaySystem = conf.PaySystem.value
                paymentSystem = spaySystem!!.toIntOrNull() ?: 0
            } else {
                paymentSystem = 0
            }
            paymentLogin = conf.PayLogin.value ?: ""
            paymentPassword = conf.PayPassword.value ?: ""

            // A missing or non-numeric map type keeps the current one.
            val smapType = conf.MapType.value
            mapType = smapType?.toIntOrNull()?.let { MapTypes.fromInt(it) } ?: mapType

            val snavType = conf.NavType.value
            navType = snavType?.toIntOrNull()?.let { MapTypes.fromInt(it) } ?: navType

            val sphoneDispatcher = conf.PhoneDispatcher.value ?: ""
            val newList = sphoneDispatcher.split(";").filter{s->!TextUtils.isEmpty(s)} //без пустых элементов
            // Replaces the previous numbers with those from this config. "a;;b;" gives [a, b].
            phoneDispatcher.clear()
            phoneDispatcher.addAll(newList)
            val staskRedoing = conf.TaskRedoing.value
            taskRedoing = staskRedoing?.toBoolean()
            canReturnFailureToWork = true

            // When TaskIrrelevant is absent this stays true. When it is present, any value other
            // than "true" (ignoring case) turns rejection off.
            enabReject = true
            val se = conf.TaskIrrelevant.value
            if (se != null) {
                enabReject = se.toBoolean()
            }
            // parseBoolean returns false for null, so a missing UseConfirmTask hides the accepted
            // status; only "true" (ignoring case) shows it.
            hideAcceptedStatus = !java.lang.Boolean.parseBoolean(conf.UseConfirmTask.value)

        } catch (e: Exception) {
            // An exception stops the update partway through. Fields already assigned keep their
            // new values, later fields keep their old ones, and the entity is still returned.
            MLog.e("UserEntity.updateUserEntityFromAgentConfigTIM()", e.message)
        }
        return this
    }

}
