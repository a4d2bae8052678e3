/*
 * Lets the user pick an existing route or create a new one, and records the choice in the mutable
 * fields. getDialog shows a single-choice list with "New route" at index 0, followed by the given
 * routes. OK on an existing route copies its id, id_tim, name and start time. OK on "New route"
 * opens a 24-hour time picker; if a time is set, it generates a random id, a zero id_tim and a
 * free "Route N" name. onComplete reports whether a route was chosen, and the fields hold the
 * result once it fires with true.
 */
package net.peltetor.liw3.ui.fragment.stock_task_list

import android.app.TimePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.utils.MyTimeUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

//BorsaToRoute - выбор маршрута и времени маршрута.
class BorsaToRoute {

    var cls = "BorsaToRoute"
    /**
     * Id of the chosen route; stays EMPTY_GUID until a selection completes.
     */
    var mRoutId = Const.EMPTY_GUID
    var mRoutIdTIM = 0
    var mRouteName = ""
    /**
     * Route start time in milliseconds, taken from the picked route or from the time picker.
     */
    var mTimeRoute = 0L
    //метод показывает диалог получения спинера для изменения маршрута
    fun getDialog(context: Context, routes : List<RouteEntity>,
                  onComplete : (res: Boolean) -> Unit) {
        try {
            // Index into spinerList, where 0 means "New route" and n maps to routes[n-1]; it
            // starts at 0 to match the preselected item.
            var selectedRoute = 0 // Запоминаем какой маршрут был выбран

            val spinerList = ArrayList<String>()
            spinerList.add("New route")
            for (route in routes) {
                spinerList.add(route.name)
            }

            val builder = AlertDialog.Builder(context)
            builder.setTitle("Select route")

            builder.setSingleChoiceItems(spinerList.toTypedArray(), 0
            ) { _, item ->
                // Запоминаем маршрут, который был выбран в списке
                selectedRoute = item
            }

            builder.setPositiveButton(
                android.R.string.ok
            ) { dialog, _ ->
                if (selectedRoute == 0)
                {
                    selectBorsaTimeDialog(context){ res ->
                        if (res){
                            // A new route gets a random UUID and id_tim 0, while mTimeRoute was
                            // already set by the picker before this callback runs.
                            mRoutId = UUID.randomUUID()
                            mRoutIdTIM = 0
                            mRouteName = createUniqueRouteName(context, routes)
                        }
                        dialog.dismiss()
                        onComplete(res)
                    }
                }
                else{
                    // Offset by one because of the "New route" entry; for example, list item 2
                    // reads routes[1].
                    mRoutId = routes[selectedRoute - 1].id
                    mRoutIdTIM = routes[selectedRoute - 1].id_tim
                    mRouteName = routes[selectedRoute - 1].name
                    mTimeRoute = routes[selectedRoute - 1].time.start
                    dialog.dismiss()
                    onComplete(true)
                }
            }
            // Cancel reports false and leaves all fields as they were.
            builder.setNegativeButton(android.R.string.cancel
            ) { dialog, _ ->
                onComplete(false)
                dialog.cancel()
            }

            builder.show()
        }
        catch (e : Exception){
            MLog.e("${cls}.getDialog()", e.message)
        }
    }

    //метод создает уникальное имя маршрута
    internal fun createUniqueRouteName(context: Context, routes : List<RouteEntity>): String {
        // Tries "Route 1", "Route 2", and so on, and returns the first name that no route matches
        // exactly. With "Route 1" and "Route 3" present it returns "Route 2"; with an empty list
        // it returns "Route 1".
        try {
            var num = 1
            do {
                val routeName = "Route $num"
                var isExist = false
                for (route in routes) {
                    if (route.name == routeName) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    return routeName
                }
                num++
            } while (isExist)
        }
        catch (e : Exception){
            MLog.e("${cls}.createUniqueRouteName()", e.message)
        }
        return "Rout 100" //имя по умолчанию при ошибке
    }

    //метод выбирает время маршрута и добавляет его
    private fun selectBorsaTimeDialog(context: Context, onComplete: (res: Boolean) -> Unit){
        try {
            // The picker opens at the current local time from MyTimeUtils.getLocal(). The chosen
            // hour and minute are applied to that same day, with seconds zeroed.
            val cal = Calendar.getInstance(TimeZone.getDefault())
            cal.timeInMillis = MyTimeUtils.getLocal()
            Calendar.getInstance(TimeZone.getDefault()).timeInMillis

            val timeSet = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                cal.set(Calendar.MINUTE, minute)
                cal.set(Calendar.SECOND, 0)
                mTimeRoute = cal.timeInMillis
                onComplete(true)
            }

            val timePickerDialog = TimePickerDialog(
                context,
                timeSet, cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), true
            )

            // Cancelling the picker, which setCancelable allows, reports false, so getDialog
            // assigns no new route.
            timePickerDialog.setOnCancelListener{
                onComplete(false)
            }

            timePickerDialog.setCancelable(true)
            timePickerDialog.show()

        }
        catch (e : Exception){
            MLog.e("${cls}.selectBorsaTimeDialog()", e.message)
        }
    }

}
