package ch.beekeeper.sdk.core.utils.coroutines

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs the submitted blocks on [dispatcher] one after the other, in the order they were
 * submitted; a block starts only when the one before has finished (or was cancelled).
 *
 * At most [queueCapacity] blocks wait behind the running one: when one more is submitted, the
 * oldest waiting block is cancelled and dropped, so with a capacity of 1 only the latest request
 * waits. A capacity of 0 keeps the latest one waiting too, as a channel that drops its oldest does
 * without a buffer: the running block may be past what a later request is for. A failing block
 * fails its own [Deferred] only.
 */
class JobQueue(
    dispatcher: CoroutineDispatcher,
    private val queueCapacity: Int = Int.MAX_VALUE,
) : Destroyable {

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val runLock = Mutex()
    private val lock = Any()
    private val waiting = ArrayDeque<Deferred<*>>()
    private var running: Deferred<*>? = null
    private var last: Job? = null

    /**
     * The block that runs now, or null when the queue is idle.
     */
    val activeJob: Deferred<*>?
        get() = synchronized(lock) { running }

    /**
     * Queues [block]; it runs in a coroutine of its own and gets that coroutine's [Job]. The
     * result completes with the block's value, or is cancelled when the block is dropped or
     * cleared.
     */
    fun <T> submit(block: suspend CoroutineScope.(Job) -> T): Deferred<T> {
        val dropped: Deferred<*>?
        val deferred: Deferred<T>
        synchronized(lock) {
            val previous = last
            deferred = scope.async(start = CoroutineStart.LAZY) {
                // Keeps the submission order even on a dispatcher with many threads; a dropped
                // block still finishes only after the one before it, so later ones keep waiting.
                withContext(NonCancellable) { previous?.join() }
                ensureActive()
                runLock.withLock {
                    val self = coroutineContext.job as Deferred<*>
                    synchronized(lock) {
                        waiting.remove(self)
                        running = self
                    }
                    try {
                        block(self)
                    } finally {
                        synchronized(lock) {
                            if (running === self) running = null
                        }
                    }
                }
            }
            deferred.invokeOnCompletion {
                synchronized(lock) { waiting.remove(deferred) }
            }
            waiting.addLast(deferred)
            last = deferred
            // While nothing runs, the first in line is about to start and does not count as
            // waiting.
            val waitingBehind = if (running == null) waiting.size - 1 else waiting.size
            dropped = if (waitingBehind > queueCapacity.coerceAtLeast(1)) waiting.removeAt(if (running == null) 1 else 0) else null
        }
        dropped?.cancel()
        deferred.start()
        return deferred
    }

    /**
     * Cancels the running block and all waiting ones; the queue stays usable.
     */
    fun clearJobs() {
        val toCancel = synchronized(lock) {
            (waiting.toList() + listOfNotNull(running)).also { waiting.clear() }
        }
        toCancel.forEach { it.cancel() }
    }

    /**
     * Cancels everything for good.
     */
    override fun destroy() {
        clearJobs()
        scope.cancel()
    }
}
