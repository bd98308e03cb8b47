/*
 * Maps the network's stream DTOs to domain Streams field by field, either one at a time or as a
 * whole list in the same order.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.mappers

import ch.beekeeper.clients.shared.sdk.components.network.models.StreamDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream

/**
 * The icon path is whatever the DTO's getImageUrl() returns.
 */
internal fun StreamDTO.toDomainModel(): Stream = Stream(
    id = id,
    name = name,
    description = description,
    iconPath = getImageUrl(),
    canPostTo = canPostTo,
)

internal fun List<StreamDTO>.toDomainModels(): List<Stream> = map { it.toDomainModel() }
