package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Marks every notification as opened, on the device and on the server.
 */
class MarkAllNotificationsAsReadUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
) : CompletableUseCase() {

    override fun buildUseCase(): Completable = notificationRepository.markAllNotificationsAsOpened()
}
