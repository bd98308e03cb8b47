/*
 * Reports an analytics event for a deleted chat message by combining three lookups: the chat's
 * metadata, the stored message and the chat member ids. The lookups are joined with Single.zip, so
 * the event is sent only after all three succeed. If the message can no longer be loaded by id, or
 * any other step fails, the Completable still ends normally and nothing is reported.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.extensions.until
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The clock supplies the reference time for the message's age, and the feature flags decide how an
 * attachment is classed as file, video-as-file or embedded video.
 */
internal class TrackMessageDeletedUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
    private val featureFlags: FeatureFlags,
    private val clock: Clock,
) : CompletableParamsUseCase<TrackMessageDeletedUseCase.Params>() {

    /**
     * The message id also carries the chat id, which drives both the metadata lookup and the
     * member lookup.
     */
    data class Params(val messageId: MessageId)

    /**
     * Zip subscribes to all three sources and emits one Triple once each has produced a value. An
     * error from any source, or an exception thrown by the tracking call inside fromAction, is
     * swallowed by onErrorComplete, so the caller cannot tell whether the event was sent.
     */
    override fun buildUseCase(params: Params): Completable =
        Single.zip(
            trackingHelper.getChatMeta(params.messageId.chatId),
            messageRepository.getMessageById(params.messageId),
            getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.messageId.chatId)),
            ::Triple
        ).flatMapCompletable { (chatMeta, message, chatMembersIds) ->
            Completable.fromAction {
                // Missing parts map to neutral values: a null inner text gives 0 characters and 0
                // links, and the == true checks turn a null attachment or null mentions into
                // false. Age is measured from creation to clock.date() in whole milliseconds, so a
                // message created 2.5 s earlier reports 2500. The video flag is re-read for each
                // attachment check.
                chatAnalytics.trackChatMessageDeleted(
                    chatId = params.messageId.chatId,
                    chatType = chatMeta.chatType,
                    isMutedChat = chatMeta.isMuted,
                    isChatAdmin = chatMeta.isAdmin,
                    messageCharacterCount = message.getInnerText()?.length ?: 0,
                    messageHasFile = message.attachment?.isFileAttachment(
                        videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                    ) == true,
                    messageHasImage = message.attachment?.usageType == FileUsageType.ATTACHMENT_IMAGE,
                    messageHasVoiceRecording = message.attachment?.usageType == FileUsageType.VOICE_RECORDING,
                    messageHasVideoAsFile = message.attachment?.isVideoAsFileAttachment(
                        videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                    ) == true,
                    messageHasEmbeddedVideo = message.attachment?.isEmbeddedVideo(
                        videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                    ) == true,
                    messageVideoFileId = message.attachment?.id?.toString(),
                    messageLinkCount = LinkUtils.parseLinks(message.getInnerText().orEmpty()).size,
                    messageAge = message.created.until(clock.date()).inWholeMilliseconds,
                    messageHtmlFeatures = message.body?.getHtmlTags().orEmpty(),
                    messageIsReply = message.isReply(),
                    messageHasUserMentions = message.mentions?.userIds?.isNotEmpty() == true,
                    messageHasAllUserMention = message.mentions?.containsAllMention == true,
                    messageHasNonMemberMentions = message.mentions?.containsChatNonMemberMention(chatMembersIds) == true,
                    messageHasIndividualUserMentions = message.mentions?.containsIndividualMention == true
                )
            }
        }.onErrorComplete()
}
