package ch.beekeeper.sdk.core.utils

import android.net.Uri
import ch.beekeeper.sdk.core.authentication.model.UserCredentials

/**
 * The URLs of Beekeeper's web app and API, and how the app tells its own links apart from others.
 *
 * Tenants live on subdomains of [BEEKEEPER_DOMAIN] (or on a domain of their own); the app's own
 * links use the custom scheme [APP_SCHEME] (e.g. `beekeeper://authentication?...` at the end of a
 * login, `beekeeper://qr-scanner`), and `beekeeper-app://<package>` opens another app.
 */
object BeekeeperUrls {

    const val BEEKEEPER_DOMAIN = "workplace.example"
    const val APP_SCHEME = "beekeeper"
    const val EXTERNAL_APP_SCHEME = "beekeeper-app"

    private const val SCHEME_HTTP = "http"
    private const val SCHEME_HTTPS = "https"
    private const val HOST_AUTHENTICATION = "authentication"
    private const val HOST_QR_SCANNER = "qr-scanner"
    private const val API_PATH = "api/2/"
    private const val LOGIN_PATH = "login"
    private const val QUICK_LOGIN_PATH = "quick-login"
    private const val PARAM_NON_SSO = "no_sso"
    private val LOGIN_FLOW_PATHS = listOf("login", "quick-login", "sso", "auth", "signup", "forgot-password")

    /**
     * The tenant's web app, e.g. https://acme.workplace.example.
     */
    fun getBaseUrl(domainName: String, https: Boolean): Uri =
        Uri.Builder()
            .scheme(getUrlSchemeForDomainName(domainName, https))
            .encodedAuthority(domainName)
            .path("/")
            .build()

    /**
     * The login page; [nonSSO] asks for the password form even where the tenant signs in through
     * single sign-on. Without a domain (the self-service app before a sign-in) it is the login
     * page of [BEEKEEPER_DOMAIN].
     */
    fun getLoginUrl(domainName: String, https: Boolean, nonSSO: Boolean = false): Uri =
        getBaseUrl(domainName.ifEmpty { BEEKEEPER_DOMAIN }, https).buildUpon()
            .appendPath(LOGIN_PATH)
            .apply { if (nonSSO) appendQueryParameter(PARAM_NON_SSO, "true") }
            .build()

    /**
     * The tenant's URL as a string, or null without a domain.
     */
    fun makeTenantUrl(domainName: String, https: Boolean): String? =
        domainName.takeIf { it.isNotBlank() }?.let { getBaseUrl(it, https).toString() }

    /**
     * The base URL of the REST API (ending with a slash), or null without a domain.
     */
    fun makeApiUrl(domainName: String, https: Boolean): String? =
        makeTenantUrl(domainName, https)?.let { it + API_PATH }

    /**
     * Beekeeper's own domains are served over https only; other domains use what the credentials
     * say.
     */
    fun getUrlSchemeForDomainName(domainName: String, https: Boolean): String =
        if (https || isBeekeeperHost(domainName)) SCHEME_HTTPS else SCHEME_HTTP

    /**
     * Upgrades an http link on a Beekeeper domain to https; any other link is left as it is.
     */
    fun forceHttpsIfNeeded(uri: Uri): Uri =
        if (uri.scheme.equals(SCHEME_HTTP, ignoreCase = true) && isBeekeeperHost(uri.host)) {
            uri.buildUpon().scheme(SCHEME_HTTPS).build()
        } else {
            uri
        }

    /**
     * A web link on Beekeeper's domain or one of its subdomains.
     */
    fun isBeekeeperUri(uri: Uri): Boolean = uri.isWeb() && isBeekeeperHost(uri.host)

    /**
     * A link to the signed-in tenant: its API domain or, when given, its web app's domain. With
     * [anyScheme] the link may also use another scheme than http(s).
     */
    fun isCurrentTenantUri(uri: Uri, userCredentials: UserCredentials?, anyScheme: Boolean = false): Boolean {
        val credentials = userCredentials ?: return false
        val host = uri.host?.takeIf { it.isNotEmpty() } ?: return false
        if (!anyScheme && !uri.isWeb()) return false
        return host.equals(credentials.domainName, ignoreCase = true) ||
            host.equals(credentials.tenantFQDN, ignoreCase = true)
    }

    /**
     * A link that opens the app itself: the [APP_SCHEME] scheme or one named after the app's
     * package.
     */
    fun isDeepLinkingUri(uri: Uri, packageName: String): Boolean =
        uri.scheme.let { it.equals(APP_SCHEME, ignoreCase = true) || it.equals(packageName, ignoreCase = true) }

    /**
     * The redirect that ends a login and carries the new credentials.
     */
    fun isAuthenticationUri(uri: Uri): Boolean = uri.isAppLink(HOST_AUTHENTICATION)

    fun isQRScannerUri(uri: Uri): Boolean = uri.isAppLink(HOST_QR_SCANNER)

    /**
     * A link that opens another installed app; its host is the app's package name.
     */
    fun isExternalAppUri(uri: Uri): Boolean =
        uri.scheme.equals(EXTERNAL_APP_SCHEME, ignoreCase = true) && !uri.host.isNullOrEmpty()

    /**
     * A quick-login link (as in a login QR code): https://<tenant>/quick-login/...
     */
    fun isQuickLoginUri(uri: Uri): Boolean = uri.isWeb() && uri.pathSegments.firstOrNull() == QUICK_LOGIN_PATH

    /**
     * A page of the web login flow (login, single sign-on, sign-up, password reset).
     */
    fun isLoginUrlPartOfLoginFlow(uri: Uri): Boolean = uri.isWeb() && uri.pathSegments.firstOrNull() in LOGIN_FLOW_PATHS

    private fun isBeekeeperHost(host: String?): Boolean {
        val name = host?.lowercase() ?: return false
        return name == BEEKEEPER_DOMAIN || name.endsWith(".$BEEKEEPER_DOMAIN")
    }

    private fun Uri.isWeb(): Boolean = scheme?.lowercase().let { it == SCHEME_HTTP || it == SCHEME_HTTPS }

    private fun Uri.isAppLink(host: String): Boolean =
        scheme.equals(APP_SCHEME, ignoreCase = true) && this.host.equals(host, ignoreCase = true)
}
