/*
 * Builds and posts status-bar notifications for three kinds of events. Each kind is a Type entry,
 * which supplies a fixed notification id and a title read from string resources. showNotification
 * calls createNotification, which on Android 8 and later first registers the channel. It then
 * fills a builder whose tap action opens MainActivity, and the finished notification goes to
 * NotificationManagerCompat. The caller supplies only the message text.
 */
package net.peltetor.liw3.service.dataservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.service.geo.GeoConst
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.utils.MyTimeUtils

class NotificationHandler(private val context: Context) {
    
    /**
     * The id comes from the type, so a second notification of the same type replaces the one
     * already shown instead of adding another. setOnlyAlertOnce keeps that replacement from
     * sounding or vibrating again.
     */
    fun showNotification(type: Type, message: String) {
        val notification = createNotification(type, message)
        // отправляем уведомление
        val notificationManager = NotificationManagerCompat.from(App.instance.applicationContext)
        notificationManager.notify(type.notifyId, notification)
    }
    
    fun createNotification(type: Type, message: String): Notification {
        val pushPendingIntent: PendingIntent
        // для Android 8 нужно создавать канал
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder refers to GeoConst.NOTIFICATION_CHANNEL_ID, and on API 26+ a
            // notification posted to a channel that does not exist is not shown, so the channel is
            // registered before every build.
            createChannel(GeoConst.NOTIFICATION_CHANNEL_ID)
        }
        // формируем само уведомление
        val b = NotificationCompat.Builder(context, GeoConst.NOTIFICATION_CHANNEL_ID)
            .setContentTitle(type.notifyTitle)
            .setContentText(message)
            .setTicker(message)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context.applicationContext,
                    R.color.colorPrimary))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setDefaults(Notification.DEFAULT_ALL)
        // для Android 12
        pushPendingIntent = PendingIntent.getActivity(context,
                0, Intent(context, MainActivity::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT)
        // The tap intent uses request code 0 with FLAG_UPDATE_CURRENT, so every type shares one
        // PendingIntent that opens MainActivity. API 31+ requires an explicit mutability flag,
        // here FLAG_MUTABLE. Auto-cancel removes the notification when it is tapped, and the
        // displayed time comes from MyTimeUtils.getLocal().
        b.setContentIntent(pushPendingIntent)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setOnlyAlertOnce(true)
            .setWhen(MyTimeUtils.getLocal())
        // строим и возвращаем уведомление
        return b.build()
    }
    
    /**
     * The system keeps one channel per id, so calling this on each build updates the same channel
     * instead of adding more.
     */
    private fun createChannel(notificationChannelId: String?) {
        val name: CharSequence = "LIW 3 notification channel"
        val channel = NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_DEFAULT)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (notificationManager != null)
            notificationManager.createNotificationChannel(channel)
        else {
            MLog.e("NotificationHandler.createChannel()", "NotificationManager not found")
            // A missing NotificationManager is logged and then thrown as IllegalStateException,
            // which propagates out of createNotification and showNotification.
            throw IllegalStateException("NotificationManager not found")
        }
    }
    
    /**
     * Titles and default texts are read through App.instance when the enum is first touched, so
     * App.instance must already be set by then. The strings keep the locale that was active at
     * that moment.
     */
    enum class Type(val notifyId: Int, val notifyTitle: String, val defaultMessage: String) {
        COMMAND_SERVICE(commandServiceNotifyId,
            App.instance.applicationContext.getString(
                    R.string.notification_title_command_service_start),
            App.instance.applicationContext.getString(
                    R.string.notification_content_command_service_start)),
        MESSAGE(newMessageNotifyId,
            App.instance.applicationContext.getString(R.string.notification_title_new_message),
            App.instance.applicationContext.getString(R.string.notification_content_new_message)),
        TASK(newTaskNotifyId,
            App.instance.applicationContext.getString(R.string.notification_title_new_task),
            App.instance.applicationContext.getString(R.string.notification_content_new_task))
    }
    
    companion object {
        /**
         * There is one distinct id per Type, so the three kinds never overwrite each other's
         * notification.
         */
        private const val commandServiceNotifyId = 10000001
        private const val newMessageNotifyId = 10000002
        private const val newTaskNotifyId = 10000003
    }
}
