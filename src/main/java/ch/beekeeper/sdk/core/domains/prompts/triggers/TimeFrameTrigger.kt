/*
 * Trigger that checks whether the context time falls inside an optional start and end window, with
 * either bound allowed to be open.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

import java.util.Date

internal data class TimeFrameTrigger(
    val start: Date?,
    val end: Date? = null
) : PromptTrigger() {

    override fun evaluate(context: TriggerContext) = with(context) {
        when {
            // Both bounds are exclusive: a time exactly equal to start or end gives false. With
            // start null, only the end bound is checked.
            start == null -> time.before(end)
            end == null -> time.after(start)
            else -> time.before(end) && time.after(start)
        }
    }

    internal companion object {
        const val TYPE_NAME = "timeframe"
    }
}
