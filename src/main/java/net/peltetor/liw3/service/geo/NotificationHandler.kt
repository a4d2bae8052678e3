/*
 * Builds notifications on one fixed channel id and posts them through the system
 * NotificationManager. createNotification registers the channel first on Android O and later, so
 * the channel the builder names exists. The built Notification is then handed to
 * updateNotification, which posts it under an id the caller picks. Tapping it opens the package's
 * launch intent, or an intent aimed at LocationService when the package has none.
 */
package net.peltetor.liw3.service.geo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import net.peltetor.liw3.R
import net.peltetor.liw3.utils.MyTimeUtils

class NotificationHandler(
    private val context: Context) {

    /**
     * Throws IllegalStateException when the manager is unavailable. Creating a channel whose id
     * already exists keeps the user's settings for it, so calling this before every notification
     * does no harm.
     */
    private fun createChannel(notificationChannelId: String) {
        val mNotificationManager =
            context.getSystemService(
                NotificationManager::class.java
            )
                ?: throw IllegalStateException("NotificationManager not found")
        mNotificationManager.createNotificationChannel(
            NotificationChannel(
                notificationChannelId,
                "Liw3 message notification channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    fun createNotification(
        contentTitle: String, contentText: String): Notification {

        // From Android 12 (S), a PendingIntent must declare whether it is mutable, so FLAG_MUTABLE
        // is added only there.
        val pendingFlag: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
            } else PendingIntent.FLAG_UPDATE_CURRENT

        val LOCATION_SERVICE_CHANNEL = "LOCATION_SERVICE_CHANNEL"

        // Notification channels exist only from Android O; older versions use the builder's
        // priority and defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(LOCATION_SERVICE_CHANNEL)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // replaces its extras. setOnlyAlertOnce keeps a repost under the same id from sounding
        // again.
        return NotificationCompat.Builder(
            context,
            LOCATION_SERVICE_CHANNEL
        ).setContentTitle(contentTitle)
            .setContentText(contentText)
            .setTicker(contentText)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(
                ContextCompat.getColor(
                    context.applicationContext,
                    R.color.colorPrimary
                )
            )
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                        ?: Intent(context, LocationService::class.java),
                    pendingFlag
                )
            )
            .setAutoCancel(true)
            .setShowWhen(true)
            .setOnlyAlertOnce(true)
            .setWhen(MyTimeUtils.getLocal())
            .build()
    }

    /**
     * Posting with an id that is already shown replaces that notification. If the manager lookup
     * yields null, nothing is posted and no error is raised.
     */
    fun updateNotification(id: Int, notify: Notification){
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.notify(id, notify)
    }
}
