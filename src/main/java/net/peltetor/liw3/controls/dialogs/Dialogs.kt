/*
 * Shows a dialog that the back button and outside taps cannot close. In it the user picks a
 * problem from a dropdown or types one, and the chosen ProblemEntity goes back through
 * IDialogReason.onSingleSelect. A new ALARM-level PROBLEM entity is put first as the free-text
 * entry, and the given problems follow it. A parallel list of task_problem strings feeds
 * TaskProblemAdapter. The item-click and positive-button lambdas share the selection through
 * itemSelected, and the edit field's text overwrites the entity's task_problem before it is
 * returned.
 */
package net.peltetor.liw3.controls.dialogs

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.renvenor.dialogs.IDialogReason

import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.room.entity.MessageProblemType

class Dialogs {
    companion object {
        @JvmStatic
        fun messageDialogWithReasons(
            context: Activity
            , title: String?, message: String?
            , prob: List<ProblemEntity>
            , result: IDialogReason<ProblemEntity>
        ) {
            try {
                val builder = AlertDialog.Builder(context)
                val inflater = context.layoutInflater
                val dialogLayout = inflater.inflate(R.layout.broken_dlg_layout, null)
                val text = dialogLayout.findViewById<View>(R.id.infoText) as EditText
                val textArray =
                    dialogLayout.findViewById<View>(R.id.infoTextArray) as MaterialAutoCompleteTextView
                var itemSelected: ProblemEntity? = null

                val reasons: ArrayList<ProblemEntity> = ArrayList()
                // Index 0 is the free-text slot, so dropdown positions match indices in reasons:
                // position 2 picks prob[1].
                reasons.add(
                    ProblemEntity(
                        "",
                        "",
                        ImportanceLevel.ALARM.code(),
                        MessageProblemType.PROBLEM
                    )
                )
                reasons.addAll(prob)

                //создание списка описаний проблем для выпадающего списка
                val problems = ArrayList<String>()
                // problems[i] is always the text of reasons[i], and the adapter relies on both
                // lists keeping that order.
                for (p in reasons) {
                    problems.add(p.task_problem)
                }
                val adapter: ArrayAdapter<String> = TaskProblemAdapter(
                    context
                    , android.R.layout.select_dialog_item
                    , reasons
                    , problems
                )


                textArray.setAdapter(adapter)
                // установити обработчик выбора
                textArray.setOnItemClickListener { parent, view, position, id ->
                    if (position == 0) {
                        // Position 0 clears the selection, so the positive button falls back to
                        // reasons[0].
                        itemSelected = null; text.isEnabled = true
                    } else {
                        // The list holds the caller's own ProblemEntity objects, so the later edit
                        // changes the object that came from prob.
                        itemSelected = reasons[position]
                        val problemCod = reasons[position].task_problem_cod

                        if (problemCod.isEmpty()) {
                            text.isEnabled = true
                        } else {
                            text.isEnabled = true
                        }
                        // Copies the chosen description into the edit field, where the user can
                        // still change it before confirming.
                        text.setText(itemSelected!!.task_problem)
                    }
                }
                // диалог не закрывается кнопкой «назад» и нажатием вне окна
                builder.setCancelable(false)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setView(dialogLayout)
                    .setPositiveButton(
                        R.string.yes
                    ) { dialog, id ->
                        if (itemSelected == null) {
                            // Free-text path: the typed text is stored in the prepended entity,
                            // and that entity is returned.
                            reasons[0].task_problem = text.text.toString()
                            result.onSingleSelect(
                                id,
                                reasons[0]
                            )
                        } else {
                            // The user's edits replace the description on the selected entity
                            // before it is reported.
                            itemSelected!!.task_problem = text.text.toString()
                            result.onSingleSelect(id, itemSelected)
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, id ->
                        dialog.cancel()
                    }
                builder.create()
                builder.show()
            } catch (ex: Exception) {
                // If any step of building the dialog throws, the error is logged under this tag
                // and the callback never fires.
                MLog.e("Dialogs.messageDialogWithReasons()", ex.message)
            }
        }
    }
}
