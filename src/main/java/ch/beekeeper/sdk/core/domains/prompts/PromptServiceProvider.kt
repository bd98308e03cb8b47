/*
 * Exposes the prompt endpoints of PromptService as suspend functions returning Result. The base
 * provider builds the service from the API manager, the client and the class token. Each method
 * hands the pending service call to the base provider's callWithResult. As a CoreScope-annotated
 * injectable class, one instance is shared within that Dagger scope.
 */
package ch.beekeeper.sdk.core.domains.prompts

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.model.prompts.dto.PromptEvent
import ch.beekeeper.sdk.core.model.prompts.dto.PromptResponse
import javax.inject.Inject

@CoreScope
class PromptServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<PromptService>(
    apiManager,
    client,
    PromptService::class.java,
) {
    /**
     * Returns the whole PromptResponse; PromptRepository then extracts its prompts list.
     */
    suspend fun fetchPrompts(): Result<PromptResponse> {
        return callWithResult(service.getAll())
    }

    /**
     * A success carries Unit, so callers only learn whether the event was accepted.
     */
    suspend fun addPromptEvent(promptEvent: PromptEvent): Result<Unit> {
        return callWithResult(service.addPromptEvent(promptEvent))
    }
}
