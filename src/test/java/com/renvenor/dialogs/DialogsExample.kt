package com.renvenor.dialogs

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** README example: a plain activity shows two of the library's dialogs and prints what their buttons return. */
@RunWith(RobolectricTestRunner::class)
class DialogsExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(net.peltetor.liw3.R.style.Theme_PelteTor30) }.setup().get()

        SimpleDialogBuilder.YesNoDialog(activity, "Close the task?", "It is done") { println("YesNoDialog returned $it") }
            .show().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val problem = Button(activity).apply { text = "Problem"; setOnClickListener { println("Problem pressed") } }
        SimpleDialogBuilder.ButtonProblemsDialog(activity, "Delivery", "Choose what happened", arrayListOf(problem)) {
            println("ButtonProblemsDialog returned $it")
        }
        shadowOf(Looper.getMainLooper()).idle()
        problem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
