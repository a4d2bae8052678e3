package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/** Shows the number of unread incoming messages on the chat item's badge. */
class MessageCountCollector(private val activity: MainActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.activityViewModel.messageCount = value
        // Until the options menu is built there is no badge; onCreateOptionsMenu then shows messageCount.
        try {
            activity.activityViewModel.setupBadge(value, activity.badge_incomeMessagesItemCount)
        } catch (e: UninitializedPropertyAccessException) {
        }
    }
}
