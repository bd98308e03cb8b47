/*
 * Localizes each nested Localizable with one Context and joins the results, in list order, into a
 * single string.
 */
package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

data class CompositionResLocalizable(
    val args: List<Localizable>,
    val separator: String?,
) : Localizable {

    override fun localize(context: Context): String {
        // A null separator joins with nothing between, so parts "a" and "b" give "ab".
        return args.map { item -> item.localize(context) }
            .joinToString(separator.orEmpty()) { it.toString() }
    }

    override fun toString(): String {
        return "Localizable[res=${args}, separator=${separator}]"
    }
}
