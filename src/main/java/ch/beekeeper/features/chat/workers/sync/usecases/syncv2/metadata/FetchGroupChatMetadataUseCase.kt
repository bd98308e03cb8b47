/*
 * Fetches and stores metadata for the group chats among a set of inbox items. buildUseCase keeps
 * the items flagged as group chats, takes their non-null group chat IDs without duplicates, and
 * completes at once when none remain. Otherwise it makes a single repository call covering all the
 * IDs. That call waits until subscription and runs under the sync back-off configuration. Failures
 * are logged with the number of IDs, and the duration is logged when it completes.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.measureDuration
import ch.beekeeper.sdk.core.utils.withBackOff

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class FetchGroupChatMetadataUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val fetchAndStoreGroupChatMembersUseCase: FetchAndStoreGroupChatMembersUseCase,
    private val syncBackOffConfiguration: SyncBackOffConfiguration,
) : CompletableParamsUseCase<FetchGroupChatMetadataUseCase.Params>() {

    data class Params(val items: Set<InboxItem>)

    override fun buildUseCase(params: Params): Completable {
        /**
         * Items flagged as group chats but with a null group chat ID are dropped. toSet merges
         * repeats, so two items for the same group chat yield one ID.
         */
        val ids = params.items
            .filter(InboxItem::isGroupChat)
            .mapNotNull(InboxItem::groupChatId)
            .toSet()

        /**
         * Because the empty case is skipped here, the repository is never called with an empty ID
         * set.
         */
        return if (ids.isEmpty()) {
            Completable.complete()
        } else {
            fetchGroupChatMetadata(ids)
        }
    }

    /**
     * Completable.defer holds back the repository call until subscription, so each resubscription
     * makes a fresh call for the same IDs. doOnError sits before withBackOff.
     */
    private fun fetchGroupChatMetadata(ids: Set<String>): Completable =
        Completable.defer { groupChatRepository.fetchAndStoreGroupChats(groupChatIds = ids) }
            .doOnError { error ->
                logDebug(
                    tag = SyncTag,
                    message = "Failed to fetch metadata for group chats: ${ids.size}. Error: $error"
                )
            }
            .withBackOff(syncBackOffConfiguration)
            .measureDuration { duration ->
                logDebug(
                    tag = SyncTag,
                    message = "[$duration] Fetched metadata for ${ids.size} group chats."
                )
            }

    private fun fetchGroupChatMembers(ids: Set<String>): Completable =
        Observable.fromIterable(ids)
            .flatMapCompletable { id ->
                fetchAndStoreGroupChatMembersUseCase(
                    params = FetchAndStoreGroupChatMembersUseCase.Params(
                        chatId = ChatId.GroupChatId(groupChatId = id),
                    )
                )
            }
            .measureDuration { duration ->
                logDebug(
                    tag = SyncTag,
                    message = "[$duration] Fetched members for ${ids.size} group chats."
                )
            }
}
