package net.peltetor.liw3.ui.activity

import android.os.Bundle

/**
 * Opens the map of the user's map type; the task's marker was posted by the caller. The task_guid
 * argument puts the map into one-task mode, where it shows that posted marker.
 */
suspend fun navigateToTaskMapFlow(
    taskId: String?,
    activity: MainActivity,
    model: MainActivityViewModel
)
{
    if (taskId != null) activity.navigateTo(model.getMapFragmentId(), Bundle().apply { putString("task_guid", taskId) })
}
