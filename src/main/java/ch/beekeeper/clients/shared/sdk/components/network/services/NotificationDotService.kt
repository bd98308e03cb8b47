/*
 * Fetches one account's unread notification count and wraps it as a result tagged with that
 * account's user id. A failed request becomes an Error result instead of a thrown exception, so
 * callers that fetch many accounts get one result per account.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.models.UnreadNotificationsCountDTO
import ch.beekeeper.clients.shared.sdk.components.notifications.models.AccountNetworkClient
import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult
import ch.beekeeper.clients.shared.sdk.utils.LocalDateTimeUTC
import com.github.kittinunf.result.Result
import io.ktor.http.path

/**
 * Asks the account's tenant through the account's own client, so the count is read with that
 * account's token.
 */
internal class NotificationDotService(
    private val client: AccountNetworkClient,
) : NotificationDotServiceType {

    override val userId: String
        get() = client.userID

    /**
     * The date is taken when the answer arrives. It is what later decides whether the stored count
     * is outdated.
     */
    override suspend fun getNotificationDot(): NotificationDotResult =
        when (val result = client.networkClient.get<UnreadNotificationsCountDTO> {
            // Each argument is one path segment: GET notifications/unread_count.
            url { path("notifications", "unread_count") }
        }) {
            is Result.Success -> NotificationDotResult.UnreadCount(
                userId = userId,
                count = result.value.unreadCount,
                date = LocalDateTimeUTC.now(),
            )
            is Result.Failure -> NotificationDotResult.Error(userId = userId, error = result.error.message)
        }
}
