package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult

/**
 * Stores the fetched unread counts; errors are not stored, so the last good count stays.
 */
internal interface SaveNotificationsDotUseCaseType {
    suspend operator fun invoke(results: List<NotificationDotResult>)
}
