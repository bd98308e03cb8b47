/*
 * Wraps a raw URI string, parses it once with Ktor's Url, and exposes its scheme, host, http/https
 * flags and port. When parsing fails or the string has no scheme of its own, scheme and host read
 * as empty strings.
 */
package ch.beekeeper.clients.shared.sdk.utils.uri

import io.ktor.http.Url

class CommonUri(
    val uri: String,
) : NativeUri() {

    // Null when the uri cannot be parsed or has no scheme of its own.
    private val url: Url? = runCatching { Url(uri) }.getOrNull()
        ?.takeIf { uri.trimStart().startsWith(it.protocol.name + ":", ignoreCase = true) }

    val scheme: String
        get() = url?.protocol?.name ?: ""

    /**
     * Computed once at construction, so url must be declared above: initializers run in
     * declaration order.
     */
    val isHttps: Boolean = scheme.equals(SCHEME_HTTPS, ignoreCase = true)
    val isHttp: Boolean = scheme.equals(SCHEME_HTTP, ignoreCase = true)

    val isWebUrl: Boolean = isHttps || isHttp

    val host: String
        get() = url?.host ?: ""

    val port: Int?
        get() = getPort(uri)

    val hasPort: Boolean
        get() = port != null

    companion object {
        private const val SCHEME_HTTP = "http"
        private const val SCHEME_HTTPS = "https"
    }
}
