/*
 * Decides retry timing for sync. Each retry waits a random one to five seconds. Retries stop once
 * the device is offline or five retries have been allowed.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.BackOffConfiguration

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class SyncBackOffConfiguration @Inject constructor(
    private val connectivityMonitor: ConnectivityService
) : BackOffConfiguration {

    companion object {
        private const val MAX_RETRIES = 5
    }

    /**
     * retryCount is ignored, so the delay does not grow with each attempt.
     */
    override fun calculateDelay(retryCount: AtomicInteger): Duration {
        // Random delay of 1 to 5 seconds
        return Random.nextInt(1, 6).seconds
    }

    override fun shouldRetry(retryCount: AtomicInteger, error: Throwable): Boolean {
        // isConnected is checked first, so an offline check leaves the counter unchanged.
        // getAndIncrement compares the old value, so counts 0 to 4 pass and the sixth connected
        // call returns false.
        return connectivityMonitor.isConnected && retryCount.getAndIncrement() < MAX_RETRIES
    }
}
