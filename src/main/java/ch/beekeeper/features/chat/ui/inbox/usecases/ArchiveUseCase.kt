/*
 * Archives or unarchives a set of chats through the inbox repository and records an analytics
 * event only for archiving.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

import ly.iterative.itly.ChatArchived

internal class ArchiveUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<ArchiveUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // doOnComplete runs only after the repository call finishes without error, so a failed
        // archive is never tracked.
        return inboxRepository.archiveChats(params.archive, params.chatIds).doOnComplete {
            // Unarchiving (archive = false) uses the same repository call but is not tracked.
            if (params.archive) {
                chatAnalytics.trackChatArchived(ChatArchived.TriggeredFrom.INBOX)
            }
        }
    }

    data class Params(
        val archive: Boolean,
        val chatIds: Collection<ChatId>,
    )
}
