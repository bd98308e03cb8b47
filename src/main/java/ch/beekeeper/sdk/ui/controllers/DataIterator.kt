package ch.beekeeper.sdk.ui.controllers

import io.reactivex.Completable

/**
 * Walks through a paged list: [reset] loads it from the start, [next] and [prev] load the pages
 * after and before what is loaded. Listeners hear of resets, loaded pages and errors.
 */
interface DataIterator {

    /**
     * Loads the list from the start; [force] loads even when the data is up to date.
     */
    fun reset(force: Boolean = false): Completable

    fun next(): Completable

    fun prev(): Completable

    val isLoading: Boolean

    fun hasNext(): Boolean

    fun hasPrev(): Boolean

    fun onReset(listener: () -> Unit)

    fun onNext(listener: () -> Unit)

    fun onPrev(listener: () -> Unit)

    fun onError(listener: (Throwable) -> Unit)

    /**
     * Drops every listener.
     */
    fun clearCallbacks()
}
