package ch.beekeeper.clients.shared.sdk.components.offline.models

import kotlinx.serialization.json.JsonObject

/**
 * A change that the web content made while offline and that is to be sent to the server: the
 * records in [data], of [type], sent the way [syncStrategy] says.
 */
data class OfflineDataUpdate(
    val key: String,
    val type: String,
    val data: JsonObject,
    val syncStrategy: SyncStrategy,
    val state: State,
    val userId: String,
) {
    data class SyncStrategy(
        val type: Type,
        val url: String,
    ) {
        enum class Type {
            /**
             * Sent by running the script at [url] as a web worker.
             */
            WEB_WORKER,
            UNKNOWN,
        }
    }

    enum class State {
        PENDING,
        FAILED,
    }
}
