package ch.beekeeper.sdk.ui.domains.notifications.viewstate

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The notifications screen: the stored notifications, newest first, and whether a page of them
 * is being fetched.
 */
data class NotificationsViewState(
    val notifications: PartialNotificationsViewState.Notifications = PartialNotificationsViewState.Notifications(emptyList()),
    val dataLoading: PartialNotificationsViewState.DataLoading = PartialNotificationsViewState.DataLoading(false),
) {
    /**
     * The full-screen spinner only shows while the first notifications are fetched; with some
     * shown already, the footer of the list spins instead.
     */
    val loadingSpinnerVisible: Boolean
        get() = dataLoading.data && notifications.data.isEmpty()

    val footerLoadingSpinnerVisible: Boolean
        get() = dataLoading.data && notifications.data.isNotEmpty()

    val emptyStateVisible: Boolean
        get() = !dataLoading.data && notifications.data.isEmpty()

    val markAllAsReadEnabled: Boolean
        get() = notifications.data.any { !it.isOpened }
}

sealed class PartialNotificationsViewState {
    data class Notifications(val data: List<NotificationRealmModel>) : PartialNotificationsViewState()

    data class DataLoading(val data: Boolean) : PartialNotificationsViewState()
}

object NotificationsViewStateReducer : ViewStateReducer<NotificationsViewState, PartialNotificationsViewState> {
    override fun reduce(state: NotificationsViewState, partialState: PartialNotificationsViewState): NotificationsViewState =
        when (partialState) {
            is PartialNotificationsViewState.Notifications -> state.copy(notifications = partialState)
            is PartialNotificationsViewState.DataLoading -> state.copy(dataLoading = partialState)
        }
}
