/*
 * Trigger that is true only when every operand evaluates to true.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

internal class AndPromptTrigger(operands: Collection<PromptTrigger>) : BooleanPromptTrigger(operands) {
    override fun evaluate(context: PromptTrigger.TriggerContext): Boolean {
        // Every operand is evaluated before folding, with no short-circuit; reduce throws on an
        // empty collection. Example: true, false, true gives false.
        return operands.map { it.evaluate(context) }.reduce { first, second -> first && second }
    }

    internal companion object {
        const val OPERATOR = "and"
    }
}
