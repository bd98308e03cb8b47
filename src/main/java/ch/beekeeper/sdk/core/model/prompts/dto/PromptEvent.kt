/*
 * Pairs a prompt id with the name of an event about it.
 */
package ch.beekeeper.sdk.core.model.prompts.dto

data class PromptEvent(
    val promptId: String = "",
    val eventName: String = "",
)
