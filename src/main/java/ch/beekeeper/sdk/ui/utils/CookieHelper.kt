package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.webkit.CookieManager
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import java.util.Locale

/**
 * The cookies of the web views: the signed-in user's token for the tenant's pages, and the
 * app's description for the login pages.
 */
object CookieHelper {

    const val TOKEN_COOKIE_NAME = "bkpr_access_token"
    const val PLATFORM_COOKIE_NAME = "bkpr_app_platform"
    const val VERSION_COOKIE_NAME = "bkpr_app_version"
    const val LOCALE_COOKIE_NAME = "bkpr_app_locale"
    private const val PLATFORM = "android"

    /**
     * Signs the web views in to the current tenant with the session's token (when there is one).
     */
    @JvmStatic
    fun setCookiesForTenant(context: Context, userSession: UserSession) {
        val credentials = userSession.apiCredentials
        val tenantUrl = BeekeeperUrls.makeTenantUrl(credentials.domainName, credentials.https) ?: return
        setDefaultCookies(context, tenantUrl)
        if (credentials.hasToken) {
            setCookie(tenantUrl, TOKEN_COOKIE_NAME, credentials.token, secure = credentials.https)
        }
    }

    /**
     * Tells the pages at the url that they are shown in the app, which version, in which language.
     */
    @JvmStatic
    fun setDefaultCookies(context: Context, url: String) {
        val secure = url.startsWith("https", ignoreCase = true)
        setCookie(url, PLATFORM_COOKIE_NAME, PLATFORM, secure)
        setCookie(url, VERSION_COOKIE_NAME, appVersion(context), secure)
        setCookie(url, LOCALE_COOKIE_NAME, Locale.getDefault().toLanguageTag(), secure)
    }

    /**
     * Writes the cookies to storage, so they survive the app process.
     */
    @JvmStatic
    fun persistCookies() {
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    fun clearCookies() {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    private fun setCookie(url: String, name: String, value: String, secure: Boolean) {
        val attributes = if (secure) "; Path=/; Secure" else "; Path=/"
        CookieManager.getInstance().setCookie(url, "$name=$value$attributes")
    }

    private fun appVersion(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull()
            .orEmpty()
}
