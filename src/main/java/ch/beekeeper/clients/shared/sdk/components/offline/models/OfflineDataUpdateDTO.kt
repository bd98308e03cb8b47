/*
 * Describes the JSON shape of an offline data update for kotlinx.serialization, with the sync
 * strategy under a snake_case sync_strategy key, a nested strategy of type and URL, and a state
 * enum whose members serialize as lowercase names.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class OfflineDataUpdateDTO(
    val key: String,
    val type: String,
    val data: JsonObject,
    @SerialName("sync_strategy")
    val syncStrategy: SyncStrategyDTO,
    val state: StateDTO
) {
    @Serializable
    data class SyncStrategyDTO(
        val type: TypeDTO,
        val url: String
    ) {
        @Serializable
        enum class TypeDTO {
            @SerialName("web_worker")
            WEB_WORKER,

            @SerialName("unknown")
            UNKNOWN
        }
    }

    @Serializable
    enum class StateDTO(val value: String) {
        @SerialName("pending")
        PENDING("pending"),

        @SerialName("failed")
        FAILED("failed");

        companion object {
            /**
             * Matches on the stored value, not the enum name; any unrecognised string, such as
             * "done", falls back to FAILED instead of throwing.
             */
            fun fromString(value: String): StateDTO =
                values().firstOrNull { it.value == value } ?: FAILED
        }
    }
}
