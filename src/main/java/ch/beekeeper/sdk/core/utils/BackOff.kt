/*
 * Adds retry-with-delay behaviour to RxJava Singles and Completables and to suspend blocks, driven
 * by a configuration. Each call creates one AtomicInteger retry counter, which is passed to the
 * configuration's shouldRetry and calculateDelay on every failure. In the Rx path, each error maps
 * either to a timer, whose emission resubscribes the source, or to an error that ends the stream.
 * The coroutine path loops instead and rethrows once a retry is refused.
 */
package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.utils.extensions.logDebug
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

fun <T : Any> Single<T>.withBackOff(
    configuration: RxBackOffConfiguration = RxDefaultBackOffConfiguration()
): Single<T> {
    // Created once per withBackOff call, so every subscription to the returned Single shares this
    // counter.
    val retryCount = AtomicInteger(0)

    return retryWhen { errors: Flowable<Throwable> ->
        errors.retryOrThrowException(retryCount, configuration)
    }
}

fun Completable.withBackOff(
    configuration: RxBackOffConfiguration = RxDefaultBackOffConfiguration()
): Completable {
    val retryCount = AtomicInteger(0)

    return retryWhen { errors: Flowable<Throwable> ->
        errors.retryOrThrowException(retryCount, configuration)
    }
}

/**
 * Emits a delayed timer for each error that should be retried, otherwise propagates the error.
 */
private fun Flowable<Throwable>.retryOrThrowException(
    retryCount: AtomicInteger,
    configuration: RxBackOffConfiguration
): Flowable<Any> = flatMap { error ->
    if (configuration.shouldRetry(retryCount, error)) {
        val delay = configuration.calculateDelay(retryCount)
            .inWholeMilliseconds
        logDebug("[BackOff] Retrying after $delay because of $error")
        Flowable.timer(
            delay,
            TimeUnit.MILLISECONDS,
            configuration.scheduler
        )
    } else {
        logDebug("[BackOff] Not retrying because of $error")
        Flowable.error(error)
    }
}

suspend fun <T> withBackOff(
    configuration: BackOffConfiguration = DefaultBackOffConfiguration(),
    block: suspend () -> T
): T {
    val retryCount = AtomicInteger(0)

    while (true) {
        try {
            // Success returns at once; a failure that the configuration accepts waits for the
            // computed delay and then runs block again.
            return block()
        } catch (error: Throwable) {
            if (!configuration.shouldRetry(retryCount, error)) throw error
            delay(configuration.calculateDelay(retryCount).inWholeMilliseconds)
        }
    }
}
