/*
 * Decides where a link goes: internal tenant links are matched against registered path
 * expressions, QR scanner links get their own handler, and anything else yields null. Handlers are
 * registered first, then route is called per link; urlToMatch and matchedUrl pass state between
 * routeInternalUrl and the router callbacks, which must run synchronously.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.extensions.toRelative
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import com.bukalapak.urlrouter.Router
import com.bukalapak.urlrouter.RouterMap
import javax.inject.Inject

@UIScope
class BeekeeperRouter @Inject constructor(
    private val userSession: UserSession
) {

    private val router: Router = Router()
    private var urlToMatch: Uri = Uri.EMPTY
    /**
     * Set by a handler inside router.route; reset to null before and after each routing.
     */
    private var matchedUrl: MatchedUrl? = null

    fun registerRoute(pathExpression: String, handler: (MatchResult) -> MatchedUrl?) {
        router.map(
            RouterMap.builder()
                .addExpression("*")
                .addExpression("/")
                .addPath(pathExpression) { result ->
                    matchedUrl = handler.invoke(MatchResult(urlToMatch, result))
                }
        )
    }

    /**
     * Keys are one path String or a collection of path Strings; any other key or element type
     * throws IllegalArgumentException.
     */
    fun registerRoutes(routes: Map<Any, (MatchResult) -> MatchedUrl?>) {
        routes.forEach { (paths, handler) ->
            when (paths) {
                is String -> registerRoute(paths, handler)
                is Collection<*> -> paths.forEach {
                    when (it) {
                        is String -> registerRoute(it, handler)
                        else -> throw IllegalArgumentException()
                    }
                }
                else -> throw IllegalArgumentException()
            }
        }
    }

    fun route(context: Context, url: Uri): MatchedUrl? {
        // The internal check comes first, so a link that is both internal and a QR scanner link is
        // routed internally.
        return when {
            url.isInternalUrl(context) -> routeInternalUrl(context, url)
            BeekeeperUrls.isQRScannerUri(url) -> QrScannerUrl(url)
            else -> null
        }
    }

    private fun Uri.isInternalUrl(context: Context): Boolean {
        return isRelative || BeekeeperUrls.isDeepLinkingUri(this, context.packageName) ||
                BeekeeperUrls.isCurrentTenantUri(this, userSession.userCredentials, true)
    }

    private fun routeInternalUrl(context: Context, url: Uri): MatchedUrl {
        return try {
            val absoluteUrl = url.toAbsoluteTenantUrl()
            urlToMatch = absoluteUrl
            matchedUrl = null
            router.route(context, absoluteUrl.toRelativeString())
            // Unmatched internal links fall back to a web view of the absolute url instead of
            // null.
            matchedUrl ?: FallbackWebUrl(absoluteUrl)
        } finally {
            urlToMatch = Uri.EMPTY
            matchedUrl = null
        }
    }

    private fun Uri.toAbsoluteTenantUrl(): Uri = toRelative().toAbsolute(
        userSession.apiCredentials.domainName,
        userSession.apiCredentials.https
    )

    /**
     * Guarantees exactly one leading slash, e.g. posts/5 or //posts/5 both become /posts/5.
     */
    private fun Uri.toRelativeString(): String = "/" + toRelative().toString().trimStart('/')
}
