/*
 * No-argument counterpart that runs buildUseCase on the constructor's dispatcher and hands the
 * result back in the caller's context.
 */
package ch.beekeeper.sdk.core.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<out T>(private val dispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(): T = withContext(dispatcher) { buildUseCase() }

    protected abstract suspend fun buildUseCase(): T
}
