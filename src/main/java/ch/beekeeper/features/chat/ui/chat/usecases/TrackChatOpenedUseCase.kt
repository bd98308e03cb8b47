/*
 * Records a "chat opened" analytics event using only the chat's tracking metadata. The event
 * carries its type, muted, admin, archived and unread state. A failed metadata lookup completes
 * silently with no event sent.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class TrackChatOpenedUseCase @Inject constructor(
        private val trackingHelper: TrackingHelper,
        private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<TrackChatOpenedUseCase.Params>() {

    /**
     * The event is sent only after getChatMeta succeeds; the chat id itself is not passed to
     * trackChatOpened.
     */
    override fun buildUseCase(params: Params): Completable =
            trackingHelper.getChatMeta(params.chatId)
                    .flatMapCompletable { chatMeta ->
                        Completable.fromAction {
                            chatAnalytics.trackChatOpened(
                                    chatType = chatMeta.chatType,
                                    isChatMuted = chatMeta.isMuted,
                                    isAdminInSubmittingChat = chatMeta.isAdmin,
                                    isArchived = chatMeta.isArchived,
                                    isUnread = chatMeta.isUnread,
                            )
                        }
                    }
                    .onErrorComplete()

    data class Params(
            val chatId: ChatId,
    )
}
