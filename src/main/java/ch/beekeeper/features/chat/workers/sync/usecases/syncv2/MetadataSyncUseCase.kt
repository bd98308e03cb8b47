/*
 * Runs the metadata refresh for the chats flagged by GetObsoleteInboxItemsUseCase. buildUseCase
 * first waits for the obsolete set, then fetches metadata for it in sequential batches of at most
 * CHUNK_LIMIT items and logs the total duration. A failing batch is logged and swallowed, so the
 * sync still completes when some batch fetches fail.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.measureDuration

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Fetches metadata for obsolete inbox items in chunks.
 */
class MetadataSyncUseCase @Inject constructor(
    private val getObsoleteInboxItemsUseCase: GetObsoleteInboxItemsUseCase,
    private val fetchMetadataUseCase: FetchMetadataUseCase
) : CompletableUseCase() {

    override fun buildUseCase(): Completable =
        getObsoleteInboxItemsUseCase()
            .flatMapCompletable { obsoleteInboxItems ->
                fetchMetadataInChunks(obsoleteInboxItems)
                    .measureDuration { duration ->
                        logDebug(SyncTag, "[$duration] Fetched metadata for ${obsoleteInboxItems.size} inbox items.")
                    }
            }

    private fun fetchMetadataInChunks(items: Set<InboxItem>): Completable {
        // Splits in the set's iteration order, e.g. 120 items become batches of 50, 50 and 20,
        // each sent as one FetchMetadataUseCase call.
        val chunks = items.chunked(CHUNK_LIMIT)

        return chunks.map { chunk ->
            fetchMetadataUseCase(FetchMetadataUseCase.Params(chunk.toSet()))
                .doOnError {
                    logDebug(SyncTag, "Failed to fetch metadata for ${chunk.size} inbox items. Error: $it")
                }
                .onErrorComplete()
        }.let { completables ->
            // Chunks run one after another; failed chunks are skipped
            if (completables.isEmpty()) {
                // No obsolete items means nothing to fetch, so the result completes at once.
                Completable.complete()
            } else {
                Completable.concatArray(*completables.toTypedArray())
            }
        }
    }

    companion object {
        private const val CHUNK_LIMIT = 50
    }

}
