/*
 * Defines a deprecated positional list that notifies change listeners and carries optional loaders
 * for the initial, previous and next pages.
 */
package ch.beekeeper.sdk.core.data

import ch.beekeeper.sdk.core.utils.ProcessedResult

import io.reactivex.Single

@Deprecated("Use MVI pattern instead")
abstract class ListData<T> : ObservableData(), Iterable<T> {

    abstract operator fun get(position: Int): T
    abstract val count: Int

    val isEmpty get() = count == 0
    open val isLoaded get() = true

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {

            /**
             * The offset starts before the first element and next pre-increments it, so positions
             * 0 up to count minus one are visited, with count read again on every hasNext.
             */
            var offset = -1

            override fun hasNext() = offset + 1 < count

            override fun next() = get(++offset)
        }
    }

    open var initialUpdater: (() -> Single<ProcessedResult>)? = null
    open var prevUpdater: (() -> Single<ProcessedResult>)? = null
    open var nextUpdater: (() -> Single<ProcessedResult>)? = null
}
