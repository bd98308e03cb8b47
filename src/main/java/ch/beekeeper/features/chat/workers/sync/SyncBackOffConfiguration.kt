package ch.beekeeper.features.chat.workers.sync

import ch.beekeeper.features.chat.xmpp.XMPPNotConnectedException
import ch.beekeeper.features.chat.xmpp.XMPPTimeoutException
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.RxBackOffConfiguration
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Scheduler
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SyncBackOffConfiguration @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val connectivityMonitor: ConnectivityService
) : RxBackOffConfiguration {

    override val scheduler: Scheduler
        get() = schedulerProvider.computation()

    /**
     * Fixed delay whatever the count: every retry waits 2 seconds.
     */
    override fun calculateDelay(retryCount: AtomicInteger): Duration = RETRY_DELAY

    override fun shouldRetry(retryCount: AtomicInteger, error: Throwable): Boolean {
        // Service exceptions are retried only when isClientErrorResponse() is false; XMPP
        // connection and timeout errors, and being offline, never retry. The counter check comes
        // last, so it only advances when every other condition passes.
        return (error !is BeekeeperServiceException || !error.isClientErrorResponse())
            && error !is XMPPNotConnectedException
            && error !is XMPPTimeoutException
            && connectivityMonitor.isConnected
            && retryCount.getAndIncrement() < MAX_RETRIES
    }

    companion object {
        private val RETRY_DELAY = 2.toDuration(DurationUnit.SECONDS)
        /**
         * Counts 0 and 1 pass, so a failing call runs at most three times in all.
         */
        private const val MAX_RETRIES = 2
    }
}
