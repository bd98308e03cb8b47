/*
 * Contract that decides whether a failure is retried and how long to wait first.
 */
package ch.beekeeper.sdk.core.utils

import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration

interface BackOffConfiguration {
    fun calculateDelay(retryCount: AtomicInteger): Duration

    fun shouldRetry(retryCount: AtomicInteger, error: Throwable): Boolean
}
