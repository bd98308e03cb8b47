/*
 * Decides whether a URI may be opened through the bridge. Its host must match one of the caller's
 * safe domains or the built-in ones, its scheme must pass the HTTPS rule, and it must have no
 * explicit port. The HTTPS rule is skipped when insecure web URLs are allowed, and it does not
 * apply to hosts under the dev tenant suffix.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.usecase

import ch.beekeeper.clients.shared.sdk.utils.uri.CommonUri

open class IsWhitelistedBridgeUriUseCase : IsWhitelistedBridgeUriUseCaseType {

    override fun invoke(params: IsWhitelistedBridgeUriUseCaseType.Params): Boolean {
        val host = params.uri.host
        // Caller domains and built-in domains are merged into one set, so a caller cannot remove a
        // built-in entry.
        val safeDomains = params.safeDomains + DEFAULT_SAFE_DOMAINS
        return safeDomains.any { isHostInDomain(host, it) } &&
            isValidScheme(params.uri, params.allowInsecure) &&
            !params.uri.hasPort // URIs with an explicit port are never accepted
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        // Example: ".a.example" matches "x.a.example" but not "a.example". "a.example" matches
        // "a.example" and "x.a.example" but not "xa.example".
        return if (domain.startsWith(".")) {
            host.endsWith(domain)
        } else {
            host == domain || host.endsWith(".$domain")
        }
    }

    private fun isValidScheme(uri: CommonUri, allowInsecure: Boolean): Boolean {
        // && binds tighter than ||, so this reads as (allowInsecure and web URL) or the HTTPS
        // rule.
        return allowInsecure && uri.isWebUrl ||
            isHttpsOrDoesNotRequireHttps(uri)
    }

    private fun isHttpsOrDoesNotRequireHttps(uri: CommonUri): Boolean {
        return uri.isHttps || requiresHttps(uri.host).not()
    }

    private fun requiresHttps(host: String): Boolean {
        return host.endsWith(DEV_TENANT_DOMAIN_SUFFIX).not()
    }

    companion object {
        private const val DEV_TENANT_DOMAIN_SUFFIX = ".devtenant.example"
        private val DEFAULT_SAFE_DOMAINS = setOf(
            "app.partner-one.example",
            "webapp.partner-dev.example",
            "preview-app.partner-one.example"
        )
    }
}
