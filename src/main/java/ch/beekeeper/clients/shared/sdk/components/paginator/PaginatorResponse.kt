/*
 * One fetched page; hasMore false stops further loadMoreData calls.
 */
package ch.beekeeper.clients.shared.sdk.components.paginator

data class PaginatorResponse<T>(
    val items: List<T>,
    val hasMore: Boolean,
)
