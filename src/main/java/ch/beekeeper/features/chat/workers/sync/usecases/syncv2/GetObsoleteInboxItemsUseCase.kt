/*
 * Finds the inbox items whose chat data needs refetching: group chats with no stored group chat
 * record, chats involving users with no cached profile, and items the inbox repository reports as
 * dirty. buildUseCase loads all inbox items once and passes that same list to the two lookup
 * helpers, while the dirty check queries the repository on its own. The three results are merged
 * and deduplicated by chat ID, and each step logs its count under SyncTag.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.getGroupChatIds
import ch.beekeeper.features.chat.data.models.getUserIds
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug

import io.reactivex.Single

import javax.inject.Inject

class GetObsoleteInboxItemsUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val groupChatRepository: GroupChatRepository,
    private val profileRepository: ProfileRepository
) : UseCase<Single<Set<InboxItem>>>() {

    override fun buildUseCase(): Single<Set<InboxItem>> {
        // Single.zip emits only after all three sources succeed; an error from any one of them
        // fails the whole result, so no partial set is ever returned.
        return inboxRepository.getInboxItems()
            .flatMap { allInboxItems ->
                Single.zip(
                    getGroupChatsWithoutMetadata(allInboxItems),
                    getChatsWithoutCachedProfiles(allInboxItems),
                    getDirtyInboxItems()
                ) { groupChatsWithoutMetadata, chatsWithoutProfiles, dirtyInboxItems ->
                    (groupChatsWithoutMetadata + chatsWithoutProfiles + dirtyInboxItems)
                        .distinctBy { it.chatId }
                        .toSet()
                }
            }
            .doOnSuccess { set ->
                logDebug(SyncTag, "Found ${set.size} inbox items with missing or obsolete metadata/profiles.")
            }
    }

    private fun getGroupChatsWithoutMetadata(inboxItems: List<InboxItem>): Single<Set<InboxItem>> {
        val inboxGroupChatIds = inboxItems.getGroupChatIds()

        // IDs returned by the repository count as having metadata; subtracting them leaves the IDs
        // with no stored group chat, which are then mapped back to their inbox items.
        return groupChatRepository.getGroupChats(inboxGroupChatIds)
            .map { it.map { groupChat -> groupChat.id }.toSet() }
            .map { groupChatsIdsWithMetadata ->
                inboxGroupChatIds.minus(groupChatsIdsWithMetadata)
            }
            .map { missingGroupChatIds ->
                inboxItems.filter { it.groupChatId in missingGroupChatIds }.toSet()
            }
            .doOnSuccess { set ->
                logDebug(SyncTag, "Found ${set.size} group chats without metadata.")
            }
    }

    private fun getChatsWithoutCachedProfiles(inboxItems: List<InboxItem>): Single<Set<InboxItem>> {
        val chatUserIds = inboxItems.getUserIds()

        // Same subtraction as for group chats, but an item is included if any one of its user IDs
        // lacks a cached profile, e.g. a chat with users A and B where only A is cached is
        // returned.
        return profileRepository.getSimpleProfiles(chatUserIds)
            .map { it.map { profile -> profile.userId }.toSet() }
            .map { cachedUserIds ->
                chatUserIds.minus(cachedUserIds)
            }
            .map { missingUserIds ->
                inboxItems.filter { inboxItem ->
                    inboxItem.getUserIds().any { it in missingUserIds }
                }.toSet()
            }
            .doOnSuccess { set ->
                logDebug(SyncTag, "Found ${set.size} inbox items without cached profiles.")
            }
    }

    private fun getDirtyInboxItems(): Single<Set<InboxItem>> {
        // toSet collapses equal items the repository may return more than once.
        return inboxRepository.getDirtyInboxItems()
            .map { it.toSet() }
            .doOnSuccess { set ->
                logDebug(SyncTag, "Found ${set.size} inbox items with obsolete metadata.")
            }
    }

}
