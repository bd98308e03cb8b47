/*
 * Pairs the id of a resource that failed to fetch with the error it raised.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.errors

data class OfflineResourceFetchError(
    val resourceId: String,
    val error: Throwable,
)
