package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.min

/**
 * Waits before the next attempt to connect: counts down the backoff delay in seconds (one value a
 * second, the seconds left), then waits for the network, then completes. The delay doubles with
 * each attempt since the last reset, from 1 second up to [MAX_DELAY_SECONDS].
 */
class WaitForNetworkWithBackoffUseCase @Inject constructor(
    private val connectivityService: ConnectivityService,
    private val schedulerProvider: SchedulerProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : UseCase<Observable<Long>>() {

    private val attempts = AtomicInteger(0)

    override fun buildUseCase(): Observable<Long> = Observable.defer {
        val delaySeconds = getDelaySeconds(attempts.getAndIncrement())
        Observable.intervalRange(0, delaySeconds, 0, 1, TimeUnit.SECONDS, schedulerProvider.computation())
            .map { elapsed -> delaySeconds - elapsed }
            .concatWith(waitForNetwork())
    }

    /**
     * The next wait starts again from the shortest delay.
     */
    fun resetAttempts() {
        attempts.set(0)
    }

    private fun waitForNetwork(): Completable =
        if (connectivityService.isConnected) {
            Completable.complete()
        } else {
            rxCompletable(ioDispatcher) { connectivityService.connectivityState.first { connected -> connected } }
        }

    companion object {
        const val MAX_DELAY_SECONDS = 60L

        fun getDelaySeconds(attempt: Int): Long = min(1L shl min(attempt, 6), MAX_DELAY_SECONDS)
    }
}
