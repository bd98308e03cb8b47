/*
 * Keeps the notifications screen state. The stream of stored notifications fills the list, a
 * LoadingIndicator wrapped around each page fetch fills the loading flag, and every subscription
 * ends with destroyer. initialize must run before anything else. Refresh and scrolling share one
 * fetch path and differ only in whether the paginator was reset first. The writes (mark opened,
 * mark all, reset count) are not applied to the state here, so a change reaches the list only
 * through the stored stream.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.NotificationsViewState
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.NotificationsViewStateReducer
import ch.beekeeper.sdk.ui.domains.notifications.viewstate.PartialNotificationsViewState
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithPagination

import javax.inject.Inject

/**
 * The user's notifications: shows the stored ones at once, fetches the newest page when the
 * screen opens or is refreshed and older pages while the list is scrolled down. Opening a
 * notification marks it as opened and follows its link.
 */
class NotificationsViewModel @Inject constructor(
    application: Application,
    private val notificationRepository: NotificationRepository,
    private val fetchNotificationsUseCase: FetchNotificationsUseCase,
    private val markAllNotificationsAsReadUseCase: MarkAllNotificationsAsReadUseCase,
    private val resetNotificationCountUseCase: ResetNotificationCountUseCase,
    private val notificationsAnalytics: NotificationsAnalytics,
) : BaseActivityViewModel<NotificationsViewState, PartialNotificationsViewState>(application),
    WithPagination {

    override val viewStateReducer: NotificationsViewStateReducer
        get() = NotificationsViewStateReducer

    /**
     * One indicator serves every fetch, so the flag covers pages from refresh and from scrolling
     * alike.
     */
    private val dataLoadingIndicator = LoadingIndicator()

    /**
     * Stops a second initialize, e.g. from a recreated fragment using this kept view model, from
     * subscribing to the stream twice.
     */
    private var isInitialized = false

    override fun initNewViewState() = NotificationsViewState()

    fun initialize() {
        if (isInitialized) return
        isInitialized = true

        // The list comes from storage, not from the fetch result; the fetch below only writes what
        // this stream then emits.
        notificationRepository.getObservableNotifications()
            .subscribe(
                { updatePartialViewState(PartialNotificationsViewState.Notifications(it)) },
                ::handleError,
            )
            .ownedBy(destroyer)

        dataLoadingIndicator.onChanged
            .subscribe { updatePartialViewState(PartialNotificationsViewState.DataLoading(it)) }
            .ownedBy(destroyer)

        // The screen opens on page one even when stored notifications are already shown.
        refresh()
    }

    /**
     * The screen is shown: the new notifications are seen, so their count is cleared.
     */
    fun onScreenVisible() {
        resetNotificationCountUseCase()
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    /**
     * Fetches the newest page again; it replaces the stored notifications.
     */
    fun refresh() {
        // reset has to come first, or the fetch would continue after the last page loaded instead
        // of starting over.
        fetchNotificationsUseCase.reset()
        fetchNotifications()
    }

    override fun onScrolledCloseToBottom() {
        fetchNotifications()
    }

    private fun fetchNotifications() {
        // Failures are reported with the no-connection message, whatever their cause.
        fetchNotificationsUseCase()
            .bindLoadingIndicator(dataLoadingIndicator)
            .subscribe({}, { handleError(it, R.string.error_no_connection) })
            .ownedBy(destroyer)
    }

    fun onNotificationClicked(notification: NotificationRealmModel) {
        // Not awaited: the link opens at once, and a notification without a URL is only marked.
        notificationRepository.markNotificationOpened(notification.id)
            .emptySubscribe()
            .ownedBy(destroyer)
        notification.getUrl()?.let(::openLink)
    }

    fun onMarkAllAsReadClicked() {
        // Tracked on the tap, whether or not the marking then succeeds.
        notificationsAnalytics.trackNotificationsMarkedAsRead()
        markAllNotificationsAsReadUseCase()
            .subscribe({}, ::handleError)
            .ownedBy(destroyer)
    }
}
