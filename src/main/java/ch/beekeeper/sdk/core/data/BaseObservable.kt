/*
 * Implements a single-subscriber RxJava Observable that pushes each non-null value assigned to
 * value to the current observer. The observer gets a Disposable that marks disposal, runs the
 * onDispose hook and clears the value. Subclasses start their work in onSubscribe, which runs only
 * after the observer has received that Disposable.
 */
package ch.beekeeper.sdk.core.data

import androidx.annotation.CallSuper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObservable<T : Any> : Observable<T>() {

    protected var observer: Observer<in T>? = null
        private set

    private var disposed = false

    protected open var value: T? = null
        set(value) {
            field = value
            if (value != null) {
                observer?.onNext(value)
            }
        }

    @CallSuper
    override fun subscribeActual(observer: Observer<in T>) {
        // Only the latest subscriber is kept, so subscribing again replaces the earlier observer.
        this.observer = observer
        disposed = false
        observer.onSubscribe(object : Disposable {
            override fun isDisposed() = disposed

            override fun dispose() {
                disposed = true
                onDispose()
                // Nulls are never forwarded, so clearing the value here emits nothing.
                value = null
            }
        })
        onSubscribe()
    }

    @CallSuper
    protected open fun onSubscribe() {
    }

    @CallSuper
    protected open fun onDispose() {
    }

}
