/*
 * Sends one analytics event for a chat: it looks up the chat's metadata through TrackingHelper,
 * maps the chat type to the event's conversation type, and fires the event. If either the lookup
 * or the event call throws, the error is swallowed.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import ly.iterative.itly.ChatClaimAdminRightsClicked
import ly.iterative.itly.Itly
import javax.inject.Inject

/**
 * Tracks that the user asked to become admin of a chat without admin. Tracking never fails the
 * caller.
 */
class TrackClaimChatAdminRightsButtonClickedUseCase @Inject constructor(
    private val trackingHelper: TrackingHelper,
) : CompletableParamsUseCase<TrackClaimChatAdminRightsButtonClickedUseCase.Params>() {

    /**
     * If the getChatMeta stream errors, no event is sent and onErrorComplete turns the failure
     * into normal completion.
     */
    override fun buildUseCase(params: Params): Completable =
        trackingHelper.getChatMeta(params.chatId)
            .flatMapCompletable { chatMeta ->
                Completable.fromAction {
                    // Completable.fromAction defers the Itly call until subscription, and an
                    // exception from that call also reaches onErrorComplete.
                    Itly.chatClaimAdminRightsClicked(conversationType = chatMeta.chatType.toConversationType())
                }
            }
            .onErrorComplete()

    /**
     * Written as an exhaustive when with no else branch, so adding a ChatType value will not
     * compile until it is mapped here. SMART is the one case whose target name differs: it becomes
     * SMART_GROUP.
     */
    private fun ChatType.toConversationType() = when (this) {
        ChatType.GROUP -> ChatClaimAdminRightsClicked.ConversationType.GROUP
        ChatType.SMART -> ChatClaimAdminRightsClicked.ConversationType.SMART_GROUP
        ChatType.ONE_ON_ONE -> ChatClaimAdminRightsClicked.ConversationType.ONE_ON_ONE
        ChatType.CAMPAIGN -> ChatClaimAdminRightsClicked.ConversationType.CAMPAIGN
        ChatType.SURVEY -> ChatClaimAdminRightsClicked.ConversationType.SURVEY
    }

    /**
     * The only input is the id of the chat whose metadata is looked up.
     */
    data class Params(val chatId: ChatId)
}
