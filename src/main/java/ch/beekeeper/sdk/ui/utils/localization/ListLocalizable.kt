/*
 * Localizes each element with the same context and joins the results with the separator; an empty
 * list yields empty text.
 */
package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

data class ListLocalizable<T: Localizable>(
    val list: List<T>,
    val separator: String
) : Localizable {

    override fun localize(context: Context): CharSequence {
        return list.joinToString(separator = separator) { it.localize(context) }
    }

}
