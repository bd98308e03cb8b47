/*
 * Maps each inbox item emitted for the chat to whether its unread count is above zero, and passes
 * on only the changes of that flag.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Whether the chat has messages that the user has not read, following its inbox item.
 */
class HasUnreadMessagesUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
) : ParamsUseCase<HasUnreadMessagesUseCase.Params, Observable<Boolean>>() {

    /**
     * Repeats are dropped, so counts of 3, 5 and 0 emit true once, then false.
     */
    override fun buildUseCase(params: Params): Observable<Boolean> =
        inboxRepository.getObservableInboxItem(params.chatId)
            .map { inboxItem -> inboxItem.unreadMessageCount > 0 }
            .distinctUntilChanged()

    data class Params(val chatId: ChatId)
}
