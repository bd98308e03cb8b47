/*
 * Loads a growing window of items from a stream that a subclass provides and republishes it as
 * Result snapshots through a BehaviorSubject. Each load disposes the previous subscription and
 * first emits a loading state that carries the last known list. It then queries again with the new
 * limit and emits the fresh list on a lazily created single-thread scheduler. loadInitialItems
 * must be called before loadMore or onQueryUpdated, and destroy releases the subscription and the
 * scheduler.
 */
package ch.beekeeper.sdk.core.data

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableLazy
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class CachePaginator<DataType>(
    private val schedulerProvider: SchedulerProvider
) : Destroyable {

    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }

    data class Result<DataType>(
        val data: List<DataType> = emptyList(),
        val isReloading: Boolean = false,
        val isLoadingMore: Boolean = false
    )

    open val pageSize: Int get() = DEFAULT_PAGE_SIZE

    private val destroyer: Destroyer = Destroyer()

    private val singleSchedulerProvider: DestroyableLazy<Scheduler> = destroyer.destroyableLazy {
        schedulerProvider.createSingleThreadWorker(destroyer)
    }
    private val singleThreadScheduler: Scheduler get() = singleSchedulerProvider.value

    private val dataSubject: BehaviorSubject<Result<DataType>> = BehaviorSubject.create()
    val data: Observable<Result<DataType>> get() = dataSubject.distinctUntilChanged()

    private var observer: Disposable? = null
    private var isInitialized: Boolean = false
    @Volatile
    private var currentListSize: Int = 0

    protected abstract fun getObservableItems(limit: Int): Observable<List<DataType>>

    fun loadInitialItems(destroyer: Destroyer) {
        destroyer.own(this)
        isInitialized = true
        refreshObserver(pageSize)
    }

    /**
     * The limit grows from the size of the last received list. For example, 30 items loaded with a
     * page size of 30 makes the next request 60, while 12 items make it 42.
     */
    fun loadMore() = refreshObserver(currentListSize + pageSize)

    fun onQueryUpdated() {
        // Resetting the size makes a changed query start again from a single page.
        currentListSize = 0
        refreshObserver(pageSize)
    }

    override fun destroy() {
        observer?.dispose()
        observer = null
        destroyer.destroy()
    }

    private fun refreshObserver(limit: Int) {
        if (!isInitialized) throw IllegalArgumentException("Please initialize the paginator first!")

        // Only one upstream subscription is live at a time, so results from an older limit stop
        // arriving.
        observer?.dispose()

        emitLoadingState(limit)

        observer = getObservableItems(limit)
            .observeOn(singleThreadScheduler)
            .doOnNext { currentListSize = it.size }
            .subscribe(
                { emitValue(Result(it)) },
                dataSubject::onError
            )
    }

    @Synchronized
    private fun emitLoadingState(limit: Int) {
        val currentList = dataSubject.value?.data ?: emptyList()

        // A limit of exactly one page counts as a reload and any larger limit counts as loading
        // more, so at most one of the two flags is set.
        val isReloading = limit == pageSize
        val isLoadingMore = limit > pageSize

        emitValue(Result(currentList, isReloading, isLoadingMore))
    }

    @Synchronized
    private fun emitValue(result: Result<DataType>) {
        dataSubject.onNext(result)
    }
}
