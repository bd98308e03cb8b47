package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/*
 * Two operations of a later kittinunf Result than the one served (5.2.0), which the use cases of
 * this package call as members.
 */

/**
 * The error of a failure; a success has none and throws.
 */
internal fun <V, E : Throwable> Result<V, E>.failure(): E = when (this) {
    is Result.Success -> throw IllegalStateException("A success has no failure")
    is Result.Failure -> error
}

/**
 * Maps the value of a success; what [transform] throws becomes the failure. A failure stays as it
 * is.
 */
internal inline fun <V, U> Result<V, Throwable>.mapCatching(transform: (V) -> U): Result<U, Throwable> =
    when (this) {
        is Result.Success -> try {
            Result.success(transform(value))
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
        is Result.Failure -> Result.failure(error)
    }
