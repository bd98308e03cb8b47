package ch.beekeeper.clients.shared.sdk.extensions

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

private val DEFAULT_INITIAL_RETRY_DELAY = 500.milliseconds
private val DEFAULT_MAX_RETRY_DELAY = 5.seconds
private const val DEFAULT_RETRY_DELAY_FACTOR = 2.0

/**
 * Runs [block] up to [times] times until it returns. After a failure that [shouldRetry] accepts,
 * it waits and tries again; the wait starts at [initialDelay] and grows by [factor] up to
 * [maxDelay]. The last failure, or the first one that is not to be retried, is thrown on.
 */
suspend fun <T> executeWithRetry(
    times: Int,
    initialDelay: Duration = DEFAULT_INITIAL_RETRY_DELAY,
    maxDelay: Duration = DEFAULT_MAX_RETRY_DELAY,
    factor: Double = DEFAULT_RETRY_DELAY_FACTOR,
    shouldRetry: (Throwable) -> Boolean = { it !is CancellationException },
    block: suspend () -> T,
): T {
    require(times > 0) { "At least one attempt is needed, got $times" }
    var currentDelay = initialDelay
    var attempt = 1
    while (true) {
        try {
            return block()
        } catch (throwable: Throwable) {
            if (attempt >= times || !shouldRetry(throwable)) throw throwable
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).coerceAtMost(maxDelay)
        attempt++
    }
}

/**
 * [executeWithRetry] for callers that name the retry check [retryCondition].
 */
suspend fun <T> executeWithRetry(
    times: Int,
    initialDelay: Duration,
    maxDelay: Duration,
    retryCondition: (Throwable) -> Boolean,
    block: suspend () -> T,
): T = executeWithRetry(
    times = times,
    initialDelay = initialDelay,
    maxDelay = maxDelay,
    factor = DEFAULT_RETRY_DELAY_FACTOR,
    shouldRetry = retryCondition,
    block = block,
)

/**
 * [executeWithRetry] for callers that count [attempts] and pass the work as [execute].
 */
suspend fun <T> executeWithRetry(
    attempts: Int,
    initialDelay: Duration,
    maxDelay: Duration,
    shouldRetry: (Throwable) -> Boolean,
    execute: suspend () -> T,
    factor: Double = DEFAULT_RETRY_DELAY_FACTOR,
): T = executeWithRetry(
    times = attempts,
    initialDelay = initialDelay,
    maxDelay = maxDelay,
    factor = factor,
    shouldRetry = shouldRetry,
    block = execute,
)

/**
 * [executeWithRetry] with the default delays, for callers that pass a [predicate] and an
 * [action].
 */
suspend fun <T> executeWithRetry(
    times: Int,
    predicate: (Throwable) -> Boolean,
    action: suspend () -> T,
): T = executeWithRetry(
    times = times,
    initialDelay = DEFAULT_INITIAL_RETRY_DELAY,
    maxDelay = DEFAULT_MAX_RETRY_DELAY,
    factor = DEFAULT_RETRY_DELAY_FACTOR,
    shouldRetry = predicate,
    block = action,
)
