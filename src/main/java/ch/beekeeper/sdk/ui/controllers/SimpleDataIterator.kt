/*
 * Pages a ListData through its BaseController in both directions and exposes each load as a
 * Completable. next and prev cache their pending load so that repeated calls share it, and a call
 * in one direction while the other is pending chains after that load. The first load calls update
 * and later loads call fetchNext or fetchPrev, with results setting the paging flags and firing
 * notifications on the main thread. reset clears this state and starts a new forward load.
 */
package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Iterator that has recovery logic built in. You can use it to have basic implementation
 * of your data iterator. You can extend the class and add any additional logic and checks you need.
 */
open class SimpleDataIterator<T>(
        private val controller: BaseController,
        private val data: ListData<T>) : AbstractDataIterator()
{
    private val loadingIndicator = LoadingIndicator()

    private var hasNext = true
    private var hasPrev = true

    protected var initialized = false

    private var forceReset = false

    private var resetting = false

    /**
     * Pending forward load shared between callers; it is set back to null when the load ends or is
     * disposed.
     */
    private var cachedNext: Completable? = null

    private var cachedPrev: Completable? = null

    override fun reset(force: Boolean): Completable {
        // While a reset is running, a second reset does not clear the state again and simply joins
        // the current forward load.
        if (!resetting) {
            cachedNext = null
            cachedPrev = null

            hasNext = true
            hasPrev = true

            initialized = false

            forceReset = force

            resetting = true

            notifyReset()
        }

        return next().doOnEvent { resetting = false }
    }

    override fun next(): Completable {
        // A pending prev load makes the forward load wait for it, so the two do not run side by
        // side. A pending forward load is reused as it is.
        cachedNext = when {
            cachedNext == null && cachedPrev == null -> getNext().cache()
            cachedPrev != null -> cachedPrev!!.andThen(getNext()).cache()
            else -> cachedNext
        }
        return cachedNext!!
    }

    private fun getNext(): Completable {
        return if (hasNext) {
            shouldUpdate().onTrue {
                // Until a load has succeeded, the controller's update is used instead of
                // fetchNext.
                if (!initialized) {
                    controller.update(data)
                } else {
                    controller.fetchNext(data)
                }.observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // A missing hasNext ends forward paging, while a missing hasPrev keeps
                            // the earlier flag. For example, ProcessedResult(false) leaves hasNext
                            // false, so later next calls complete at once.
                            hasNext = it.hasNext ?: false
                            hasPrev = it.hasPrev ?: hasPrev

                            notifyNext()
                        }
                        .ignoreElement()
                        .doOnEvent { cachedNext = null }
                        .doOnDispose { cachedNext = null }
                        .let { handleCompletable(it, RequestType.NEXT) }
            }
        } else {
            Completable.complete()
        }
    }

    private fun shouldUpdate(): Single<Boolean> {
        // Only the first, unforced load asks the controller whether an update is needed; a forced
        // reset or any later page always loads.
        return if ( !initialized && !forceReset) {
            controller.shouldUpdate(data)
        } else {
            Single.just(true)
        }
    }

    override fun prev(): Completable {
        cachedPrev = when {
            cachedPrev == null && cachedNext == null -> getPrev().cache()
            cachedNext != null -> cachedNext!!.andThen(getPrev()).cache()
            else -> cachedPrev
        }

        return cachedPrev!!
    }

    private fun getPrev(): Completable {
        return if (hasPrev) {
            shouldUpdate().onTrue {
                if (!initialized) {
                    controller.update(data)
                } else {
                    controller.fetchPrev(data)
                }.observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // Mirrors the forward case: a missing hasPrev stops backward paging,
                            // while a missing hasNext keeps the earlier flag.
                            hasPrev = it.hasPrev ?: false
                            hasNext = it.hasNext ?: hasNext

                            notifyPrev()
                        }
                        .ignoreElement()
                        .doOnEvent { cachedPrev = null }
                        .doOnDispose { cachedPrev = null }
                        .let { handleCompletable(it, RequestType.PREV) }
            }
        } else {
            Completable.complete()
        }
    }

    override val isLoading: Boolean
        get() = loadingIndicator.isInProgress

    override fun hasNext(): Boolean = hasNext

    override fun hasPrev(): Boolean = hasPrev

    open protected fun handleCompletable(completable: Completable, requestType: RequestType): Completable {
        // initialized is set only on success, so after a failed first load the next call tries
        // update again. resetting is cleared on success or error.
        return completable.doOnComplete { initialized = true }
                .doOnError { notifyError(it) }
                .doOnEvent { resetting = false }
                .compose(loadingIndicator.transformer())
    }

    enum class RequestType {
        PREV, NEXT
    }
}
