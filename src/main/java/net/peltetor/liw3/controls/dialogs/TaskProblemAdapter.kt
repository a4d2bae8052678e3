/*
 * Renders each dropdown row from the ProblemEntity list rather than from the string list given to
 * ArrayAdapter. It caches each row's TextView in a ViewHolder stored as the view's tag. Item ids
 * equal positions.
 */
package net.peltetor.liw3.controls.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import net.peltetor.liw3.entity.ProblemEntity

class TaskProblemAdapter(
    private val context: Activity,
    private val ilayout: Int,
    private val problemList: List<ProblemEntity>,
    problems: List<String>
) : ArrayAdapter<String>(context, ilayout, problems) {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Assumes problemList is index-aligned with the strings. If problemList is shorter, this
        // lookup throws.
        val task_problem = problemList[position]
        var text1: TextView? = null
        var view_ = view

        if (view_ != null) {
            // A recycled view without a ViewHolder tag is returned unchanged and keeps its old
            // text.
            val viewHolder: ViewHolder = view_.tag as ViewHolder? ?: return view_
            text1 = viewHolder.textField
            text1?.text = task_problem.task_problem
        } else {
            // New rows are inflated from the layout passed in, and text is set only if that layout
            // has android.R.id.text1.
            view_ = context.layoutInflater.inflate(ilayout, null, true)
            val viewHolder = ViewHolder()
            text1 = view_.findViewById<View>(android.R.id.text1) as TextView?
            text1?.text = task_problem.task_problem
            viewHolder.textField = text1
            view_.tag = viewHolder
        }
        return view_
    }

    class ViewHolder {
        var textField: TextView? = null
    }
}
