package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the token check: whether the auth token sent with the request is still valid.
 */
@Serializable
internal data class TokenStatusDTO(
    val status: Status,
) {
    @Serializable
    enum class Status {
        @SerialName("valid")
        VALID,

        @SerialName("invalid")
        INVALID,
    }
}
