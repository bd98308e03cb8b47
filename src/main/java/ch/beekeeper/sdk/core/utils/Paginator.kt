/*
 * Loads data in pages. fetchMore picks a first or follow-up fetch from the current state. fetch
 * gets an offset, loads the page through fetchData, passes it to onResult, and then records
 * through hasMore whether more pages remain. The fetching flag refuses a second fetch until the
 * previous Completable terminates or is disposed.
 */
package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

abstract class Paginator<DataType : Any, OffsetType>(skipInitialState: Boolean = false) {

    /**
     * With skipInitialState set, the first fetch already asks nextOffset for an offset.
     */
    private var paginationState = if (skipInitialState) PaginationState.HAS_MORE else PaginationState.INITIAL
    private var fetching = false

    fun fetchMore(): Completable? {
        return when (paginationState) {
            PaginationState.INITIAL -> fetch(initial = true)
            PaginationState.HAS_MORE -> fetch(initial = false)
            PaginationState.END_REACHED -> null
        }
    }

    private fun fetch(initial: Boolean): Completable? {

        if (fetching) {
            // Already fetching, prevent multiple fetches
            return null
        }

        fetching = true

        // An empty Maybe turns into a null offset through the wrapper, because a Maybe cannot emit
        // null.
        return (if (initial) Maybe.empty<OffsetType>() else nextOffset())
            .map<OffsetWrapper<OffsetType?>>(::OffsetWrapper)
            .defaultIfEmpty(OffsetWrapper(null))
            .flatMapSingle { offsetWrapper ->
                fetchData(offsetWrapper.offset)
                    .flatMap { result ->
                        onResult(offsetWrapper.offset, result).toSingleDefault(result)
                    }
            }
            .doOnSuccess { result -> paginationState = if (hasMore(result)) PaginationState.HAS_MORE else PaginationState.END_REACHED }
            .ignoreElement()
            .doOnEvent { fetching = false }
            .doOnDispose { fetching = false }
    }

    protected open fun onResult(offset: OffsetType?, result: DataType): Completable {
        // Default implementation does nothing, pagers can override
        return Completable.complete()
    }

    protected abstract fun nextOffset(): Maybe<OffsetType>

    protected abstract fun fetchData(offset: OffsetType?): Single<DataType>

    protected abstract fun hasMore(result: DataType): Boolean

    fun resetHasMore() {
        if (paginationState == PaginationState.END_REACHED) {
            paginationState = PaginationState.HAS_MORE
        }
    }

    fun reset() {
        paginationState = PaginationState.INITIAL
    }

    data class OffsetWrapper<T>(val offset: T)

    private enum class PaginationState {
        INITIAL,
        HAS_MORE,
        END_REACHED
    }
}
