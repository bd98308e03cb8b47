/*
 * Holds two nullable strings, apiKeyStreamIO and tokenStreamIO, so either may be absent.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class Credentials(
    val apiKeyStreamIO: String?,
    val tokenStreamIO: String?
)
