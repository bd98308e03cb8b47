package ch.beekeeper.sdk.core.utils.workers

import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred

/**
 * Generic implementation for running workers that require custom list of parameters. It
 * should be utilized when the worker is not initiated through the WorkManager but from any internal
 * code.
 */
public abstract class BaseParamsWorkerExecutor<Params>(dispatcher: CoroutineDispatcher) {

    private val jobQueue = JobQueue(dispatcher)

    /**
     * The cast assumes every job in jobQueue was submitted through start, whose blocks return
     * Result<Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    val activeJob: Deferred<Result<Unit>>?
        get() = jobQueue.activeJob as Deferred<Result<Unit>>?

    /**
     * @param params provided execution parameters for the [executeWork] method.
     *
     * @return job deferred that can be used to await the execution or to check execution status.
     */
    open fun start(params: Params): Deferred<Result<Unit>> {
        // Failures of executeWork are wrapped into the returned Result and logged.
        return jobQueue.submit { lifecycle ->
            suspendRunCatching { executeWork(params) }
                .onFailure {
                    lifecycle.logError("Error while executing work: ${it.message}")
                }
        }
    }

    /**
     * Cancels the active work.
     *
     * @return whether any job was cancelled due to this call
     */
    fun cancel(): Boolean {
        // This is read before clearJobs, so the return value reflects the job that was active when
        // this was called.
        val isActive =  activeJob?.isActive ?: false
        jobQueue.clearJobs()
        return isActive
    }

    /**
     * Specific implementation for the worker.
     * @param params custom parameters for the implementation if required.
     */
    protected abstract suspend fun executeWork(params: Params)

}
