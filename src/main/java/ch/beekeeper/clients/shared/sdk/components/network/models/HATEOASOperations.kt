/*
 * Holds operation names taken from a JSON object's keys; its custom serializer decodes them but
 * only ever writes null.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.HATEOASOperationsDeserializer

import kotlinx.serialization.Serializable

@Serializable(with = HATEOASOperationsDeserializer::class)
public data class HATEOASOperations(val operations: Set<String> = emptySet())
