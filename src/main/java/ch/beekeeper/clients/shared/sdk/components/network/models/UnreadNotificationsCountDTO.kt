package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How many notifications of the account are unread.
 */
@Serializable
internal data class UnreadNotificationsCountDTO(
    @SerialName("unread_count")
    val unreadCount: Int = 0,
)
