/*
 * Turns a click on a chat mention into a link event for the mentioned user's profile URL, but only
 * when IsMentionClickableUseCase accepts that user id. The click is tracked first, and the link is
 * emitted only after the tracking call completes.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

import io.reactivex.Maybe

import javax.inject.Inject

class OnMentionClickedUseCase @Inject constructor(
    val trackChatMentionClickedUseCase: TrackChatMentionClickedUseCase,
    val isMentionClickableUseCase: IsMentionClickableUseCase,
) : ParamsUseCase<OnMentionClickedUseCase.Params, Maybe<BaseActivityEvent.HandleLink>>() {

    data class Params(
        val userId: String,
        val chatId: ChatId,
    )

    /**
     * The clickability check runs once, when the use case is built, not when the returned Maybe is
     * subscribed.
     */
    override fun buildUseCase(params: Params): Maybe<BaseActivityEvent.HandleLink> = if (
        isMentionClickableUseCase(IsMentionClickableUseCase.Params(params.userId))
    ) {
        trackChatMentionClickedUseCase(
            TrackChatMentionClickedUseCase.Params(
                userId = params.userId,
                chatId = params.chatId,
            )
        ).andThen(Maybe.just(BaseActivityEvent.HandleLink(UrlRepository.profileUrl(params.userId))))
    } else {
        // A mention that is not clickable completes with no value, so nothing is tracked and no
        // link is handled.
        Maybe.empty()
    }
}
