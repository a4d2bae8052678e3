package net.peltetor.liw3.ui.activity

import java.util.UUID

import net.peltetor.liw3.ui.fragment.search.SearchItemEntity

/** A search hit opens its task: LoadEditTask posts navigateToTask once the task is loaded. */
suspend fun searchResultFlow(
    activity: MainActivity,
    item: SearchItemEntity
)
{
    val taskUUID = UUID.fromString(item.guid)
    activity.activityViewModel.openedTaskData = OpenedTaskData(taskUUID, From.TASK, OpenCommand.OPEN_TASK)
    activity.activityViewModel.LoadEditTask(taskUUID)
}
