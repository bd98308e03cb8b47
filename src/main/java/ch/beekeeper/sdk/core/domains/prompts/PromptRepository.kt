/*
 * Exposes prompt data to callers by delegating to PromptServiceProvider and returning Result
 * values, so service failures reach callers as failed Results rather than exceptions.
 */
package ch.beekeeper.sdk.core.domains.prompts

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.model.prompts.dto.PromptEvent
import javax.inject.Inject

class PromptRepository @Inject constructor(
    private val promptServiceProvider: PromptServiceProvider
) {

    /**
     * Fetches prompts from the prompt service.
     */
    suspend fun fetchPrompts(): Result<List<Prompt>> {
        // Only the prompts list of a successful response is kept.
        return promptServiceProvider
            .fetchPrompts()
            .map { it.prompts }
    }

    suspend fun addPromptEvent(promptEvent: PromptEvent): Result<Unit> {
        return promptServiceProvider.addPromptEvent(promptEvent)
    }
}
