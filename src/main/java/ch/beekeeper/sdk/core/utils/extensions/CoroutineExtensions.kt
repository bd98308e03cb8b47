package ch.beekeeper.sdk.core.utils.extensions

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * [runCatching] for suspending code: failures become a failed [Result], but a cancellation is
 * rethrown so that the coroutine still stops.
 */
inline fun <T> suspendRunCatching(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (e: Throwable) {
    Result.failure(e)
}

/**
 * Runs [action] whatever the outcome and passes the result on unchanged.
 */
inline fun <T> Result<T>.doFinally(action: () -> Unit): Result<T> {
    action()
    return this
}

/**
 * Resumes only a continuation that still waits, so a late or second callback is ignored instead
 * of throwing.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.resumeWithExceptionIfActive(exception: Throwable) {
    if (isActive) resumeWithException(exception)
}

/**
 * The dispatcher the scope runs on; [Dispatchers.Default] when its context names none.
 */
val CoroutineScope.dispatcher: CoroutineDispatcher
    get() = coroutineContext[ContinuationInterceptor] as? CoroutineDispatcher ?: Dispatchers.Default

/**
 * Waits until the job has finished without starting it (a lazily started job stays unstarted
 * until someone else starts it) and gives its result; a job that was cancelled or failed gives the
 * cause as a failure.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> Deferred<Result<T>>.joinWithoutStarting(): Result<T> {
    if (!isCompleted) {
        suspendCancellableCoroutine { continuation ->
            val handle = invokeOnCompletion { continuation.resumeIfActive(Unit) }
            continuation.invokeOnCancellation { handle.dispose() }
        }
    }
    return getCompletionExceptionOrNull()?.let { Result.failure(it) } ?: getCompleted()
}

/**
 * Checks [predicate] at once and then every [checkInterval], and returns when it holds or after
 * [timeout] at the latest (running out of time is no error).
 */
suspend fun waitUntil(checkInterval: Duration, timeout: Duration, predicate: () -> Boolean) {
    withTimeoutOrNull(timeout) {
        while (!predicate()) delay(checkInterval)
    }
}
