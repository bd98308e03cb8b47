package ch.beekeeper.clients.shared.sdk.components.streams.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reaction to a post: the emoji with its name and its CLDR short name.
 */
@Serializable
data class PostReaction(
    val emoji: String? = null,
    val name: String? = null,
    @SerialName("cldr_short_name")
    val cldrShortName: String? = null,
)
