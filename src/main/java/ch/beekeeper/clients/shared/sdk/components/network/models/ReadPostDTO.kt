package ch.beekeeper.clients.shared.sdk.components.network.models

import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.InstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The read state of a post as the server keeps it after posts were marked as read; [readAt] is
 * null for a post the server does not count as read.
 */
@Serializable
data class ReadPostDTO(
    val id: String,
    @SerialName("read_at")
    @Serializable(InstantSerializer::class)
    val readAt: Instant? = null,
    @SerialName("sticky")
    val isSticky: Boolean = false,
) {
    /**
     * Pinned posts are the ones kept at the top of their stream.
     */
    fun isPinned(): Boolean = isSticky
}
