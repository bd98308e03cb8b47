/*
 * Loads the user profiles needed to show a set of inbox chats. It reads up to 30 recent messages
 * per chat, collects the user IDs from those messages and from the inbox items, and asks the
 * profile repository to fetch and store simple profiles for them, with loading forced. The chain
 * runs under the sync back-off configuration. Failures are logged under the sync tag, and on
 * success the time taken is logged with the number of IDs.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata

import ch.beekeeper.features.chat.data.getUserIdsFromMessages
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.Message
import ch.beekeeper.features.chat.data.models.getUserIds
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.measureDuration
import ch.beekeeper.sdk.core.utils.withBackOff

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class FetchChatProfilesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val profileRepository: ProfileRepository,
    private val syncBackOffConfiguration: SyncBackOffConfiguration,
) : CompletableParamsUseCase<FetchChatProfilesUseCase.Params>() {

    data class Params(val items: Set<InboxItem>)

    override fun buildUseCase(params: Params): Completable =
        if (params.items.isEmpty()) {
            Completable.complete()
        } else {
            // The failure log counts only these IDs taken from the items, while the success log
            // counts the combined IDs that the flatMap passes on.
            val userIds = params.items.getUserIds()
            // Each read is deferred, so no repository call is made until the zip subscribes. Three
            // items give three reads of at most 30 messages each, so at most 90 messages.
            val singles = params.items.map { item ->
                Single.defer { messageRepository.getMessages(chatId = item.chatId, limit = 30) }
            }
            // Deferring the whole chain means any resubscription reruns every message read and the
            // profile fetch from the start.
            Single.defer {
                // Combine the latest messages of every chat into one list
                Single.zip(singles) { objects ->
                    objects.filterIsInstance<List<Message>>().flatten()
                }
                    .map { messages -> messages.getUserIdsFromMessages() + userIds }
                    .flatMap { userIds ->
                        profileRepository.fetchAndStoreSimpleProfilesIfNeeded(
                            userIds = userIds,
                            forceLoading = true
                        ).toSingleDefault(userIds)
                    }
            }
                .doOnError { error ->
                    logDebug(
                        tag = SyncTag,
                        message = "Failed to fetch profiles: ${userIds.size}. Error: $error"
                    )
                }
                .withBackOff(syncBackOffConfiguration)
                .measureDuration { userIds, duration ->
                    logDebug(tag = SyncTag, message = "[$duration] Fetched ${userIds.size} profiles.")
                }
                .ignoreElement()
        }
}
