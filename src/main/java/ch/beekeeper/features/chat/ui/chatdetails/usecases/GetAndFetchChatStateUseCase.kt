/*
 * Emits a group chat's archived, muted and read state, first from the local inbox item and then
 * from the server. The remote state is written back to the inbox before it is emitted. Each source
 * swallows its own errors, so the stream fails only when neither source produced a value.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject

class GetAndFetchChatStateUseCase @Inject constructor(
    private val inboxRepository: InboxRepository
) : ParamsUseCase<GetAndFetchChatStateUseCase.Params, Observable<ChatState>>() {

    data class Params(val chatId: ChatId.GroupChatId)

    override fun buildUseCase(params: Params): Observable<ChatState> {
        /**
         * Read is derived from the unread count: 0 unread gives read = true, while 3 gives false.
         */
        val localChatState = inboxRepository.getInboxItem(params.chatId)
            .toObservable()
            .map { inboxItem ->
                ChatState(
                    archived = inboxItem.isArchived,
                    mutedUntil = inboxItem.mutedUntil,
                    read = inboxItem.unreadMessageCount == 0
                )
            }
            .onErrorResumeNext(Observable.empty<ChatState>())
        val remoteChatState = inboxRepository.fetchChatState(params.chatId)
            .flatMapObservable {
                inboxRepository
                    .updateInboxItem(params.chatId, it.archived, it.mutedUntil, it.read)
                    // Return the value if update is successful
                    .toSingleDefault(it)
                    .toObservable()
            }
            .onErrorResumeNext(Observable.empty<ChatState>())
        /**
         * concatWith subscribes to the remote fetch only after the local stream completes, so
         * subscribers see the cached state before the fresh one.
         */
        return localChatState
            .concatWith(remoteChatState)
            .switchIfEmpty(Observable.error(IOException("Failed to load chat state")))
    }
}
