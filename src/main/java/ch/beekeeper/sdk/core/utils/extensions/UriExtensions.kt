package ch.beekeeper.sdk.core.utils.extensions

import android.net.Uri
import ch.beekeeper.sdk.core.utils.BeekeeperUrls

private const val SCHEME_HTTP = "http"
private const val SCHEME_HTTPS = "https"

/**
 * Parses a URI string; unlike [Uri.parse] it does not take leading or trailing blanks into the
 * URI.
 */
fun String.toUri(): Uri = Uri.parse(trim())

/**
 * An http or https URI (as opposed to a deep link, mailto:, tel:, a relative path...).
 */
fun Uri.isWebUrl(): Boolean = scheme?.lowercase().let { it == SCHEME_HTTP || it == SCHEME_HTTPS }

fun Uri.isHttps(): Boolean = scheme.equals(SCHEME_HTTPS, ignoreCase = true)

/**
 * A web URL outside the Beekeeper domains, which is opened in a browser rather than in the app.
 */
fun Uri.isExternalUrl(): Boolean = isWebUrl() && !BeekeeperUrls.isBeekeeperUri(this)

fun Uri?.isNullOrEmpty(): Boolean = this == null || this == Uri.EMPTY || toString().isEmpty()

/**
 * Makes a relative URI absolute on the tenant [domainName]; a URI that already has a host is kept
 * as it is.
 */
fun Uri.toAbsolute(domainName: String, https: Boolean): Uri {
    if (!host.isNullOrEmpty()) return this
    val path = encodedPath.orEmpty().let { if (it.startsWith("/")) it else "/$it" }
    return buildUpon()
        .scheme(if (https) SCHEME_HTTPS else SCHEME_HTTP)
        .encodedAuthority(domainName)
        .encodedPath(path)
        .build()
}

/**
 * Drops scheme and host, keeping path, query and fragment, e.g. "https://a.example/posts/1?x=2"
 * gives "/posts/1?x=2".
 */
fun Uri.toRelative(): Uri {
    val relative = StringBuilder(encodedPath.orEmpty())
    encodedQuery?.let { relative.append('?').append(it) }
    encodedFragment?.let { relative.append('#').append(it) }
    return Uri.parse(relative.toString())
}

/**
 * The same URI less every value of the query parameter [name]; the other parameters keep their
 * order.
 */
fun Uri.withoutQueryParameter(name: String): Uri {
    if (isOpaque || getQueryParameter(name) == null) return this
    val builder = buildUpon().clearQuery()
    queryParameterNames.filter { it != name }.forEach { key ->
        getQueryParameters(key).forEach { value -> builder.appendQueryParameter(key, value) }
    }
    return builder.build()
}
