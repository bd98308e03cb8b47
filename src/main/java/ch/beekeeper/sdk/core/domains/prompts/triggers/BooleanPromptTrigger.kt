/*
 * Sealed base for triggers that combine other triggers. Subclasses supply evaluate, while equality
 * and hashing come from the concrete class plus the operand collection.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

internal sealed class BooleanPromptTrigger(val operands: Collection<PromptTrigger>) : PromptTrigger() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class comparison keeps an And and an Or trigger with identical operands unequal.
        if (other == null || javaClass != other.javaClass) return false
        if (operands != (other as BooleanPromptTrigger).operands) return false

        return true
    }

    override fun hashCode(): Int {
        // Adds the class hash so combinators of different kinds with the same operands hash
        // differently.
        return javaClass.hashCode() + operands.hashCode()
    }

    internal companion object {
        const val TYPE_NAME = "boolean"
    }
}
