/*
 * Wraps the list of prompts returned in one response.
 */
package ch.beekeeper.sdk.core.model.prompts.dto

data class PromptResponse(
    val prompts: List<Prompt>,
)
