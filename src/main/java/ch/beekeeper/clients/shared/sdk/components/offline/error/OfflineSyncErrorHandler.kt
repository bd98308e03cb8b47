package ch.beekeeper.clients.shared.sdk.components.offline.error

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_DATA_UPDATE_ERROR
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_MANIFEST_ERROR
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.coroutines.publisherFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.time.Duration.Companion.minutes

/**
 * The following class is responsible for publishing [Throwable] over the event flow. Every [ErrorType] has a
 * dedicated Error observer where this class can publish the [Throwable] over the event flow.
 * Before the internal publisher flow will be executed it checks whether a [Throwable] was already published within
 * the emission interval and only if not will it publish it over the publisher flow. In other words the
 * internal flow only receives a [Throwable] if there was not already a [Throwable] propagated within the
 * emission interval.
 */
class OfflineSyncErrorHandler(
    clock: Clock,
    private val scopeProvider: CoroutinesScopeProviderType,
) : OfflineSyncErrorHandlerType {

    /**
     * getValue throws for any ErrorType missing from this map, so each new type needs an entry
     * here.
     */
    private val observers: Map<ErrorType, OfflineSyncErrorObserver> = mapOf(
        SYNC_MANIFEST_ERROR to OfflineSyncErrorObserver(clock),
        SYNC_DATA_UPDATE_ERROR to OfflineSyncErrorObserver(clock),
    )

    /**
     * Each error type has its own throttle, so a manifest error never suppresses a data-update
     * error.
     */
    private class OfflineSyncErrorObserver(
        private val clock: Clock,
    ) {
        // Starting at 0, an error is published only once the monotonic clock reads more than
        // 180000 ms.
        private var lastEmissionTime: Long = DEFAULT_LAST_EMISSION_TIME
        private val _event = publisherFlow<Throwable>()
        private val emitMutex = Mutex()

        val event: Flow<Throwable> = _event.asSharedFlow()

        suspend fun emit(error: Throwable) = emitMutex.withLock {
            val currentTime = clock.monotonicTime()
            // Strictly greater: after an emission at 1000 ms, errors are dropped, not queued,
            // until 181001 ms.
            if (currentTime - lastEmissionTime > EMISSION_INTERVAL) {
                _event.emit(error)
                // The timestamp is set only after emit returns, and emit may suspend.
                lastEmissionTime = currentTime
            }
        }

        fun reset() {
            // After a reset, the next error is judged as if nothing had been published yet.
            lastEmissionTime = DEFAULT_LAST_EMISSION_TIME
        }

        companion object {
            private const val DEFAULT_LAST_EMISSION_TIME = 0L
            /**
             * 3 minutes is 180000 ms, compared against monotonicTime values.
             */
            private val EMISSION_INTERVAL = 3.minutes.inWholeMilliseconds
        }
    }

    override fun getObserver(errorType: ErrorType): Flow<Throwable> = observers.getValue(errorType).event

    override fun emitError(errorType: ErrorType, error: Throwable) {
        // Returns at once; the throttle check and emission run later on the IO scope.
        scopeProvider.ioScope.launch {
            observers.getValue(errorType).emit(error)
        }
    }

    override fun reset(errorType: ErrorType) {
        observers.getValue(errorType).reset()
    }

    override fun reset() {
        observers.values.forEach { it.reset() }
    }
}
