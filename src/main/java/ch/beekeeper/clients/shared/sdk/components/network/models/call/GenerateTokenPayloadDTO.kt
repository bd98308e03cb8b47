/*
 * Holds a user ID that kotlinx serialization maps to and from the "user_id" key.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models.call

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateTokenPayloadDTO(
    @SerialName("user_id")
    val userId: String
)
