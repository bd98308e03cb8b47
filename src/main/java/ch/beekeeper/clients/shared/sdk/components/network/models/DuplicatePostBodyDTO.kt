/*
 * Request body whose single field, a list of integer IDs, serializes as "stream_ids".
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DuplicatePostBodyDTO(@SerialName("stream_ids") val streamIDs: List<Int>)
