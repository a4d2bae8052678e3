/*
 * Publishes service events to receivers in the same app through a LocalBroadcastManager. Every
 * sender builds an Intent with the single action COMMAND_SERVICE_EVENT and tags it with an Event
 * under COMMAND_SERVICE_EVENT_KEY, then adds extras that depend on that event. A receiver
 * registered for the action must read the Event first to know which extras exist and what type
 * they hold, because keys are shared: Const.SERVICE_REST_ENTITY_KEY carries an MResDto for
 * DATA_SENDED but a FileEntity for file events.
 */
package net.peltetor.liw3.service.dataservice

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.room.entity.FileEntity

class BroadcastHandler(context: Context) {

    /**
     * Resolved once per handler from the given context; these broadcasts never leave the app's
     * process.
     */
    private val localBroadcastManager: LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    /**
     * Both values are forwarded unchanged; no range is enforced on value here, so receivers get
     * whatever the caller passes.
     */
    fun sendTaskProgress(value: Int, msg: String) {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, Event.TASK_LOAD_PROGRESS)
            putExtra(COMMAND_SERVICE_EVENT_TASK_PROGRESS_VALUE_KEY, value)
            putExtra(COMMAND_SERVICE_EVENT_TASK_PROGRESS_MSG_KEY, msg)
        })
    }

    fun sendErrorMessage(msg: String) {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, Event.ERROR_MESSAGE)
            putExtra(COMMAND_SERVICE_EVENT_ERROR_KEY, msg)
        })
    }

    fun sendSessionClosed() {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, Event.SESSION_CLOSED)
        })
    }

    fun sendDataSendedSuccess(param: MResDto) {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, Event.DATA_SENDED)
            putExtra(Const.SERVICE_REST_ENTITY_KEY, param)
        })
    }

    /**
     * Unlike the other senders, the caller chooses the event, so the same FileEntity payload can
     * be reported as, for example, FILE_SENDED or FILE_ERROR.
     */
    fun sendFileStatus(ev: Event, param: FileEntity) {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, ev)
            putExtra(Const.SERVICE_REST_ENTITY_KEY, param)
        })
    }

    /**
     * Always tagged COMMAND_COMPLETE_TM19, not COMMAND_COMPLETE, and stored under SERVICE_DATE_KEY
     * rather than the entity key.
     */
    fun sendServerCommandResult(commandResult: Command) {
        localBroadcastManager.sendBroadcast(Intent(COMMAND_SERVICE_EVENT).apply {
            putExtra(COMMAND_SERVICE_EVENT_KEY, Event.COMMAND_COMPLETE_TM19)
            putExtra(Const.SERVICE_DATE_KEY, commandResult)
        })
    }



    companion object {

        const val COMMAND_SERVICE_EVENT = "command_service_event"
        const val COMMAND_SERVICE_EVENT_KEY = "command_service_event_key"
        const val COMMAND_SERVICE_EVENT_ERROR_KEY = "command_service_event_error_key"
        const val COMMAND_SERVICE_EVENT_TASK_PROGRESS_VALUE_KEY = "command_service_event_task_progress_value_key"
        const val COMMAND_SERVICE_EVENT_TASK_PROGRESS_MSG_KEY = "command_service_event_task_progress_msg_key"

        const val TASK_CHANGED_KEY = "task_changed_key"


        /**
         * Enum constants are Serializable, so putExtra stores the chosen value and receivers can
         * compare it directly after reading it back.
         */
        enum class Event {
            LOADING_STARTED,
            LOADING_COMPLETE,
            TASK_LOAD_PROGRESS,
            SESSION_CLOSED,
            CONFIG_CHANGED,
            START_DAY_LOADED,
            COMMAND_COMPLETE,
            COMMAND_COMPLETE_TM19,
            ERROR_MESSAGE,
            DATA_SENDED,
            FILE_SENDED,
            FILE_ERROR,
            MESSAGE
        }

    }
}
