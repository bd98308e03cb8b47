/*
 * Holds XMPP connection settings, which default to empty or zero, plus shared timeout and ping
 * durations and a builder for the client resource string.
 */
package ch.beekeeper.sdk.core.domains.config.models

import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class XMPPConfig(
    val host: String = "",
    val port: Int = 0,
    val xmppDomain: String = "",
    val username: String = "",
    val secret: String = "",
    val jidPattern: String = "",
    val mucLightJidPattern: String = ""
) {
    companion object {
        val DEFAULT_REPLY_TIMEOUT = 20.toDuration(DurationUnit.SECONDS)
        val CONNECTION_TIMEOUT = 20.toDuration(DurationUnit.SECONDS)
        val PING_INTERVAL = 15.toDuration(DurationUnit.SECONDS)
        val PING_TIMEOUT = 10.toDuration(DurationUnit.SECONDS)

        /**
         * Appends the installation id to a fixed prefix, so the id "abc" gives
         * "Android-11.4.0-abc".
         */
        fun getJidResource(appInstallationId: String): String =
            "Android-11.4.0-$appInstallationId"
    }
}
