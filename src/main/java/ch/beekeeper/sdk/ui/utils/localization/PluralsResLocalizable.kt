/*
 * Defers a plural string lookup until a Context is available: localize first resolves any
 * Localizable arguments, then passes the resource id, quantity and resolved arguments to
 * QuantityStrings.get. Equality and hashing compare the argument array by content, so two
 * instances built from equal inputs match.
 */
package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import androidx.annotation.PluralsRes
import ch.beekeeper.sdk.core.utils.QuantityStrings

class PluralsResLocalizable(
    @PluralsRes private val id: Int,
    private val quantity: Int,
    vararg args: Any
) : Localizable {

    /**
     * Kept as the raw vararg array, which is why equals and hashCode use contentEquals and
     * contentHashCode.
     */
    private val arguments = args

    override fun localize(context: Context): CharSequence {
        val localizablesArguments = localizeArguments(context)

        return QuantityStrings.get(
            context,
            id,
            quantity,
            *localizablesArguments
        )
    }

    /**
     * Arguments that are themselves Localizable are resolved recursively with the same context;
     * other values pass through unchanged and keep their position.
     */
    private fun localizeArguments(context: Context): Array<Any> {
        return arguments
            .map {
                (it as? Localizable)?.localize(context) ?: it
            }
            .toTypedArray()
    }

    override fun equals(other: Any?): Boolean {
        val otherLocalizable = other as? PluralsResLocalizable ?: return false
        return this.id == otherLocalizable.id
                && this.quantity == otherLocalizable.quantity
                && this.arguments.contentEquals(otherLocalizable.arguments)
    }

    override fun hashCode(): Int {
        // !! Arrays are always compared by reference
        return id + quantity + arguments.contentHashCode()
    }

    override fun toString(): String {
        val args = if (arguments.isNotEmpty())
            "; args=${arguments.joinToString(", ")}"
        else ""

        return "PluralResLocalizable[res=$id ($quantity)$args]"
    }
}
