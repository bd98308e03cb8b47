/*
 * Describes the chat sync performance transaction, whose name depends on whether the sync is
 * initial, with four sub-spans and a synced chat count metric grouped under Metrics.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.MeasurementUnit
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceMetrics
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal data class ChatsSync(private val isInitialSync: Boolean) : PerformanceTransaction {
    /**
     * Passing true gives "chats_initial_sync" and false gives "chats_delta_sync"; as a data class,
     * instances built with the same flag compare equal.
     */
    override val name = if (isInitialSync) "chats_initial_sync" else "chats_delta_sync"
    /**
     * Initial and delta syncs declare the same four sub-spans in this order.
     */
    override val subSpans: List<PerformanceSubSpan> =
        listOf(TopOfInbox, DeltaSync, FetchMessages, MetadataSync)

    object TopOfInbox : PerformanceSubSpan("top_of_inbox")
    object DeltaSync : PerformanceSubSpan("delta_sync")
    object FetchMessages : PerformanceSubSpan("fetch_messages")
    object MetadataSync : PerformanceSubSpan("metadata_sync")

    object Metrics {
        object SyncedChatsCount : PerformanceMetrics {
            override val name = "synced_chats_count"
            override val measurementUnit: MeasurementUnit = MeasurementUnit.Numeric.Number
        }
    }
}
