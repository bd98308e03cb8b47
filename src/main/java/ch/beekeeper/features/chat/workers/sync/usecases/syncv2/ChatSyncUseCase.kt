/*
 * Runs one chat sync as a single Completable chain. The chain reads the last inbox sync date, runs
 * the delta sync and saves this run's start time as the new sync date. It then fetches messages
 * for visible top-of-inbox items and finally syncs metadata. Each stage is traced as a sub-span of
 * one performance transaction. The inbox sync monitor's transformer wraps every stage up to
 * metadata sync. The mutable fields are written at the start of each run and read by later stages,
 * so overlapping runs on one instance would share them.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.ChatsSync
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.extensions.getSyncingTransformer
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.measureDuration
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject

class ChatSyncUseCase @Inject constructor(
    private val getLastInboxSyncDateUseCase: GetLastInboxSyncDateUseCase,
    private val deltaSyncUseCase: DeltaSyncUseCase,
    private val getTopOfInboxUseCase: GetTopOfInboxUseCase,
    private val fetchMessagesForInboxesUseCase: FetchMessagesForInboxesUseCase,
    private val metadataSyncUseCase: MetadataSyncUseCase,
    private val inboxSyncMonitor: InboxSyncMonitorType,
    private val saveLastInboxSyncDateUseCase: SaveLastInboxSyncDateUseCase,
    private val clock: Clock,
    private val performanceTracking: PerformanceTrackingServiceType
) : CompletableUseCase() {

    /**
     * This is overwritten with the clock time when each run starts. The next delta sync counts
     * from when this run began, not from when it ended.
     */
    private var syncStartTime: Date = clock.date()
    private var isInitialSync: Boolean = false
    /**
     * A new ChatsSync is built on every read from isInitialSync. The start, sub-span and finish
     * calls of one run therefore name a transaction with the same flag.
     */
    private val chatsSyncTransaction: ChatsSync
        get() = ChatsSync(isInitialSync = isInitialSync)

    override fun buildUseCase(): Completable {
        return getLastInboxSyncDateUseCase()
            .flatMapCompletable { lastInboxSyncDate ->
                isInitialSync = lastInboxSyncDate.time == 0L
                syncStartTime = clock.date()
                performanceTracking.startTransaction(chatsSyncTransaction)
                performanceTracking.startSubSpan(
                    transactionName = chatsSyncTransaction,
                    subSpanType = ChatsSync.DeltaSync
                )
                // The DeltaSync sub-span also covers saving the sync date, because it is finished
                // only after that step.
                deltaSyncUseCase()
            }
            .andThen(Completable.defer { saveLastInboxSyncDate() })
            .measureDuration { duration ->
                performanceTracking.finishSubSpan(chatsSyncTransaction, ChatsSync.DeltaSync)
                logDebug(SyncTag, "[$duration] Delta sync complete!")
            }
            .andThen(
                Completable.defer {
                    // Deferred so the sub-span starts only after delta sync and saving have
                    // completed, not while the chain is being assembled.
                    performanceTracking.startSubSpan(
                        transactionName = chatsSyncTransaction,
                        subSpanType = ChatsSync.FetchMessages
                    )
                    fetchMessagesForTopInboxItems()
                }
            )
            .andThen(
                Completable.defer {
                    // If fetching fails this block never runs, and only the transaction is
                    // finished with the error.
                    performanceTracking.finishSubSpan(chatsSyncTransaction, ChatsSync.FetchMessages)
                    performanceTracking.startSubSpan(
                        transactionName = chatsSyncTransaction,
                        subSpanType = ChatsSync.MetadataSync
                    )
                    metadataSyncUseCase()
                }
            ).compose(inboxSyncMonitor.getSyncingTransformer())
            .measureDuration { duration ->
                performanceTracking.finishSubSpan(chatsSyncTransaction, ChatsSync.MetadataSync)
                logDebug(SyncTag, "[$duration] Chat Sync finished!")
            }
            .doOnError { performanceTracking.finishTransaction(chatsSyncTransaction, PerformanceSpanStatusType.InternalError(it)) }
            .doFinally { performanceTracking.finishTransaction(chatsSyncTransaction) }
    }

    /**
     * Takes only non-hidden top-of-inbox items and turns the list into a set. They are passed with
     * the run's start time.
     */
    private fun fetchMessagesForTopInboxItems(): Completable {
        return getTopOfInboxUseCase(GetTopOfInboxUseCase.Params(hidden = false))
            .flatMapCompletable {
                fetchMessagesForInboxesUseCase(
                    FetchMessagesForInboxesUseCase.Params(
                        items = it.toSet(),
                        syncStartTime = syncStartTime
                    )
                )
            }
    }

    private fun saveLastInboxSyncDate(): Completable {
        return saveLastInboxSyncDateUseCase(SaveLastInboxSyncDateUseCase.Params(lastSuccessfulSyncDate = syncStartTime))
    }
}
