package ch.beekeeper.clients.shared.sdk.utils.result

import com.github.kittinunf.result.Result

/**
 * The value of a success; a failure throws its error, so a chain of steps stops at the first
 * failed one.
 */
fun <V> Result<V, Throwable>.assertSuccessOrThrow(): V = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw error
}

/**
 * The same outcome as a Kotlin [kotlin.Result].
 */
fun <V> Result<V, Throwable>.toMultiplatformResult(): kotlin.Result<V> = when (this) {
    is Result.Success -> kotlin.Result.success(value)
    is Result.Failure -> kotlin.Result.failure(error)
}
