package net.peltetor.liw3.camera.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Receives the "camera_result_event" local broadcast of the camera screens: the saved file
 * ("camera_result_data_key") goes to onComplete, an error text ("camera_result_error") to onError.
 */
class ResultReceiver(
    context: Context,
    callback: BroadcastCallback
) {
    companion object {
        interface BroadcastCallback {
            fun onComplete(camFileInfo: CameraFileInfo)
            fun onError(ex: Throwable)
        }
    }

    private val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val data = intent.getSerializableExtra("camera_result_data_key")
            if (data is CameraFileInfo) callback.onComplete(data)
            else if (intent.hasExtra("camera_result_error"))
                callback.onError(Exception(intent.getStringExtra("camera_result_error")))
        }
    }

    fun subscribeReceiver(): BroadcastReceiver {
        broadcastManager.registerReceiver(receiver, IntentFilter("camera_result_event"))
        return receiver
    }

    fun unsubscribeReceiver() {
        broadcastManager.unregisterReceiver(receiver)
    }
}
