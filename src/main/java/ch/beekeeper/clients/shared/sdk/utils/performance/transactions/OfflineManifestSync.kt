/*
 * Defines the offline manifest sync performance transaction as a singleton named
 * "offline_manifest_sync" whose sub-span list is empty.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object OfflineManifestSync: PerformanceTransaction {
    override val name: String = "offline_manifest_sync"
    override val subSpans: List<PerformanceSubSpan> = listOf()
}
