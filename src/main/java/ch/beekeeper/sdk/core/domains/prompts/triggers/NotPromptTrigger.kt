/*
 * Trigger that folds its operands left to right, negating every operand after the first.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

internal class NotPromptTrigger(operands: Collection<PromptTrigger>) : BooleanPromptTrigger(operands) {
    override fun evaluate(context: PromptTrigger.TriggerContext): Boolean {
        // The result is first && !second && !third and so on. Example: true, false, false gives
        // true, and true, true gives false. An empty collection throws.
        return operands.map { it.evaluate(context) }.reduce { first, second -> first && !second }
    }

    internal companion object {
        const val OPERATOR = "not"
    }
}
