package ch.beekeeper.clients.shared.sdk.components.offline.models

import kotlinx.serialization.Serializable

/**
 * Names one stored offline data update, as the web content sends it over the bridge.
 */
@Serializable
data class OfflineDataItemDTO(
    val key: String,
)
