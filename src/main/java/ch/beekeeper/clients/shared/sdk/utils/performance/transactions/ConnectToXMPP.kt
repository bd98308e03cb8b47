/*
 * Defines the XMPP connection performance transaction as a singleton named "connect_to_xmpp" with
 * two nested sub-spans, one for establishing the connection and one for authenticating.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object ConnectToXMPP : PerformanceTransaction {
    override val name: String = "connect_to_xmpp"
    /**
     * Establishing is listed before authenticating.
     */
    override val subSpans: List<PerformanceSubSpan> = listOf(Establishing, Authenticating)

    object Establishing : PerformanceSubSpan("establishing_connection")
    object Authenticating : PerformanceSubSpan("authenticating")
}
