package net.peltetor.liw3.ui.activity

import android.os.Bundle

import net.peltetor.liw3.R

/** Opens the task editor on the task that LoadEditTask loaded; taskId is its guid. */
suspend fun navigateToTaskFlow(
    model: MainActivityViewModel,
    activity: MainActivity,
    taskId: String
)
{
    val arg = Bundle()
    arg.putString("task_guid", taskId)
    arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_TASK.code())
    activity.navigateTo(R.id.nav_task_edit_fragment, arg)
}
