/*
 * Syncs the chat inbox and then the archive page by page, storing each page and counting its
 * items. Paging state lives in local variables read by a deferred request that is repeated until a
 * page reports no more. Only the first inbox page waits for its items' metadata; it then signals
 * the sync monitor and closes the top-of-inbox sub-span. The first archive page only signals the
 * monitor. When both sections end, the total count is recorded as a metric.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.ChatsSync
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase
import ch.beekeeper.features.chat.xmpp.dto.InboxPage
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.measureDuration

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

class PaginatedInboxAndMetadataUseCase @Inject constructor(
    private val fetchAndStoreInboxPageUseCase: FetchAndStoreInboxPageUseCase,
    private val fetchMetadataUseCase: FetchMetadataUseCase,
    private val inboxSyncMonitor: InboxSyncMonitorType,
    private val performanceTracking: PerformanceTrackingServiceType,
) : CompletableParamsUseCase<PaginatedInboxAndMetadataUseCase.Params>() {

    // Metrics
    private var isInitialSync: Boolean = false
    /**
     * A new ChatsSync is built on every read from the current isInitialSync, so span and metric
     * calls use whatever flag the latest fetchInboxAndMetadata call set.
     */
    private val chatsSyncTransaction: ChatsSync
        get() = ChatsSync(isInitialSync)
    /**
     * Sums items across inbox and archive pages for the SyncedChatsCount metric; this class only
     * ever increases it.
     */
    private var totalFetchedCount = 0

    data class Params(val since: Date = DateUtil.BASE_DATE)

    /**
     * Both sections are built right away, so the TopOfInbox sub-span starts when buildUseCase is
     * called, not on subscription. The archive runs only after the inbox completes, and an inbox
     * error skips it. doFinally records the metric on success, error or disposal.
     */
    override fun buildUseCase(params: Params): Completable = Completable.concatArray(
        fetchInboxAndMetadata(params.since, isArchive = false),
        fetchInboxAndMetadata(params.since, isArchive = true)
    ).doFinally {
        performanceTracking.recordMetric(
            chatsSyncTransaction,
            ChatsSync.Metrics.SyncedChatsCount,
            totalFetchedCount,
        )
    }

    private fun fetchInboxAndMetadata(since: Date, isArchive: Boolean): Completable {
        // A null pageId asks for the first page; these locals are shared by the deferred request
        // and the repeat condition.
        var pageId: String? = null
        var hasMore = true
        var fetchedCount = 0
        isInitialSync = since == DateUtil.BASE_DATE

        if (!isArchive) {
            performanceTracking.startSubSpan(chatsSyncTransaction, ChatsSync.TopOfInbox)
        }

        // defer rebuilds the request on each repeat so it reads the pageId stored by the previous
        // page; otherwise every pass would request the first page again.
        return Completable.defer {
            fetchAndStoreInboxPageUseCase.invoke(
                FetchAndStoreInboxPageUseCase.Params(
                    isArchive,
                    pageId,
                    since,
                )
            )
                .doOnError { logError(this, SyncTag, "Couldn't fetch page with previous page id: $pageId") }
                .processPageIfIsFirst(previousPageId = pageId, isArchive)
                .doOnSuccess { inboxPage ->
                    pageId = inboxPage.pageId
                    // Checked by repeatUntil after each pass; pages with hasMore true, true, false
                    // mean three requests.
                    hasMore = inboxPage.hasMore

                    // Example: inbox pages of 20 and 5 items log 25 here and add 25 to
                    // totalFetchedCount.
                    fetchedCount += inboxPage.inboxItems.size
                    totalFetchedCount += inboxPage.inboxItems.size
                }
                .ignoreElement()
        }
            .repeatUntil { !hasMore }
            .measureDuration { logDebug(this, SyncTag, "[$it] Fetched $fetchedCount ${if (isArchive) "archive" else "inbox"} items.") }
    }

    /**
     * A null previous page id marks a section's first request. For the inbox, the page is held
     * until its items' metadata is fetched; for the archive, only the monitor state changes.
     */
    private fun Single<InboxPage>.processPageIfIsFirst(previousPageId: String?, isArchive: Boolean): Single<InboxPage> {
        var single = this
        if (previousPageId == null && !isArchive) {
            single = single
                .flatMap { inboxPage ->
                    fetchMetadataForItems(inboxPage.inboxItems)
                        .toSingleDefault(inboxPage)
                }
                .doOnSuccess {
                    inboxSyncMonitor.updateSyncState(InboxSyncMonitorType.SyncState.FIRST_INBOX_PAGE_READY)
                    performanceTracking.finishSubSpan(chatsSyncTransaction, ChatsSync.TopOfInbox)
                }
                .measureDuration { _, duration -> logDebug(this@processPageIfIsFirst, SyncTag, "[$duration] First inbox page is ready!") }
        }
        if (previousPageId == null && isArchive) {
            single = single.doOnSuccess { inboxSyncMonitor.updateSyncState(InboxSyncMonitorType.SyncState.FIRST_ARCHIVE_PAGE_READY) }
        }
        return single
    }

    /**
     * Failures are logged and then turned into completion, so metadata errors never fail the page
     * or the sync.
     */
    private fun fetchMetadataForItems(items: List<InboxItem>): Completable =
        fetchMetadataUseCase(FetchMetadataUseCase.Params(items.toSet()))
            .doOnError { logError(this, SyncTag, "Failed to fetch metadata for ${items.size} items. Error: $it") }
            .measureDuration { logDebug(this, SyncTag, "[$it] Fetched metadata for ${items.size} items.") }
            .onErrorComplete()

}
