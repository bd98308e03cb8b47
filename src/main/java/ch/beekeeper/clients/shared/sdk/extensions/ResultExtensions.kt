package ch.beekeeper.clients.shared.sdk.extensions

import com.github.kittinunf.result.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and wraps its value or the throwable it ends with into a [Result]. A
 * [CancellationException] is thrown on, so a cancelled coroutine stays cancelled instead of
 * carrying on with a failure value.
 */
suspend inline fun <T> suspendRunCatching(crossinline block: suspend () -> T): Result<T, Throwable> =
    try {
        Result.success(block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }

/**
 * Like [suspendRunCatching] for any block, but every throwable becomes a failure, cancellation
 * included, so callers can report how a run ended.
 */
inline fun <T> runCatchingResult(block: () -> T): Result<T, Throwable> =
    try {
        Result.success(block())
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
