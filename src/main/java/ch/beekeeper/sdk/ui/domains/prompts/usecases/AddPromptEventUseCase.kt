/*
 * Records one prompt event by passing it to PromptRepository, run on the injected dispatcher
 * through the SuspendParamsUseCase base. The repository's Result is returned unchanged, so callers
 * check it for success or failure.
 */
package ch.beekeeper.sdk.ui.domains.prompts.usecases

import ch.beekeeper.sdk.core.domains.prompts.PromptRepository
import ch.beekeeper.sdk.core.model.prompts.dto.PromptEvent
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class AddPromptEventUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val promptRepository: PromptRepository
) : SuspendParamsUseCase<AddPromptEventUseCase.Params, Result<Unit>>(dispatcher) {

    data class Params(val promptEvent: PromptEvent)

    override suspend fun buildUseCase(params: Params): Result<Unit> {
        return promptRepository.addPromptEvent(params.promptEvent)
    }
}
