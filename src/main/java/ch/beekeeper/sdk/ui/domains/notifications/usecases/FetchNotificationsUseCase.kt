package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationPaginator
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Fetches the next page of notifications, the first one after [reset]. A first page replaces
 * the stored notifications, later ones are added to them. Completes at once when the last page
 * was reached or a page is already being fetched.
 */
class FetchNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
) : CompletableUseCase() {

    private val paginator by lazy { NotificationPaginator(notificationRepository, PAGE_SIZE) }

    override fun buildUseCase(): Completable = paginator.fetchMore() ?: Completable.complete()

    fun reset() {
        paginator.reset()
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
