package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags

/**
 * Decides how a link is opened:
 * - a tenant or app link with a route that the tenant's features allow: by that route;
 * - any other tenant link (no route, or a route the features do not allow): in the internal
 *   browser, embedded, as a page of the tenant's web app;
 * - a page bundled with the app (file:///android_asset/...): in the internal browser;
 * - everything else (other sites, mail, phone, other apps): by another app.
 */
internal class UrlDecider(
    private val router: BeekeeperRouter,
    private val featureFlags: FeatureFlags,
) {

    data class Decision(val choice: UrlHandlingChoice, val targetUri: Uri)

    fun makeDecision(context: Context, uri: Uri): Decision {
        val matchedUrl = if (isBundledPage(uri)) null else router.route(context, uri)
        return when {
            matchedUrl == null && isBundledPage(uri) -> Decision(UrlHandlingChoice.InApp(isEmbedded = false), uri)
            matchedUrl == null -> Decision(UrlHandlingChoice.Externally, uri)
            matchedUrl is FallbackWebUrl -> Decision(UrlHandlingChoice.InApp(isEmbedded = true), matchedUrl.url)
            !matchedUrl.isValid(featureFlags) -> Decision(UrlHandlingChoice.InApp(isEmbedded = true), matchedUrl.url)
            else -> Decision(UrlHandlingChoice.Router(matchedUrl), matchedUrl.url)
        }
    }

    private fun isBundledPage(uri: Uri): Boolean =
        uri.scheme == SCHEME_FILE && uri.path.orEmpty().startsWith(ASSET_PATH)

    private companion object {
        const val SCHEME_FILE = "file"
        const val ASSET_PATH = "/android_asset/"
    }
}
