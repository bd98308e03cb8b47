package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult

/**
 * The unread notifications of one logged-in account, whichever account is in use.
 */
internal interface NotificationDotServiceType {
    val userId: String

    /**
     * The account's unread count now, or an error result when it cannot be fetched.
     */
    suspend fun getNotificationDot(): NotificationDotResult
}
