/*
 * Removes every temporary post reaction through the repository on the injected dispatcher, then
 * logs and returns the outcome as a Kotlin Result. The awaited repository call runs inside
 * suspendRunCatching, and one result feeds both the success and failure logging before it goes
 * back to the caller.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.usecases

import android.util.Log

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import javax.inject.Inject

import kotlin.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

internal class CleanTemporaryPostReactionsUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Result<Unit>>(ioDispatcher) {

    override suspend fun buildUseCase(): Result<Unit> {
        val result = suspendRunCatching {
            // await suspends until the Rx source completes, so any error it emits ends up in the
            // result.
            postRepository.removeAllTemporaryPostReactions().await()
        }

        result.onSuccess {
            logDebug("Temporary post reactions cleaned")
        }

        result.onFailure {
            // getStackTraceString logs the full trace, not just the message.
            logError("Failed to clean temporary post reactions: ${Log.getStackTraceString(it)}")
        }

        // The caller gets the same result that was logged, so a failure still reaches it.
        return result
    }

}
