package ch.beekeeper.clients.shared.sdk.components.streams.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer of a poll post, with its votes and whether the current user voted for it.
 */
@Serializable
data class StreamPollOption(
    val id: Int = 0,
    val text: String = "",
    @SerialName("vote_count")
    val voteCount: Int = 0,
    val voted: Boolean = false,
)
