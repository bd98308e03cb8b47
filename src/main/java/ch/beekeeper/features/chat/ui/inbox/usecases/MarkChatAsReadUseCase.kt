/*
 * Marks chats as read or unread by forwarding the flag and ids to the inbox repository. It adds no
 * checks, tracking or other steps.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

internal class MarkChatAsReadUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
) : CompletableParamsUseCase<MarkChatAsReadUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // The same repository call takes both values of read, and the collection is passed on as
        // given.
        return inboxRepository.markChatsAsRead(params.read, params.chatIds)
    }

    data class Params(
        val read: Boolean,
        val chatIds: Collection<ChatId>,
    )
}
