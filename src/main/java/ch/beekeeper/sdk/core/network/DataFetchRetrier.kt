/*
 * Runs a supplied fetch for a data key. On failure it queues the key and fetches it again after a
 * delay, or when connectivity comes back. Each attempt's timeout depends on how often that key has
 * failed. initialize must set the operation before invoke; until then every fetch completes at
 * once without work. Every subscription and the collecting job are owned by destroyer, so destroy
 * stops them all.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DataFetchRetrier<DataType : Any> @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val connectivityService: ConnectivityService,
    private val mainScope: CoroutineScope,
) : Destroyable {
    private val destroyer = Destroyer()
    /**
     * Retry subscriptions are kept apart from the rest, but ending destroyer ends these too.
     */
    private val retryDestroyer = Destroyer().also { it.ownedBy(destroyer) }
    private val scheduler by destroyer.destroyableLazy { schedulerProvider.createSingleThreadWorker(destroyer) }
    /**
     * Keys whose last fetch failed, in failure order; the same key can appear more than once if
     * several fetches of it fail.
     */
    private val notFetchedDataQueue = ArrayDeque<DataType>()
    private var fetchDataOperation: (DataType, Duration?) -> Completable = { _, _ -> Completable.complete() }
    /**
     * Failure count per key. A missing entry means zero, and keys match through DataType's equals
     * and hashCode.
     */
    private val requestRetries = mutableMapOf<DataType, Int>()

    init {
        // Each true value retries one queued key at once with no delay; false values are ignored.
        mainScope.launch {
            connectivityService.connectivityChanges.collect(
                object : FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean) {
                        when (value) {
                            true -> retryToFetchIfNeeded()
                            else -> Unit
                        }
                    }
                }
            )
        }.ownedBy(destroyer)
    }

    fun initialize(fetchDataOperation: (DataType, Duration?) -> Completable) {
        this.fetchDataOperation = fetchDataOperation
    }

    operator fun invoke(dataToFetch: DataType) {
        fetchDataOperation(dataToFetch, calculateRequestTimeout(dataToFetch))
            .observeOn(scheduler)
            .subscribe(
                {
                    resetRequestRetriedFor(dataToFetch)
                },
                {
                    increaseRequestRetriesFor(dataToFetch)
                    notFetchedDataQueue.add(dataToFetch)
                    // Trace: the first failure sets the count to 1 and queues the key. After 3
                    // seconds, if connected, it is retried with a 2-second timeout. A second
                    // failure makes the next timeout null, and a success clears the count.
                    retryToFetchIfNeeded(FETCH_RETRY_DELAY)
                }
            ).ownedBy(destroyer)
    }

    override fun destroy() {
        destroyer.destroy()
    }

    /**
     * Count 0 gives 1 second and 1 gives 2 seconds; from 2 on, null is passed, and the operation
     * decides what that means.
     */
    private fun calculateRequestTimeout(dataType: DataType): Duration? = when (requestRetries[dataType] ?: 0) {
        0 -> 1.seconds
        1 -> 2.seconds
        else -> null
    }

    private fun retryToFetchIfNeeded(delay: Duration? = null) {
        Completable.complete()
            .observeOn(scheduler)
            .let { completable -> if (delay != null) completable.delay(delay, scheduler) else completable }
            .subscribe {
                // While offline the key stays queued until a true connectivity value triggers
                // another call.
                if (!connectivityService.isConnected) return@subscribe

                // Only one key is taken per call. The others wait for a later failure or a
                // connectivity event to schedule another call.
                notFetchedDataQueue.removeFirstOrNull()?.also { invoke(it) }
            }.ownedBy(retryDestroyer)
    }

    private fun increaseRequestRetriesFor(dataToFetch: DataType) {
        requestRetries[dataToFetch] = (requestRetries[dataToFetch] ?: 0) + 1
    }

    private fun resetRequestRetriedFor(dataToFetch: DataType) {
        requestRetries.remove(dataToFetch)
    }

    companion object {
        private val FETCH_RETRY_DELAY = 3.seconds
    }
}
