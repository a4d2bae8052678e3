package net.peltetor.liw3.ui.activity

/** Opens the map of the user's map type; the task's marker was posted by the caller. */
suspend fun navigateToTaskMapFlow(
    taskId: String?,
    activity: MainActivity,
    model: MainActivityViewModel
)
{
    if (taskId != null) activity.navigateTo(model.getMapFragmentId())
}
