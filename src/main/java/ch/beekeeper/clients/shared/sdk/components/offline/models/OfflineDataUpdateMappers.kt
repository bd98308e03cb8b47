/*
 * Converts offline data updates between the domain model, the DTO and the database row. The DTO
 * mappers copy key, type and data, and map sync strategy and state through the enum mappers below.
 * The DTO is built without a userId, so the reverse mapping must be given one by the caller.
 * Database conversion stores data and sync strategy as JSON strings via JsonConverter.JSON and
 * state as the DTO's value string, which is parsed back with StateDTO.fromString. Each enum mapper
 * is an exhaustive when expression, so adding a constant to either enum fails compilation until
 * both directions map it.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.models

import ch.beekeeper.clients.shared.database.OfflineDataUpdateModel
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject

internal fun OfflineDataUpdate.toDTO(): OfflineDataUpdateDTO = OfflineDataUpdateDTO(
    key = key,
    type = type,
    data = data,
    syncStrategy = syncStrategy.toDTO(),
    state = state.toDTO(),
)

/**
 * The url is copied unchanged; only the type needs an enum mapping.
 */
internal fun OfflineDataUpdate.SyncStrategy.toDTO(): OfflineDataUpdateDTO.SyncStrategyDTO =
    OfflineDataUpdateDTO.SyncStrategyDTO(
        type = type.toDTO(),
        url = url,
    )

/**
 * toDbModel persists the value of the StateDTO returned here, so this mapping fixes the state
 * string stored in the database.
 */
internal fun OfflineDataUpdate.State.toDTO(): OfflineDataUpdateDTO.StateDTO = when (this) {
    OfflineDataUpdate.State.PENDING -> OfflineDataUpdateDTO.StateDTO.PENDING
    OfflineDataUpdate.State.FAILED -> OfflineDataUpdateDTO.StateDTO.FAILED
}

internal fun OfflineDataUpdate.SyncStrategy.Type.toDTO(): OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO = when (this) {
    OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER -> OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.WEB_WORKER
    OfflineDataUpdate.SyncStrategy.Type.UNKNOWN -> OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.UNKNOWN
}

/**
 * The caller supplies the owner; for example, a DTO in state FAILED mapped with "u1" gives a
 * FAILED update owned by "u1".
 */
internal fun OfflineDataUpdateDTO.toDomainModel(userId: String): OfflineDataUpdate = OfflineDataUpdate(
    key = key,
    type = type,
    data = data,
    syncStrategy = syncStrategy.toDomainModel(),
    state = state.toDomainModel(),
    userId = userId,
)

internal fun OfflineDataUpdateDTO.SyncStrategyDTO.toDomainModel(): OfflineDataUpdate.SyncStrategy =
    OfflineDataUpdate.SyncStrategy(
        type = type.toDomainModel(),
        url = url,
    )

/**
 * Inverse of the domain-to-DTO state mapping, used for both DTO input and stored rows.
 */
internal fun OfflineDataUpdateDTO.StateDTO.toDomainModel(): OfflineDataUpdate.State = when (this) {
    OfflineDataUpdateDTO.StateDTO.PENDING -> OfflineDataUpdate.State.PENDING
    OfflineDataUpdateDTO.StateDTO.FAILED -> OfflineDataUpdate.State.FAILED
}

internal fun OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.toDomainModel(): OfflineDataUpdate.SyncStrategy.Type =
    when (this) {
        OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.WEB_WORKER -> OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER
        OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.UNKNOWN -> OfflineDataUpdate.SyncStrategy.Type.UNKNOWN
    }

// Serialization failures are stored as empty strings instead of being propagated.
internal fun OfflineDataUpdate.toDbModel(): OfflineDataUpdateModel = OfflineDataUpdateModel(
    key = key,
    type = type,
    dataRecords = runCatching { JsonConverter.JSON.encodeToString(data) }.getOrDefault(""),
    syncStrategy = runCatching { JsonConverter.JSON.encodeToString(syncStrategy.toDTO()) }.getOrDefault(""),
    state = state.toDTO().value,
    userId = userId,
)

// Unparsable stored JSON falls back to an empty object and an UNKNOWN sync strategy.
internal fun OfflineDataUpdateModel.toDomainModel(): OfflineDataUpdate = OfflineDataUpdate(
    key = key,
    type = type,
    data = runCatching { JsonConverter.JSON.decodeFromString<JsonObject>(dataRecords) }.getOrDefault(JsonObject(emptyMap())),
    syncStrategy = runCatching { JsonConverter.JSON.decodeFromString<OfflineDataUpdateDTO.SyncStrategyDTO>(syncStrategy) }
        .getOrDefault(OfflineDataUpdateDTO.SyncStrategyDTO(OfflineDataUpdateDTO.SyncStrategyDTO.TypeDTO.UNKNOWN, "")).toDomainModel(),
    state = OfflineDataUpdateDTO.StateDTO.fromString(state).toDomainModel(),
    userId = userId,
)
