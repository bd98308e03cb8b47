/*
 * Carries XMPP connection settings; every field has an empty or zero default, so it can be built
 * with no arguments.
 */
package ch.beekeeper.sdk.core.domains.config.dto

internal data class XMPPConfigDTO(
    val host: String = "",
    val port: Int = 0,
    val xmppDomain: String = "",
    val username: String = "",
    val secret: String = "",
    val jidPattern: String = "",
    val mucLightJidPattern: String = ""
)
