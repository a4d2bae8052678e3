/*
 * Turns broadcasts from the data service into calls on an IServiceCallback or into short toasts.
 * It listens on the in-process LocalBroadcastManager for the "command_service_event" action and
 * reads an Event value from the intent extras. Task progress, finished commands, session close and
 * error text go to the callback. File events only log and show a toast. The caller has to call
 * subscribeReceiver before any events arrive, and unsubscribeReceiver to stop them; both act on
 * the same single receiver object.
 */
package net.peltetor.liw3.service.dataservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.service.dataservice.BroadcastHandler.Companion.Event

/**
 * Обработчик результатов работы сервиса dataService для TM19
 * передавать ему передавать два параметра:
 * context: Context
 * callback: передаем интерфейс сервиса (коллбек) для обработки этих событий
 */
class DataServiceResultReceiverTM19(
    context: Context,
    callback: IServiceCallback
) {
    companion object {
        /**
         * Callbacks for the events that reach the caller. onError gets both the description of a
         * failed Command and the text of an ERROR_MESSAGE event.
         */
        interface IServiceCallback {
            fun onServerCommandExecuted(data: Command)
            fun onError(message: String)
            fun onSessionClosed()

            fun onTaskProgress(value: Int, msg: String)
        }
    }

    /**
     * The instance comes from the context, so these broadcasts stay inside the app process and are
     * not sent system-wide.
     */
    private var broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {

        // If an intent has no event key, or its value is not an Event, nothing happens and no
        // callback is called.
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.hasExtra("command_service_event_key")) {
                val event : Any? = intent.getSerializableExtra("command_service_event_key")
                if (event is Event) {
                    when (event) {
                        Event.TASK_LOAD_PROGRESS -> {
                            // A missing progress value stays 0, and a missing or null message
                            // becomes "". This way onTaskProgress always gets non-null arguments.
                            var progressStep = 0
                            if (intent.hasExtra("command_service_event_task_progress_value_key"))
                                progressStep = intent.getIntExtra("command_service_event_task_progress_value_key", 0)

                            var msg = ""
                            if (intent.hasExtra(
                                    "command_service_event_task_progress_msg_key")
                            ) msg = intent.getStringExtra(
                                "command_service_event_task_progress_msg_key")?:""
                            callback.onTaskProgress(progressStep, msg)
                        }
                        Event.FILE_SENDED -> {

                            // This toast is posted through a new coroutine on the Main dispatcher.
                            // The FILE_ERROR toast below is shown directly on the thread that runs
                            // onReceive.
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(
                                    context,
                                    "File sended",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            Log.d("LAA", "DataServiceResultReceiverTM19() FILE_SENDED")

                        }
                        Event.FILE_ERROR -> {
                            Log.d("LAA", "DataServiceResultReceiverTM19() FILE_ERROR")
                            Toast.makeText(
                                context,
                                "File error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Event.COMMAND_COMPLETE_TM19 -> {
                            var data: Command? = null
                            if (intent.hasExtra(Const.SERVICE_DATE_KEY))
                                // If the extra is missing, data stays null and the event is only
                                // logged. No callback is called in that case.
                                data = intent.getSerializableExtra(Const.SERVICE_DATE_KEY) as Command?
                            if (data != null) {
                                // The successful flag picks the path. When it is false, only the
                                // description string goes to onError. When it is true, the whole
                                // Command goes to onServerCommandExecuted.
                                if (!data.successful) {
                                    callback.onError(message = data.description)
                                } else {
                                    callback.onServerCommandExecuted(data = data)
                                }
                            } else {
                                Log.e(
                                    "LAA",
                                    "DataServiceResultReceiverTM19() COMMAND_COMPLETE data=null"
                                )
                            }
                        }
                        Event.SESSION_CLOSED -> {
                            callback.onSessionClosed()
                        }
                        Event.ERROR_MESSAGE -> {
                            // If the error extra is missing or null, the event is dropped without
                            // any callback.
                            if (intent.hasExtra("command_service_event_error_key")) {
                                val errorMsg = intent.getStringExtra("command_service_event_error_key")
                                if (errorMsg != null) {
                                    callback.onError(errorMsg)
                                }
                            }
                        }

                        else -> {
                            // Any other Event value is logged as an unknown command and then
                            // ignored.
                            MLog.e(
                                "DataServiceResultReceiverTM19.",
                                "Неизвестная команда! $event"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the receiver that subscribeReceiver registered. After this call, no more callbacks
     * are made.
     */
    fun unsubscribeReceiver() {
        broadcastManager.unregisterReceiver(receiver)
    }

    /**
     * Registers the receiver for the "command_service_event" action and returns that same receiver
     * instance to the caller.
     */
    fun subscribeReceiver(): BroadcastReceiver {
        broadcastManager.registerReceiver(receiver, IntentFilter("command_service_event"))
        return receiver
    }

}
