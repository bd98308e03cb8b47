/*
 * Adapts an Observable into a BaseObservable that subscribes upstream when an observer subscribes.
 * Each upstream item is stored in the readable value, which pushes it downstream, and errors are
 * forwarded to the observer.
 */
package ch.beekeeper.sdk.core.data

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ObservableWithValue<T : Any>(private val observable: Observable<T>) : BaseObservable<T>() {

    private var disposable: Disposable? = null

    public override var value: T?
        get() = super.value
        protected set(value) {
            super.value = value
        }

    override fun onSubscribe() {
        // Because onDispose clears disposable, a new subscription is accepted only after the
        // previous one has been disposed.
        if (disposable != null) throw IllegalStateException(
            "Must not subscribe multiple times to the same observable."
        )
        disposable = observable.subscribe(
            { value = it },
            { observer?.onError(it) }
        )
    }

    override fun onDispose() {
        disposable?.dispose()
        disposable = null
    }
}
