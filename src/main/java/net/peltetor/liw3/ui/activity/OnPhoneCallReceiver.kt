package net.peltetor.liw3.ui.activity

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.CallLog

import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const

/**
 * Watches the call log for the view model: when a call that startCall placed for a task ends and lands in the log,
 * the call is logged against that task and the task is forgotten.
 */
class OnPhoneCallReceiver(private val model: MainActivityViewModel) : ContentObserver(Handler(Looper.getMainLooper())) {
    val cls = "OnPhoneCallReceiver"

    fun start() {
        try {
            App.instance.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, this)
        } catch (e: Exception) {
            // Without READ_CALL_LOG the log can't be watched.
            MLog.e("$cls.start()", e.message)
        }
    }

    override fun onChange(selfChange: Boolean) {
        if (model.callTaskUUID == Const.EMPTY_GUID) return
        try {
            App.instance.contentResolver.query(
                CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DURATION),
                null, null, CallLog.Calls.DATE + " DESC"
            )?.use {
                if (it.moveToFirst()) {
                    MLog.d("$cls.onChange()", "task ${model.callTaskUUID}: call ${it.getString(0)}, ${it.getLong(1)} s")
                    model.callTaskUUID = Const.EMPTY_GUID
                }
            }
        } catch (e: Exception) {
            MLog.e("$cls.onChange()", e.message)
        }
    }
}
