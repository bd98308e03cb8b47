/*
 * Reports an analytics event when a chat message's read receipts are opened, using the chat's
 * metadata, the stored message and the chat member ids fetched together through Single.zip. The
 * event describes the message's text length, links, HTML tags, attachment kind, reply status and
 * mentions. Unlike the deletion event, it carries no message age. Any failure while loading or
 * tracking completes silently, so no event is sent and the caller still sees success.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * No clock is injected because no time-based field is reported; the feature flags only affect how
 * the attachment is classified.
 */
internal class TrackMessageReceiptsOpenedUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
    private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackMessageReceiptsOpenedUseCase.Params>() {

    data class Params(val messageId: MessageId)

    /**
     * All three Singles must succeed before the Triple is built. The member ids are used only to
     * detect mentions of people outside the chat.
     */
    override fun buildUseCase(params: Params): Completable =
        Single.zip(
            trackingHelper.getChatMeta(params.messageId.chatId),
            messageRepository.getMessageById(params.messageId),
            getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.messageId.chatId)),
            ::Triple
        ).flatMapCompletable { (chatMeta, message, chatMembersIds) ->
            val attachment = message.attachment
            Completable.fromAction {
                // The attachment checks read the local attachment captured before fromAction,
                // which holds the same value as message.attachment. A null attachment, text or
                // mentions gives false or 0 through == true, ?: 0 and orEmpty().
                chatAnalytics.trackChatMessageMessageReceiptsOpened(
                    chatId = params.messageId.chatId,
                    chatType = chatMeta.chatType,
                    isMutedChat = chatMeta.isMuted,
                    isChatAdmin = chatMeta.isAdmin,
                    messageCharacterCount = message.getInnerText()?.length ?: 0,
                    messageHasFile = message.attachment?.isFileAttachment(featureFlags.canSendVideosInChats()) == true,
                    messageHasImage = attachment?.usageType == FileUsageType.ATTACHMENT_IMAGE,
                    messageHasVoiceRecording = attachment?.usageType == FileUsageType.VOICE_RECORDING,
                    messageHasVideoAsFile = attachment?.isVideoAsFileAttachment(featureFlags.canSendVideosInChats()) == true,
                    messageHasEmbeddedVideo = attachment?.isEmbeddedVideo(featureFlags.canSendVideosInChats()) == true,
                    messageVideoFileId = attachment?.id?.toString(),
                    messageLinkCount = LinkUtils.parseLinks(message.getInnerText().orEmpty()).size,
                    messageHtmlFeatures = message.body?.getHtmlTags().orEmpty(),
                    messageIsReply = message.isReply(),
                    messageHasUserMentions = message.mentions?.userIds?.isNotEmpty() == true,
                    messageHasIndividualUserMentions = message.mentions?.containsIndividualMention == true,
                    messageHasNonMemberMentions = message.mentions?.containsChatNonMemberMention(chatMembersIds) == true,
                    messageHasAllUserMention = message.mentions?.containsAllMention == true
                )
            }
        }.onErrorComplete()
}
