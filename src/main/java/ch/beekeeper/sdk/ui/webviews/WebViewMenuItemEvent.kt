package ch.beekeeper.sdk.ui.webviews

/**
 * What picking an item of a web page's menu does: an event the app handles itself, or a message
 * sent back to the page.
 */
sealed class WebViewMenuItemEvent {

    data class MenuBridgeEvent(val event: BridgeEvent) : WebViewMenuItemEvent()

    data class MenuBridgeEventMessage(val event: String) : WebViewMenuItemEvent()
}
