/*
 * Trigger that is true when at least one operand evaluates to true.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

internal class OrPromptTrigger(operands: Collection<PromptTrigger>) : BooleanPromptTrigger(operands) {
    override fun evaluate(context: PromptTrigger.TriggerContext): Boolean {
        // Every operand is still evaluated before folding. Example: false, true gives true. reduce
        // throws on an empty collection.
        return operands.map { it.evaluate(context) }.reduce { first, second -> first || second }
    }

    internal companion object {
        const val OPERATOR = "or"
    }
}
