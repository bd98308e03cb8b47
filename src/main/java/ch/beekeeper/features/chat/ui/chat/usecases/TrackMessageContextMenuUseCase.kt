/*
 * Sends one analytics event when a message's context menu is opened. It looks up chat metadata for
 * the message's chat, maps the chat type to the event's conversation type and sends the chat id
 * with the event. Any error ends quietly with no event sent.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import ly.iterative.itly.ChatMessageContextMenuOpened
import ly.iterative.itly.Itly
import javax.inject.Inject

/**
 * Tracks that the context menu of a message was opened. Tracking never fails the caller.
 */
class TrackMessageContextMenuUseCase @Inject constructor(
    private val trackingHelper: TrackingHelper,
) : CompletableParamsUseCase<TrackMessageContextMenuUseCase.Params>() {

    /**
     * The message id is used only for its chat id. A failed lookup completes through
     * onErrorComplete without sending an event.
     */
    override fun buildUseCase(params: Params): Completable =
        trackingHelper.getChatMeta(params.messageId.chatId)
            .flatMapCompletable { chatMeta ->
                Completable.fromAction {
                    // Runs only on subscription, because fromAction defers it; an exception here
                    // is also swallowed.
                    Itly.chatMessageContextMenuOpened(
                        chatId = params.messageId.chatId.toString(),
                        conversationType = chatMeta.chatType.toConversationType(),
                    )
                }
            }
            .onErrorComplete()

    /**
     * An exhaustive when with no else branch, so a new ChatType value will not compile until it is
     * mapped. SMART becomes SMART_GROUP.
     */
    private fun ChatType.toConversationType() = when (this) {
        ChatType.GROUP -> ChatMessageContextMenuOpened.ConversationType.GROUP
        ChatType.SMART -> ChatMessageContextMenuOpened.ConversationType.SMART_GROUP
        ChatType.ONE_ON_ONE -> ChatMessageContextMenuOpened.ConversationType.ONE_ON_ONE
        ChatType.CAMPAIGN -> ChatMessageContextMenuOpened.ConversationType.CAMPAIGN
        ChatType.SURVEY -> ChatMessageContextMenuOpened.ConversationType.SURVEY
    }

    /**
     * Only the chat part of this id is read.
     */
    data class Params(val messageId: MessageId)
}
