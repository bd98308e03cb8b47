/*
 * Declares the invokable whitelist check and its inputs: the URI, the insecure-scheme allowance
 * and extra safe domains.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.utils.uri.CommonUri

internal interface IsWhitelistedBridgeUriUseCaseType {
    operator fun invoke(params: Params): Boolean

    data class Params(
        val uri: CommonUri,
        val allowInsecure: Boolean,
        val safeDomains: Set<String>,
    )
}
