/*
 * Removes from the local cache the group chats listed in the inbox bin since a given date, one
 * page at a time. A deferred request reads the page id left by the previous page and is repeated
 * until a page reports no more. Each page is passed on only after its chats are deleted, and the
 * total is logged with the elapsed time.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.xmpp.usecases.DeleteGroupChatUseCase
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.measureDuration

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

class PaginatedInboxBinUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val deleteGroupChatUseCase: DeleteGroupChatUseCase,
) : CompletableParamsUseCase<PaginatedInboxBinUseCase.Params>() {

    data class Params(val since: Date = DateUtil.BASE_DATE)

    /**
     * Paging state is local to each buildUseCase call, so separately built Completables don't
     * share it.
     */
    override fun buildUseCase(params: Params): Completable {
        var pageId: String? = null
        var hasMore = true
        var removedCount = 0

        return Completable.defer {
            inboxRepository.fetchInboxBinChangesSinceByPage(params.since, pageId)
                .flatMap { page -> removeInboxes(ids = page.ids).andThen(Single.just(page)) }
                .doOnSuccess { page ->
                    pageId = page.pageId
                    hasMore = page.hasMore
                    // Counts every id in the page, including ones whose deletion failed; pages of
                    // 10 and 3 ids log 13.
                    removedCount += page.ids.size
                }
                .ignoreElement()
        }
            .repeatUntil { !hasMore }
            .measureDuration { logDebug(this, SyncTag, "[$it] Removed from cache $removedCount inbox items which were present in BIN.") }
    }

    /**
     * merge runs all deletions together and completes when each has ended; a failure is logged and
     * swallowed so one chat can't stop the page. An empty set completes at once.
     */
    private fun removeInboxes(ids: Set<ChatId.GroupChatId>): Completable {
        if (ids.isEmpty()) return Completable.complete()

        return ids
            .map {
                deleteGroupChatUseCase(DeleteGroupChatUseCase.Params(it))
                    .doOnError { e -> logError(this, SyncTag, "Failed to remove inbox item for chat $it: ${e.message}") }
                    .onErrorComplete()
            }
            .run { Completable.merge(this) }
    }

}
