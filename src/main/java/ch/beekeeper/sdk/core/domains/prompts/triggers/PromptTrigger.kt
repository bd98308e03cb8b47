/*
 * Root of the trigger hierarchy; each trigger decides, for a given time context, whether it fires.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

import java.util.Date

sealed class PromptTrigger {

    data class TriggerContext(
        val time: Date,
    )

    abstract fun evaluate(context: TriggerContext): Boolean
}
