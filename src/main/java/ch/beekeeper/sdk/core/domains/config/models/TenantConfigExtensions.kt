package ch.beekeeper.sdk.core.domains.config.models

import java.net.URI

/**
 * A tenant served over https expects encrypted connections, so the chat connection starts with
 * TLS too. A missing or malformed URL does not require it.
 */
val TenantConfig.requiresSSL: Boolean
    get() = runCatching { URI(general.url).scheme }.getOrNull().equals(HTTPS_SCHEME, ignoreCase = true)

private const val HTTPS_SCHEME = "https"
