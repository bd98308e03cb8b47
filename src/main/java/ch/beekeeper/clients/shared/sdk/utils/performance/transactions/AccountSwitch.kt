/*
 * Defines the account switch performance transaction as a singleton named "account_switch" that
 * declares no sub-spans, only its own name.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object AccountSwitch: PerformanceTransaction {
    override val name: String = "account_switch"
    override val subSpans: List<PerformanceSubSpan> = listOf()
}
