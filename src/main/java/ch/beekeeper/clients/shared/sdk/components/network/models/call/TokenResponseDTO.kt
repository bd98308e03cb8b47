/*
 * Holds a single token string, serialized under the key "token" taken from the property name.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models.call

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenResponseDTO internal constructor(
    val token: String,
)
