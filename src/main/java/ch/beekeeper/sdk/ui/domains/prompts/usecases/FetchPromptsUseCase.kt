/*
 * Fetches the list of prompts from PromptRepository on the injected dispatcher and needs no
 * parameters. It returns the repository's Result unchanged, so callers handle failure themselves.
 */
package ch.beekeeper.sdk.ui.domains.prompts.usecases

import ch.beekeeper.sdk.core.domains.prompts.PromptRepository
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FetchPromptsUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val promptRepository: PromptRepository
) : SuspendUseCase<Result<List<Prompt>>>(dispatcher) {

    override suspend fun buildUseCase(): Result<List<Prompt>> =
        promptRepository.fetchPrompts()
}
