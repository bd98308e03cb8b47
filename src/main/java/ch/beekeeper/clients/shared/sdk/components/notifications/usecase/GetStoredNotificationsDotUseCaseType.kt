package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult

/**
 * The unread counts stored at the last refresh, one per account.
 */
internal interface GetStoredNotificationsDotUseCaseType {
    suspend operator fun invoke(): List<NotificationDotResult.UnreadCount>
}
