/*
 * Fetches one page of inbox or archive changes since a given date, stores its chats through
 * SaveInboxUseCase in append mode, then emits that page. Errors from either step are logged under
 * SyncTag, and the whole chain is wrapped with the sync back-off configuration.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration
import ch.beekeeper.features.chat.xmpp.dto.InboxPage
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.withBackOff
import ch.beekeeper.sdk.core.utils.extensions.logError
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class FetchAndStoreInboxPageUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val saveInboxUseCase: SaveInboxUseCase,
    private val syncBackOffConfiguration: SyncBackOffConfiguration,
) : SingleParamsUseCase<FetchAndStoreInboxPageUseCase.Params, InboxPage>() {

    /**
     * The archive flag picks archive or inbox for both the fetch and the save. When omitted, since
     * is DateUtil.BASE_DATE and previousPageId is null.
     */
    data class Params(
        val archive: Boolean,
        val previousPageId: String? = null,
        val since: Date = DateUtil.BASE_DATE,
    )

    override fun buildUseCase(params: Params): Single<InboxPage> {
        /**
         * Deferring makes the repository call at subscription time, so every new subscription,
         * including any made by withBackOff, fetches again.
         */
        return Single.defer {
            // andThen holds the page until the save completes, so a save error fails the whole
            // Single and is logged like a fetch error.
            inboxRepository.fetchInboxChangesSinceByPage(params.archive, params.since, params.previousPageId)
                .flatMap { page ->
                    saveInboxUseCase(
                        SaveInboxUseCase.Params(
                            chats = page.inboxItems,
                            archive = params.archive,
                            mode = SaveInboxUseCase.Mode.APPEND
                        )
                    ).andThen(Single.just(page))
                }
        }.doOnError { error ->
            logError(SyncTag, "Failed to fetch ${if (params.archive) "archive" else "inbox"} items. Error: $error")
        }.withBackOff(syncBackOffConfiguration)
    }
}
