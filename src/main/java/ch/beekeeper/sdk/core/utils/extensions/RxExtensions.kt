/*
 * Extension helpers for RxJava 2 types, mostly thin adapters that turn a Kotlin Duration into a
 * long plus TimeUnit and delegate to the matching Rx operator. Subscribe helpers either swallow or
 * log errors, and the onSpecificErrorResumeNext family recovers only from one exception class
 * while passing other errors through. observableWithDestroyer links disposal of an Observable to a
 * Destroyer. waitUntil holds back a Single's value until a polled condition holds or a tick budget
 * runs out.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.os.SystemClock
import android.util.Log
import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/**
 * Duration is cut to whole nanoseconds, so any smaller fraction is lost.
 */
fun <T : Any> Single<T>.delay(time: Duration): Single<T> {
    return delay(time.inWholeNanoseconds, TimeUnit.NANOSECONDS)
}

/**
 * With a null scheduler, Rx's own default-scheduler overload is used; otherwise the given
 * scheduler drives the timer. The next three helpers pick their overload the same way.
 */
fun Completable.delay(time: Duration, scheduler: Scheduler? = null): Completable {
    return if (scheduler == null) {
        delay(time.inWholeNanoseconds, TimeUnit.NANOSECONDS)
    } else {
        delay(time.inWholeNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

fun Completable.timeout(time: Duration, scheduler: Scheduler? = null): Completable {
    return if (scheduler == null) {
        timeout(time.inWholeNanoseconds, TimeUnit.NANOSECONDS)
    } else {
        timeout(time.inWholeNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

fun <T> Observable<T>.debounce(time: Duration, scheduler: Scheduler? = null): Observable<T> {
    return if (scheduler == null) {
        debounce(time.inWholeNanoseconds, TimeUnit.NANOSECONDS)
    } else {
        debounce(time.inWholeNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

fun <T> Observable<T>.throttleLatest(time: Duration, scheduler: Scheduler? = null): Observable<T> {
    return if (scheduler == null) {
        throttleLatest(time.inWholeNanoseconds, TimeUnit.NANOSECONDS)
    } else {
        throttleLatest(time.inWholeNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

/**
 * On false the action is never invoked and the result completes at once; an error from the source
 * Single passes through.
 */
fun Single<Boolean>.onTrue(action: () -> Completable): Completable {
    return flatMapCompletable { passed ->
        if (passed) {
            action()
        } else {
            Completable.complete()
        }
    }
}

/**
 * Any error from upstream becomes Optional.empty(), so the returned Single never signals an error.
 */
fun <T> Single<T?>.nullableToOptional(): Single<Optional<T>> {
    return map { Optional<T>(it) }
        .onErrorReturnItem(Optional.empty())
}

fun <T> Single<T>.toOptional(): Single<Optional<T>> {
    return map { Optional<T>(it) }
        .onErrorReturnItem(Optional.empty())
}

/**
 * An explicit no-op error handler keeps errors from reaching RxJavaPlugins as
 * OnErrorNotImplementedException.
 */
fun Completable.emptySubscribe(): Disposable {
    return subscribe({}, {})
}

fun Completable.subscribeWithErrorLogging(): Disposable {
    return subscribe(
        { /* Do nothing */ },
        { logError(Log.getStackTraceString(it)) }
    )
}

fun Completable.subscribeWithExceptionLogging(): Disposable {
    return subscribe(
        { /* Do nothing */ },
        { logException(it) }
    )
}

/**
 * A call that passes only a Duration resolves to this overload, because Kotlin prefers the
 * candidate that needs no default arguments, so the timeout is cut to whole milliseconds.
 */
fun Completable.timeout(duration: Duration): Completable {
    return timeout(duration.inWholeMilliseconds, TimeUnit.MILLISECONDS)
}

/**
 * The logged text is the prefix, a space, then the stack trace; a null prefix leaves just a
 * leading space.
 */
fun <T> Observable<T & Any>.subscribeWithErrorLogging(
    errorPrefix: String? = null,
    onNext: Consumer<T & Any>
): Disposable {
    return subscribe(
        onNext,
        { logError(errorPrefix.orEmpty() + " " + Log.getStackTraceString(it)) }
    )
}

fun <T : Any> Observable<T>.subscribeWithExceptionLogging(onNext: Consumer<T>): Disposable {
    return subscribe(
        onNext,
        { logException(it) }
    )
}

/**
 * The Disposable is dropped, so the caller cannot cancel this subscription.
 */
fun <T : Any> Observable<T>.subscribeForever(onNext: Consumer<T>, onError: (Throwable) -> Unit) {
    subscribe(onNext, onError)
}

fun Completable.subscribeForever(onComplete: Action, onError: (Throwable) -> Unit) {
    subscribe(onComplete, onError)
}

/**
 * The inner subscription is handed to the emitter, so disposing the outer Single also cancels this
 * one.
 */
fun <T : Any> Single<T>.subscribeTo(emitter: SingleEmitter<T>) {
    emitter.setDisposable(
        subscribe(
            { emitter.onSuccess(it) },
            { emitter.onError(it) }
        )
    )
}

fun <T : Any> Observable<T>.toObservableWithValue(): ObservableWithValue<T> {
    return to { ObservableWithValue(it) }
}

fun Completable.measureDuration(onTimeMeasured: (Duration) -> Unit): Completable {
    // startTime is shared by every subscriber of the returned Completable; each subscribe
    // overwrites it. The callback runs only on completion, never on error.
    var startTime = 0L
    return doOnSubscribe { startTime = SystemClock.elapsedRealtime() }
        .doOnComplete { onTimeMeasured(startTime.elapsedRealtimeSince) }
}

fun <T : Any> Single<T>.measureDuration(onTimeMeasured: (T, Duration) -> Unit): Single<T> {
    var startTime = 0L
    return doOnSubscribe { startTime = SystemClock.elapsedRealtime() }
        .doOnSuccess { onTimeMeasured(it, startTime.elapsedRealtimeSince) }
}

/**
 * The action's Completable runs first, then the original error is re-emitted; if the action itself
 * fails, that error is emitted instead.
 */
fun Completable.onErrorResumeNextAndRethrowError(action: (Throwable) -> Completable): Completable {
    return onErrorResumeNext { throwable ->
        action(throwable).andThen(Completable.error(throwable))
    }
}

/**
 * isInstance also matches subclasses; any other error is re-emitted unchanged.
 */
fun Completable.onSpecificErrorResumeNext(
    errorClass: Class<out Any>,
    action: (Throwable) -> Completable
): Completable {
    return onErrorResumeNext { throwable ->
        return@onErrorResumeNext if (errorClass.isInstance(throwable)) {
            action(throwable)
        } else {
            Completable.error(throwable)
        }
    }
}

fun <T> Single<T>.onSpecificErrorResumeNext(
    errorClass: Class<out Any>,
    action: (Throwable) -> Single<T>
): Single<T> {
    return onErrorResumeNext { throwable ->
        return@onErrorResumeNext if (errorClass.isInstance(throwable)) {
            action(throwable)
        } else {
            Single.error(throwable)
        }
    }
}

fun <T> Maybe<T>.onSpecificErrorResumeNext(
    errorClass: Class<out Any>,
    action: (Throwable) -> Maybe<T>
): Maybe<T> {
    return onErrorResumeNext { throwable: Throwable ->
        return@onErrorResumeNext if (errorClass.isInstance(throwable)) {
            action(throwable)
        } else {
            Maybe.error(throwable)
        }
    }
}

fun <T> Observable<T>.onSpecificErrorResumeNext(
    errorClass: Class<out Any>,
    action: (Throwable) -> Observable<T>
): Observable<T> {
    return onErrorResumeNext { throwable: Throwable ->
        return@onErrorResumeNext if (errorClass.isInstance(throwable)) {
            action(throwable)
        } else {
            Observable.error(throwable)
        }
    }
}

fun <T> observableWithDestroyer(action: (ObservableEmitter<T>, Destroyer) -> Unit): Observable<T> {
    return Observable.create { emitter: ObservableEmitter<T> ->
        val destroyer = Destroyer()
        // Disposing the emitter destroys everything registered on the destroyer
        emitter.setDisposable(object : Disposable {

            private var disposed = false

            override fun isDisposed(): Boolean {
                return disposed
            }

            override fun dispose() {
                if (!disposed) {
                    disposed = true
                    destroyer.destroy()
                    emitter.onComplete()
                }
            }
        })
        // The action runs after the disposable is installed, so anything it registers on the
        // destroyer is released on dispose.
        action(emitter, destroyer)
    }
}

/**
 * Once the source succeeds, the predicate is polled from tick 0 at every checkInterval. For
 * example, a 5 s timeout with a 500 ms interval gives 10 ticks, at 0 to 4.5 s. A true predicate or
 * running out of ticks both emit the result; reaching the timeout is not an error.
 */
fun <T : Any> Single<T>.waitUntil(checkInterval: Duration, timeout: Duration, predicate: () -> Boolean): Single<T> {
    return flatMap { result ->
        Observable.interval(0, checkInterval.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .take((timeout / checkInterval).toLong())
            .takeUntil(Predicate { predicate() })
            .ignoreElements()
            .toSingleDefault(result)
    }
}
