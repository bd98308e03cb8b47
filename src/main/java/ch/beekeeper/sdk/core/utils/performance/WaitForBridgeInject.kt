/*
 * Names a fixed performance transaction, bridge_injection, with an empty sub-span list, as a
 * singleton that holds no instance state.
 */
package ch.beekeeper.sdk.core.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object WaitForBridgeInject : PerformanceTransaction {

    override val name: String =
        "bridge_injection"

    override val subSpans: List<PerformanceSubSpan> =
        emptyList()
}
