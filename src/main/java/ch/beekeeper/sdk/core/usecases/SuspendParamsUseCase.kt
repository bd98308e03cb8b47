/*
 * Runs a parameterised suspending use case on the dispatcher given at construction, so callers
 * need not switch threads themselves.
 */
package ch.beekeeper.sdk.core.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendParamsUseCase<in Params, out T>(private val dispatcher: CoroutineDispatcher) {

    /**
     * withContext suspends the caller until buildUseCase finishes on the dispatcher, then resumes
     * in the caller's own context with the result.
     */
    suspend operator fun invoke(params: Params): T = withContext(dispatcher) { buildUseCase(params) }

    protected abstract suspend fun buildUseCase(params: Params): T
}
