package ch.beekeeper.sdk.core.utils

import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Exponential back-off: up to [MAX_RETRIES] retries, waiting 1 s, 2 s, 4 s... (at most
 * [MAX_DELAY]) before each.
 */
open class DefaultBackOffConfiguration : BackOffConfiguration {

    /**
     * Called after [shouldRetry] has counted the retry, so the first retry sees a count of 1.
     */
    override fun calculateDelay(retryCount: AtomicInteger): Duration {
        val exponent = (retryCount.get() - 1).coerceIn(0, MAX_EXPONENT)
        return (INITIAL_DELAY * (1 shl exponent)).coerceAtMost(MAX_DELAY)
    }

    override fun shouldRetry(retryCount: AtomicInteger, error: Throwable): Boolean =
        retryCount.incrementAndGet() <= MAX_RETRIES

    private companion object {
        const val MAX_RETRIES = 3
        const val MAX_EXPONENT = 10
        val INITIAL_DELAY = 1.seconds
        val MAX_DELAY = 30.seconds
    }
}
