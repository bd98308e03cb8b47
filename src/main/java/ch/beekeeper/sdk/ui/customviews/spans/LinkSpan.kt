/*
 * Link span whose click goes to LinkHandler with the view's context instead of URLSpan's default
 * handling.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.text.style.URLSpan
import android.view.View
import ch.beekeeper.sdk.ui.utils.LinkHandler

class LinkSpan(
    url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        LinkHandler.handle(widget.context, url)
    }
}
