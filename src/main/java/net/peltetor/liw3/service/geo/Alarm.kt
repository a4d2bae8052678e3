/*
 * Drives periodic starts of LocationService through AlarmManager. start() schedules a repeating,
 * inexact RTC_WAKEUP broadcast to this receiver, and each onReceive starts the service with
 * ALARM_KEY set to true. The shared alarmStop flag gates that work, so stop() both cancels the
 * alarm and makes any broadcast that still arrives do nothing.
 */
package net.peltetor.liw3.service.geo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean
import net.peltetor.liw3.connComon.MLog

class Alarm() : BroadcastReceiver() {
    
    /** Срабатывание будильника  */
    override fun onReceive(context: Context, intent: Intent) {
        // alarmStop starts as true, so broadcasts received before start() or after stop() are
        // ignored.
        if (alarmStop.get())
            return
        MLog.d("$cls.onReceive()", "сработал будильник")
        // пробуем запустить службу
        val serviceIntent = Intent(context, LocationService::class.java)
        serviceIntent.putExtra(ALARM_KEY, true)
        // From Android 8 a started service must use startForegroundService, and the service then
        // has to call startForeground shortly afterwards.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
    
    companion object {
        const val ALARM_KEY = "ALARM_KEY"
        val cls = "Alarm"
        private const val REQUEST_CODE = 10003
        /** Запуск будильника  */
        fun start(context: Context) {
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Intent на службу будильника
                val i = Intent(context, Alarm::class.java)
                val pi = PendingIntent.getBroadcast(context, REQUEST_CODE, i, getFlags())
                // задаем параметры будильника: повтор каждые 10 сек, режим RTC_WAKEUP
                alarmStop.set(false)
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), 10000L, pi)
                MLog.d("$cls.start()", "будильник запущен")
            } catch (e: Exception) {
                // A failure here is only logged, so the caller gets no signal that the alarm was
                // not set.
                MLog.e("$cls.start()", e.message)
            }
        }
        
        var alarmStop = AtomicBoolean(true)
        
        /** Останов будильника  */
        fun stop(context: Context) {
            alarmStop.set(true)
            MLog.d("$cls.stop()", "будильник остановлен")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
            // Intent на службу будильника
            val i = Intent(context, Alarm::class.java)
            // The same request code, target class and flags rebuild a PendingIntent that matches
            // the one from start(), which lets cancel() find the scheduled alarm.
            val pi = PendingIntent.getBroadcast(context, REQUEST_CODE, i, getFlags())
            alarmManager.cancel(pi)
        }
        
        private fun getFlags(): Int {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }
    }
}
