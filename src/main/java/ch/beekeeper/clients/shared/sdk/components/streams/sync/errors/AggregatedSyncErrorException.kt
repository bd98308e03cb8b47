/*
 * Wraps several per-resource fetch failures in one Throwable whose message gives only the count;
 * for example, two errors read "Multiple errors occurred: 2 errors".
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.errors

class AggregatedSyncErrorException(
    private val errors: List<OfflineResourceFetchError>,
    private val resourceName: String? = null,
) : Throwable("Multiple errors occurred: ${errors.size} errors") {
    /**
     * Prints one line per failure, with the resource type, the id and the error message, joined by
     * newlines.
     */
    override fun toString() =
        errors.joinToString("\n") {
            "Fetching resource of type $resourceName failed for resource id: ${it.resourceId} with error: ${it.error.message}"
        }
}
