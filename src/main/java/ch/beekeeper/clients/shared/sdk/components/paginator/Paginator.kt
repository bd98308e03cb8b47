/*
 * Loads a list page by page, passing the last loaded item to the fetch function as the cursor for
 * the next page. A private state flow holds the gathered items, cursor, loading flag and end flag,
 * and items exposes only the list. Each load sets the loading flag on the calling thread, then
 * fetches in the given scope and either appends the page or reports the error.
 */
package ch.beekeeper.clients.shared.sdk.components.paginator

import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class Paginator<T>(
    private val coroutineScope: CoroutineScope,
    private val fetchData: suspend (T?) -> PaginatorResponse<T>,
    private val onLoadingStart: (isInitialLoad: Boolean) -> Unit = { },
    private val onLoadingFinish: (isInitialLoad: Boolean) -> Unit = { },
    private val onError: (Throwable, isInitialLoad: Boolean) -> Unit = { _, _ -> }
) {

    private val state = MutableStateFlow(PaginationState<T>())
    private val currentState get() = state.value

    val items: Flow<List<T>> = state.map { it.items }.distinctUntilChanged()

    fun refresh() {
        // Ignores refresh while a fetch runs; otherwise it clears items and cursor so the next
        // fetch starts from null.
        if (currentState.isLoading) return
        state.value = PaginationState()
        loadMoreData(isInitialLoad = true)
    }

    fun loadMoreData() {
        if (currentState.isLoading || currentState.hasReachedEnd) return
        // Counts as an initial load when nothing has loaded yet, for example after a failed first
        // fetch.
        loadMoreData(isInitialLoad = currentState.items.isEmpty())
    }

    private fun loadMoreData(isInitialLoad: Boolean) {
        state.value = currentState.copy(isLoading = true)
        onLoadingStart(isInitialLoad)

        coroutineScope.launch {
            suspendRunCatching {
                fetchData(currentState.lastItem)
            }.onSuccess { result ->
                state.value = currentState.copy(
                    items = currentState.items + result.items,
                    lastItem = result.items.lastOrNull(),
                    isLoading = false,
                    hasReachedEnd = !result.hasMore
                )
                onLoadingFinish(isInitialLoad)
            }.onFailure { error ->
                state.value = currentState.copy(isLoading = false)
                onError(error, isInitialLoad)
            }
        }
    }

    private data class PaginationState<T>(
        val items: List<T> = emptyList(),
        val lastItem: T? = null,
        val isLoading: Boolean = false,
        val hasReachedEnd: Boolean = false
    )
}
