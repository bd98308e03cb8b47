/*
 * Defines the account login performance transaction as a singleton with the fixed name
 * "account_login" and an empty sub-span list.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object AccountLogin: PerformanceTransaction {
    override val name: String = "account_login"
    override val subSpans: List<PerformanceSubSpan> = listOf()
}
