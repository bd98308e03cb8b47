package ch.beekeeper.sdk.ui.utils.extensions

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link span that hands its URL to the given action instead of opening it itself; drawn like a
 * link (link colour, underlined).
 */
class ClickableUrlSpan(
    val url: Uri,
    private val onUrlClick: (url: Uri) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onUrlClick(url)
    }
}
