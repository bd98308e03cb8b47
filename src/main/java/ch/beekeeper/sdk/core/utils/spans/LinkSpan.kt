/*
 * Wraps URLSpan so a tap passes the widget's context and the URL to a callback.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.content.Context
import android.text.style.URLSpan
import android.view.View

class LinkSpan(
    url: String,
    private val onClickAction: ((Context, String) -> Unit)?,
) : URLSpan(url) {

    /**
     * Replaces URLSpan's own click handling without calling super, so a null callback makes a tap
     * do nothing.
     */
    override fun onClick(widget: View) {
        onClickAction?.invoke(widget.context, url)
    }
}
