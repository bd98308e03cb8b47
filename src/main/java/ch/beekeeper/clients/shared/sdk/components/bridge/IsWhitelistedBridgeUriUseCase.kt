/*
 * Decides whether a URI may be used by the bridge. Three checks must all pass: the host equals, or
 * is a subdomain of, one of the caller's safe domains or a built-in default. The scheme must pass
 * the security rule. The URI must carry no explicit port.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.components.bridge.IsWhitelistedBridgeUriUseCaseType.Params
import ch.beekeeper.clients.shared.sdk.utils.uri.CommonUri

internal class IsWhitelistedBridgeUriUseCase : IsWhitelistedBridgeUriUseCaseType {

    override fun invoke(params: Params): Boolean {
        val host = params.uri.host
        val isWhitelistedDomain = (params.safeDomains + DEFAULT_SAFE_DOMAINS).any { isSameOrSubdomain(host, it) }

        return isWhitelistedDomain && isValidScheme(params.uri, params.allowInsecure) && !params.uri.hasPort
    }

    /**
     * A dot is required before the domain, so "a.scheduling.partner-one.example" matches but
     * "xscheduling.partner-one.example" does not. An empty domain is rejected because its suffix
     * "." would match nearly any host.
     */
    private fun isSameOrSubdomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        val suffix = if (domain.startsWith(".")) domain else ".$domain"
        return host == domain || host.endsWith(suffix)
    }

    /**
     * Since && binds tighter than ||, this passes for a web URL when insecure is allowed, for any
     * https URI, or for a dev-tenant host with any scheme.
     */
    private fun isValidScheme(uri: CommonUri, allowInsecure: Boolean): Boolean {
        // Insecure is allowed only for web schemes (https or http)
        return allowInsecure && uri.isWebUrl || isHttpsOrDoesNotRequireHttps(uri)
    }

    private fun isHttpsOrDoesNotRequireHttps(uri: CommonUri) =
        uri.isHttps || !requiresHttps(uri.host)

    private fun requiresHttps(host: String) =
        !host.endsWith(DEV_TENANT_DOMAIN_SUFFIX) // Tenants under this suffix are for development purpose only and do not support https

    companion object {
        private const val DEV_TENANT_DOMAIN_SUFFIX = ".dev-tenant.example"
        private val DEFAULT_SAFE_DOMAINS = setOf(
            "scheduling.partner-one.example",
            "preview-scheduling.partner-one.example",
            "webapp.k8s.partner-one-dev.example"
        )
    }
}
