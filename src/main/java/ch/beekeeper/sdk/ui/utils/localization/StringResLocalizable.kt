/*
 * Looks up a string resource only when localize is called, replaces Localizable arguments with
 * their localized text, and formats the result into a Spanned through StringFormatter. Two
 * instances are equal when the id and the argument arrays match element by element.
 */
package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import android.text.Spanned
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.utils.StringFormatter

class StringResLocalizable(@StringRes private val id: Int, vararg args: Any) : Localizable {

    private val arguments = args

    override fun localize(context: Context): Spanned {
        val localizedString = context.getString(id)
        val localizeArguments = localizeArguments(context)

        return StringFormatter.format(localizedString, *localizeArguments)
    }

    /**
     * Nested Localizable arguments are localized with the same context, so one
     * StringResLocalizable can carry others as arguments; all other values are kept as they are.
     */
    private fun localizeArguments(context: Context): Array<Any> {
        return arguments
            .map {
                (it as? Localizable)?.localize(context) ?: it
            }
            .toTypedArray()
    }

    override fun equals(other: Any?): Boolean {
        val otherLocalizable = other as? StringResLocalizable ?: return false
        return this.id == otherLocalizable.id
                && this.arguments.contentEquals(otherLocalizable.arguments)
    }

    override fun hashCode(): Int {
        // !! Arrays are always compared by reference
        return id + arguments.contentHashCode()
    }

    override fun toString(): String {
        val args = if (arguments.isNotEmpty())
            "; args=${arguments.joinToString(", ")}"
        else ""

        return "Localizable[res=$id$args]"
    }
}
