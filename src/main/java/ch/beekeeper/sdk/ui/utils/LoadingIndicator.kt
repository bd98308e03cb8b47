package ch.beekeeper.sdk.ui.utils

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Counts running jobs: it is in progress while at least one job has started and not finished.
 * Jobs are told apart by id, so starting the same id twice counts once. [onChanged] emits the
 * current state to each new subscriber and then only real changes.
 */
class LoadingIndicator {

    private val runningJobs = mutableSetOf<Any>()

    private val changes = BehaviorSubject.createDefault(false)

    val onChanged: Observable<Boolean> = changes.distinctUntilChanged()

    @get:JvmName("inProgress")
    val isInProgress: Boolean
        get() = synchronized(runningJobs) { runningJobs.isNotEmpty() }

    /**
     * The same as [isInProgress], for callers that ask in the function form.
     */
    fun isInProgress(): Boolean = isInProgress

    fun onJobStarted(jobId: Any) {
        synchronized(runningJobs) {
            val wasInProgress = runningJobs.isNotEmpty()
            runningJobs.add(jobId)
            if (!wasInProgress) changes.onNext(true)
        }
    }

    fun onJobFinished(jobId: Any) {
        synchronized(runningJobs) {
            if (runningJobs.remove(jobId) && runningJobs.isEmpty()) changes.onNext(false)
        }
    }

    /**
     * Runs the block as a job of this indicator; the job ends when the block returns, fails or is
     * cancelled.
     */
    fun bindJob(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        val jobId = Any()
        onJobStarted(jobId)
        // invokeOnCompletion also runs for a job cancelled before its block started.
        return scope.launch(block = block).also { job ->
            job.invokeOnCompletion { onJobFinished(jobId) }
        }
    }

    /**
     * Each subscription to the transformed Completable is one job, from subscribe to its end or
     * disposal.
     */
    fun transformer(): CompletableTransformer = CompletableTransformer { upstream ->
        Completable.defer {
            val jobId = Any()
            upstream
                .doOnSubscribe { onJobStarted(jobId) }
                .doFinally { onJobFinished(jobId) }
        }
    }

    fun <T> singleTransformer(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        io.reactivex.Single.defer {
            val jobId = Any()
            upstream
                .doOnSubscribe { onJobStarted(jobId) }
                .doFinally { onJobFinished(jobId) }
        }
    }

    fun <T> maybeTransformer(): MaybeTransformer<T, T> = MaybeTransformer { upstream ->
        io.reactivex.Maybe.defer {
            val jobId = Any()
            upstream
                .doOnSubscribe { onJobStarted(jobId) }
                .doFinally { onJobFinished(jobId) }
        }
    }

    fun <T> observableTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        Observable.defer {
            val jobId = Any()
            upstream
                .doOnSubscribe { onJobStarted(jobId) }
                .doFinally { onJobFinished(jobId) }
        }
    }
}
