/*
 * Records one analytics event for each user mentioned in a sent chat message. The chat's metadata
 * and member ids are loaded together with Single.zip. Each mentioned id is classified as "all",
 * member or non-member and tracked with the chat type. Any failure is swallowed, so the returned
 * Completable always completes.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ly.iterative.itly.ChatMentionSent.MentionType

class TrackChatMentionSentUseCase @Inject constructor(
    private val chatAnalytics: ChatAnalytics,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper
) : CompletableParamsUseCase<TrackChatMentionSentUseCase.Params>() {

    data class Params(
        val chatId: ChatId,
        val mentions: Mentions
    )

    override fun buildUseCase(params: Params): Completable {
        val chatMetaSource = trackingHelper.getChatMeta(params.chatId)
        val getGroupMembersSource = getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.chatId))

        return Single.zip(
            chatMetaSource,
            getGroupMembersSource,
            BiFunction { metaData: TrackingHelper.ChatMeta, chatMemberIds: List<String> -> Pair(metaData, chatMemberIds) }
        ).flatMapCompletable { (meta, members) ->
            Completable.fromAction {
                sendChatMentionEvents(params, meta.chatType, members)
            }
        }.onErrorComplete()
    }

    private fun sendChatMentionEvents(params: Params, groupType: ChatType, groupMembers: List<String>) {
        // Sends one event per id, so an empty mention list sends none and repeated ids send
        // repeated events; with ["all","u1"] and members [u1] it tracks ALL, then MEMBER.
        params.mentions.userIds.forEach { userId ->
            val mentionType = when {
                // "all" is checked first here, so it is tracked as ALL even if the member list
                // holds that id.
                userId == "all" -> MentionType.ALL
                groupMembers.contains(userId) -> MentionType.MEMBER
                else -> MentionType.NON_MEMBER
            }
            chatAnalytics.trackChatMentionSent(groupType, mentionType)
        }
    }
}
