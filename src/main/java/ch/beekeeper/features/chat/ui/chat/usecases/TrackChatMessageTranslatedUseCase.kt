/*
 * Records an analytics event when a chat message is translated. It sends the same chat and content
 * fields as other message tracking, plus whether the current user sent the message and the
 * translation's target language. Chat tracking metadata, the stored message and the chat's member
 * ids are fetched together and combined once all three are available. The event is then built and
 * sent inside a Completable. Errors from any lookup or from the tracking call end in completion,
 * so the returned Completable does not fail because of them.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class TrackChatMessageTranslatedUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
    private val preferences: UserPreferences,
    private val translationUtils: LanguageUtils,
    private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackChatMessageTranslatedUseCase.Params>() {

    /**
     * A getter rather than a stored value, so the user id is read from preferences each time an
     * event is built, not when the use case is created.
     */
    private val currentUserId get() = preferences.userId

    /**
     * All three lookups are keyed by the chat id carried in params.messageId, so the metadata and
     * members match the message's chat.
     */
    override fun buildUseCase(params: Params): Completable {
        val chatMeta = trackingHelper.getChatMeta(params.messageId.chatId)
        val message = messageRepository.getMessageById(params.messageId)
        val chatMembersIds =
            getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.messageId.chatId))

        // No event is sent until every source has emitted. An error from any source ends the chain
        // and is swallowed by onErrorComplete below.
        return Single.zip(chatMeta, message, chatMembersIds) { meta, msg, membersIds ->
            Triple(meta, msg, membersIds)
        }.flatMapCompletable { (chatTrackingMeta, msg, chatMemberIds) ->
            Completable.fromAction {
                // Null when the message has no attachment, which makes both the image and
                // voice-recording flags false.
                val messageUsageType = msg.attachment?.usageType
                // isSender is true only when the message's sender id equals the current user id.
                // languageTo is read from LanguageUtils when the event is sent. Absent data falls
                // back to neutral values, with null text giving length 0 and null mentions giving
                // false flags. The attachment checks depend on canSendVideosInChats.
                chatAnalytics.trackChatMessageTranslated(
                    chatId = params.messageId.chatId,
                    isSender = msg.senderUserId == currentUserId,
                    chatType = chatTrackingMeta.chatType,
                    isMuted = chatTrackingMeta.isMuted,
                    isAdmin = chatTrackingMeta.isAdmin,
                    messageLength = msg.getInnerText()?.length ?: 0,
                    isAttachment = msg.attachment != null && msg.attachment!!.isFileAttachment(
                        featureFlags.canSendVideosInChats()
                    ),
                    isAttachmentImage = messageUsageType == FileUsageType.ATTACHMENT_IMAGE,
                    isVoiceRecording = messageUsageType == FileUsageType.VOICE_RECORDING,
                    isAttachmentVideoAsFile = msg.attachment?.isVideoAsFileAttachment(featureFlags.canSendVideosInChats())
                        ?: false,
                    isAttachmentEmbeddedVideo = msg.attachment?.isEmbeddedVideo(
                        featureFlags.canSendVideosInChats()
                    ) ?: false,
                    attachmentId = if (msg.attachment != null) msg.attachment!!.id.toString() else null,
                    linksInMessage = LinkUtils.parseLinks(msg.getInnerText() ?: "").size,
                    languageTo = translationUtils.getTranslationTargetLanguage(),
                    tags = msg.body?.let { getHtmlTags(it) } ?: emptySet(),
                    isReply = msg.isReply(),
                    isMentioned = msg.mentions?.userIds?.isNotEmpty() ?: false,
                    subscribesToAllMention = msg.mentions?.containsAllMention ?: false,
                    containsNonMemberGroupMention = msg.mentions?.containsChatNonMemberMention(
                        chatMemberIds
                    )
                        ?: false,
                    containsIndividualMention = msg.mentions?.containsIndividualMention ?: false,
                )
            }
        }.onErrorComplete()
    }

    /**
     * Only the message id is needed, because its chatId also selects the chat for the metadata and
     * member lookups.
     */
    data class Params(val messageId: MessageId)
}
