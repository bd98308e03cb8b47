package ch.beekeeper.clients.shared.sdk.extensions

import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the IO dispatcher of [dispatchers] and returns its value.
 */
suspend fun <T> withIO(
    dispatchers: DispatcherProviderType,
    block: suspend CoroutineScope.() -> T,
): T = withContext(dispatchers.io, block)

/**
 * Resumes the continuation with the result of [result] only while it is still active; a late
 * callback after a timeout or a cancellation is dropped, and [result] is not even run for it.
 */
inline fun <T> CancellableContinuation<T>.resumeWhenActive(result: () -> kotlin.Result<T>) {
    if (isActive) {
        resumeWith(result())
    }
}

/**
 * A flow that emits [value] once and completes.
 */
fun <T> singleFlow(value: T): Flow<T> = flowOf(value)
