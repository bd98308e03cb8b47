/*
 * Carries an offline manifest of two optional tags and three string lists through
 * kotlinx.serialization.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys deserialize to null or empty lists.
 */
@Serializable
internal data class OfflineManifestDTO(
    val entityTag: String? = null,
    val data: List<String> = emptyList(),
    val assets: List<String> = emptyList(),
    val manifests: List<String> = emptyList(),
    val etag: String? = null,
)
