package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotServiceType

/**
 * Of the given accounts' services, the ones whose stored unread count is due for a refresh.
 */
internal interface GetOutdatedNotificationsDotServicesUseCaseType {
    suspend operator fun invoke(services: List<NotificationDotServiceType>): List<NotificationDotServiceType>
}
