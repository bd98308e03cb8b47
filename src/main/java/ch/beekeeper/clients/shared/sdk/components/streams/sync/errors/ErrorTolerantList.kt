/*
 * Carries fetched items together with per-resource failures. isSuccess and isPartialSuccess are
 * exact opposites, so partial success holds whenever any failure exists, even when there is no
 * data.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.errors

class ErrorTolerantList<T>(
    val data: List<T> = emptyList(),
    val failures: List<OfflineResourceFetchError> = mutableListOf(),
) {
    val isSuccess: Boolean
        get() = failures.isEmpty()

    val isPartialSuccess: Boolean
        get() = failures.isNotEmpty()
}
