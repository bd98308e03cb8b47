/*
 * Wraps a GenerateTokenPayloadDTO so kotlinx serialization writes and reads it under the "payload"
 * key.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models.call

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateTokenDTO internal constructor(
    @SerialName("payload")
    val payload: GenerateTokenPayloadDTO,
)
