package ch.beekeeper.sdk.core.utils.workers

import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred

abstract class BaseWorkerExecutor(
    dispatcher: CoroutineDispatcher
) {

    private val queueCapacity: Int = Int.MAX_VALUE

    /**
     * Lazy so an overridden getQueueCapacity runs after the subclass is fully constructed, not
     * from the base constructor.
     */
    private val jobQueue by lazy { JobQueue(dispatcher, queueCapacity = getQueueCapacity()) }

    @Suppress("UNCHECKED_CAST")
    val activeJob: Deferred<Result<Unit>>? get() = jobQueue.activeJob as Deferred<Result<Unit>>?

    /**
     * Override to customize job queue capacity
     */
    protected open fun getQueueCapacity() = queueCapacity

    /**
     * Errors from executeWork are logged and kept in the Result instead of escaping into the
     * queue.
     */
    fun start() = jobQueue.submit {
        suspendRunCatching { executeWork() }
            .onFailure {
                logError("Error while executing work: ${it.message}")
            }
    }

    /**
     * Override and execute the work here
     */
    protected abstract suspend fun executeWork()

    /**
     * @return true if the active job was active at the time of calling the method. False otherwise
     */
    fun cancel(): Boolean {
        // Read before clearJobs, so the result reflects the state at the time of the call.
        val wasActive = activeJob?.isActive == true
        jobQueue.clearJobs()
        return wasActive
    }
}
