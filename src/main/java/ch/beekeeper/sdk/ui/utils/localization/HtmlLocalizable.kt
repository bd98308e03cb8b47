/*
 * Wraps a raw HTML string as a Localizable that renders it to a Spanned, with link clicks routed
 * to LinkHandler.handleUrlAction; the context is unused, and equality and hashing depend on the
 * text alone.
 */
package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import android.text.Spanned
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.ui.utils.LinkHandler

class HtmlLocalizable(private val text: String) : Localizable {

    override fun localize(context: Context): Spanned =
        text.htmlSpanned(linkHandler = LinkHandler.handleUrlAction)

    override fun equals(other: Any?): Boolean = (other as? HtmlLocalizable)?.text == this.text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "HtmlLocalizable[$text]"
}
