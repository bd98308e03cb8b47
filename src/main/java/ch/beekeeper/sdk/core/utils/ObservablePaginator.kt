/*
 * Pushes each page result to subscribers of getResults through a publish subject, and reports as
 * next offset whatever value was last stored through updateNextOffset.
 */
package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.utils.extensions.logException

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class ObservablePaginator<DataType : Any, OffsetType : Any>(
    skipInitialState: Boolean = false
) : Paginator<DataType, OffsetType>(skipInitialState) {

    /**
     * A PublishSubject does not replay, so results emitted before a subscription are not seen by
     * it.
     */
    private val resultsSubject = PublishSubject.create<DataType>()
    private var nextOffset: OffsetType? = null

    fun getResults(): Observable<DataType> = resultsSubject

    /**
     * Takes an error of a results subscriber: it is logged, and the paginator stays usable.
     */
    fun onError(error: Throwable) {
        logException(error)
    }

    fun updateNextOffset(offset: OffsetType?) {
        nextOffset = offset
    }

    override fun nextOffset(): Maybe<OffsetType> {
        // A stored null becomes an empty Maybe.
        return nextOffset?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun onResult(offset: OffsetType?, result: DataType): Completable {
        return Completable.fromAction {
            resultsSubject.onNext(result)
        }
    }
}
