package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.usecases.UpdateIfNeededNoParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * Emits when the stored notifications are out of date and the device is online (waiting for the
 * connection when it is not).
 */
class UpdateNotificationsIfNeededUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
    network: ConnectivityService,
) : UpdateIfNeededNoParamsUseCase(network) {

    override fun shouldUpdate(): Single<Boolean> = notificationRepository.shouldUpdateNotifications()
}
