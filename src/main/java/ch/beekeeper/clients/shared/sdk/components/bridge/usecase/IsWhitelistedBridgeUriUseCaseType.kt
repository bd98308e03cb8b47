/*
 * Contract for the bridge URI check: the URI, whether insecure schemes are allowed, and extra safe
 * domains.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.usecase

import ch.beekeeper.clients.shared.sdk.utils.uri.CommonUri

interface IsWhitelistedBridgeUriUseCaseType {

    operator fun invoke(params: Params): Boolean

    data class Params(
        val uri: CommonUri,
        val allowInsecure: Boolean,
        val safeDomains: Set<String>
    )
}
