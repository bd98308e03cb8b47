/*
 * Performs the delta part of a chat sync. It reads the last inbox sync date once, then fetches
 * inbox items and metadata changed since that date. After that completes, it processes bin items
 * since the same date. Any error stops the chain, and the bin step is skipped.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.measureDuration
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class DeltaSyncUseCase @Inject constructor(
    private val getLastInboxSyncDateUseCase: GetLastInboxSyncDateUseCase,
    private val paginatedInboxAndMetadataUseCase: PaginatedInboxAndMetadataUseCase,
    private val paginatedInboxBinUseCase: PaginatedInboxBinUseCase
) : CompletableUseCase() {

    override fun buildUseCase(): Completable {
        return getLastInboxSyncDateUseCase()
            .flatMap { fetchAndStoreInboxItemsAndMetadata(it) }
            .flatMapCompletable { fetchInboxBinItems(it) }
    }

    /**
     * toSingleDefault passes the original date on once paging completes. The bin step therefore
     * uses exactly the date this step used, without a second read.
     */
    private fun fetchAndStoreInboxItemsAndMetadata(lastSyncDate: Date): Single<Date> {
        return paginatedInboxAndMetadataUseCase(PaginatedInboxAndMetadataUseCase.Params(lastSyncDate))
            .measureDuration { duration ->
                logDebug(SyncTag, "[$duration] Fetched inbox items and archive items since $lastSyncDate.")
            }
            .toSingleDefault(lastSyncDate)
    }

    /**
     * A new Completable is built from the given date for bin items. The logged duration covers
     * only this step.
     */
    private fun fetchInboxBinItems(lastSyncDate: Date): Completable {
        return paginatedInboxBinUseCase
            .invoke(PaginatedInboxBinUseCase.Params(lastSyncDate))
            .measureDuration { duration ->
                logDebug(SyncTag, "[$duration] Removed inbox items which were present in BIN since $lastSyncDate")
            }
    }
}
