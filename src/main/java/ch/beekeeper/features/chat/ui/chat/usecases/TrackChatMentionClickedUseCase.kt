/*
 * Records an analytics event when a mention in a chat is clicked. The chat's metadata and member
 * ids are fetched together with Single.zip. The clicked user id is then classified as member,
 * "all" or non-member. The event is sent together with the chat type. An error from either source
 * fails the returned Completable.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ly.iterative.itly.ChatMentionClicked.MentionType

class TrackChatMentionClickedUseCase @Inject constructor(
    val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    val chatAnalytics: ChatAnalytics,
    private val trackingHelper: TrackingHelper
) : CompletableParamsUseCase<TrackChatMentionClickedUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        val chatMetaSource = trackingHelper.getChatMeta(params.chatId)
        val chatMembersSource = getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.chatId, true))
        return Single.zip(
            chatMetaSource, chatMembersSource,
            BiFunction { metaData: TrackingHelper.ChatMeta, chatMemberIds: List<String> -> Pair(metaData, chatMemberIds) }
        ).flatMapCompletable { (meta, members) ->
            val mentionType = getMentionType(params.userId, members)
            // fromAction defers the tracking call until the Completable is subscribed, so building
            // the use case sends nothing.
            Completable.fromAction { chatAnalytics.trackMentionClicked(meta.chatType, mentionType) }
        }
    }

    /**
     * Membership is tested before "all", so an id "all" that is in the member list counts as
     * MEMBER.
     */
    private fun getMentionType(userId: String, chatMembers: List<String>): MentionType {
        return when {
            chatMembers.contains(userId) -> MentionType.MEMBER
            userId == "all" -> MentionType.ALL
            else -> MentionType.NON_MEMBER
        }
    }

    data class Params(val userId: String, val chatId: ChatId)
}
