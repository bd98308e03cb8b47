/*
 * Shows a slow-connection bubble driven by the web view's state: setup observes
 * slowConnectionStates for the owner's lifecycle, stores each value in Compose state, and sets the
 * container content that reads it.
 */
package ch.beekeeper.sdk.ui.utils.network

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.customviews.composable.modern.bubble.SlowConnectionBubble
import ch.beekeeper.sdk.ui.utils.extensions.observe

class SlowConnectionBubbleHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val webView: WebView,
    private val slowConnectionBubbleContainer: ComposeView,
) {

    /**
     * Compose snapshot state, so each write from the observer recomposes SlowConnectionBubble
     * without setting the content again.
     */
    private var isConnectionSlow by mutableStateOf(false)

    fun setup() {
        webView.slowConnectionStates.observe(lifecycleOwner) {
            isConnectionSlow = it
        }
        slowConnectionBubbleContainer.setContent {
            SlowConnectionBubble(isConnectionSlow)
        }
    }
}
