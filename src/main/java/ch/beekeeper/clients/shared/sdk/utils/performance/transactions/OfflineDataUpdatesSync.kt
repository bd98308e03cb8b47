/*
 * Defines the offline data updates sync transaction as a singleton named
 * "offline_data_updates_sync" with two nested sub-spans, loading a blank page first and then
 * syncing data.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object OfflineDataUpdatesSync: PerformanceTransaction {
    override val name: String = "offline_data_updates_sync"
    override val subSpans: List<PerformanceSubSpan> = listOf(LoadBlankPage, SyncData)

    object LoadBlankPage: PerformanceSubSpan("load_blank_page")
    object SyncData: PerformanceSubSpan("sync_data")
}
