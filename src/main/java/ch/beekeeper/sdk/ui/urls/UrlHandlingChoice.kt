package ch.beekeeper.sdk.ui.urls

/**
 * How a link is opened: by a route of the app, in the app's internal browser, or by another app.
 */
sealed class UrlHandlingChoice {

    data class Router(val matchedUrl: MatchedUrl) : UrlHandlingChoice()

    /**
     * [isEmbedded]: the page belongs to the tenant's web app and is shown as part of the app.
     */
    data class InApp(val isEmbedded: Boolean) : UrlHandlingChoice()

    object Externally : UrlHandlingChoice() {
        override fun toString(): String = "Externally"
    }
}
