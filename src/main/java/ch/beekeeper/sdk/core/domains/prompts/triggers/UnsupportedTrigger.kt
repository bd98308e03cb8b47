/*
 * Fallback trigger that never fires, whatever the context.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

internal data object UnsupportedTrigger : PromptTrigger() {
    override fun evaluate(context: TriggerContext) = false
}
