/*
 * Records one analytics read event for each message in a batch that belongs to one chat. Chat
 * metadata and member ids are fetched once and shared by every message, then each message is
 * turned into its own ChatAnalytics call. Failures are swallowed, so a caller never receives an
 * error from tracking.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class TrackChatMessagesReadUseCase @Inject constructor(
        private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
        private val trackingHelper: TrackingHelper,
        private val chatAnalytics: ChatAnalytics,
        private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackChatMessagesReadUseCase.Params>() {

    /**
     * An empty message list completes without tracking anything. If the metadata or member-id
     * lookup fails, nothing is tracked and onErrorComplete completes normally.
     */
    override fun buildUseCase(params: Params): Completable {
        return Single.zip(
                trackingHelper.getChatMeta(params.chatId),
                getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.chatId)),
                { chatMeta, chatMembersIds ->
                    chatMeta to chatMembersIds
                },
        )
                .flatMapCompletable { (meta, chatMembersIds) ->
                    Observable.fromIterable(params.messages).flatMapCompletable { message ->
                        markMessageAsRead(message, params.chatId, meta, chatMembersIds)
                    }
                }
                .onErrorComplete()
    }

    /**
     * Builds one read event from the shared chat metadata and the message's own content. Unlike
     * the translation-hidden event, it carries neither a sender flag nor a target language. A null
     * attachment, mentions object or body yields false, null or empty values.
     */
    private fun markMessageAsRead(
            message: ChatMessage,
            chatId: ChatId,
            chatMeta: TrackingHelper.ChatMeta,
            chatMembersIds: List<String>,
    ): Completable =
            Completable.fromAction {
                // Captured once for the image and voice-recording comparisons; a message without
                // an attachment matches neither.
                val usageType = message.attachment?.usageType
                chatAnalytics.trackChatMessageRead(
                        chatId = chatId,
                        chatType = chatMeta.chatType,
                        isChatMuted = chatMeta.isMuted,
                        isAdminInSubmittingChat = chatMeta.isAdmin,
                        messageMessageCharactersCount = message.getInnerText()?.length ?: 0,
                        isMessageContainingAttachment = message.attachment?.isFileAttachment(
                                featureFlags.canSendVideosInChats()) == true,
                        isMessageContainingImageAttachment = usageType == FileUsageType.ATTACHMENT_IMAGE,
                        isMessageContainingAudioAttachment = usageType == FileUsageType.VOICE_RECORDING,
                        isMessageContainingVideoAttachmentAsFile = message.attachment?.isVideoAsFileAttachment(
                                featureFlags.canSendVideosInChats()) == true,
                        isMessageContainingVideoAttachmentAsEmbedded = message.attachment?.isEmbeddedVideo(
                                featureFlags.canSendVideosInChats()) == true,
                        messageAttachmentFileMimeType = message.attachment?.mediaType,
                        messageUrlsCount = LinkUtils.parseLinks(message.getInnerText().orEmpty()).size,
                        htmlTags = message.body?.getHtmlTags().orEmpty(),
                        isMessageReply = message.isReply(),
                        isChatMemberMentioned = message.mentions?.userIds?.isNotEmpty() == true,
                        isChatMembersMentioned = message.mentions?.containsAllMention == true,
                        isMentionedUserNotMemberOfGroup = message.mentions?.containsChatNonMemberMention(
                                chatMembersIds) == true,
                        isChatAdminMentioned = message.mentions?.containsIndividualMention == true,
                )
            }

    /**
     * All messages are assumed to belong to chatId, since metadata and member ids are fetched for
     * that chat only.
     */
    data class Params(
            val chatId: ChatId,
            val messages: List<ChatMessage>,
    )
}
