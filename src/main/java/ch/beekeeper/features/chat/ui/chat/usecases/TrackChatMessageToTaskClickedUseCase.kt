/*
 * Records an analytics event when a chat message is turned into a task, describing the chat and
 * the message's content. Chat tracking metadata, the stored message and the chat's member ids are
 * requested together, and only once all three have arrived are the event's fields derived and
 * passed to ChatAnalytics. A failure in any lookup or in the tracking call itself is absorbed, so
 * the returned Completable completes instead of erroring.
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

class TrackChatMessageToTaskClickedUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
    private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackChatMessageToTaskClickedUseCase.Params>() {

    /**
     * The chat id inside params.messageId keys both the metadata lookup and the member lookup, so
     * all three sources describe the same chat as the message.
     */
    override fun buildUseCase(params: Params): Completable {
        val chatMeta = trackingHelper.getChatMeta(params.messageId.chatId)
        val message = messageRepository.getMessageById(params.messageId)
        val chatMembersIds =
            getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.messageId.chatId))

        // zip emits only after every source has emitted a value; if any source errors, the chain
        // errors and the onErrorComplete at the end turns that into a normal completion with no
        // event sent.
        return Single.zip(chatMeta, message, chatMembersIds) { meta, msg, chatMemberIds ->
            Triple(meta, msg, chatMemberIds)
        }.flatMapCompletable { (chatTrackingMeta, msg, chatMemberIds) ->
            Completable.fromAction {
                // Read once so the image and voice-recording checks compare the same value; with
                // no attachment it is null and both flags come out false.
                val targetAttachmentUsageType = msg.attachment?.usageType
                // Missing parts fall back to neutral values: null inner text gives messageLength
                // 0, null mentions make every mention flag false, and no attachment gives a null
                // attachmentId. Each attachment check that takes canSendVideosInChats can give a
                // different result for the same message when that flag changes.
                chatAnalytics.trackChatMessageToTaskClicked(
                    chatId = params.messageId.chatId,
                    chatType = chatTrackingMeta.chatType,
                    isMuted = chatTrackingMeta.isMuted,
                    isAdmin = chatTrackingMeta.isAdmin,
                    messageLength = msg.getInnerText()?.length ?: 0,
                    isAttachment = msg.attachment != null && msg.attachment!!.isFileAttachment(
                        featureFlags.canSendVideosInChats()
                    ),
                    isAttachmentImage = targetAttachmentUsageType == FileUsageType.ATTACHMENT_IMAGE,
                    isVoiceRecording = targetAttachmentUsageType == FileUsageType.VOICE_RECORDING,
                    attachmentId = if (msg.attachment != null) msg.attachment!!.id.toString() else null,
                    linksInMessage = LinkUtils.parseLinks(msg.getInnerText() ?: "").size,
                    tags = msg.body?.let { getHtmlTags(it) } ?: emptySet(),
                    isReply = msg.isReply(),
                    isMentioned = msg.mentions?.userIds?.isNotEmpty() ?: false,
                    subscribesToAllMention = msg.mentions?.containsAllMention ?: false,
                    containsNonMemberGroupMention = msg.mentions?.containsChatNonMemberMention(
                        chatMemberIds
                    )
                        ?: false,
                    containsIndividualMention = msg.mentions?.containsIndividualMention ?: false,
                    isAttachmentEmbeddedVideo = msg.attachment?.isEmbeddedVideo(featureFlags.canSendVideosInChats())
                        ?: false,
                    isAttachmentVideoAsFile = msg.attachment?.isVideoAsFileAttachment(featureFlags.canSendVideosInChats())
                        ?: false,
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
