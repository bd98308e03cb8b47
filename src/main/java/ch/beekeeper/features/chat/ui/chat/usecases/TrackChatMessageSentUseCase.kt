/*
 * Records one analytics event for a sent chat message. It starts five lookups: chat metadata, file
 * usage type, original file metadata, media and attachment ids, and chat member ids. Single.zip
 * combines them into TrackingData. Flags derived from that data and from Params are then passed to
 * chatAnalytics.trackChatMessageSent. An error from any lookup or from the tracking call is turned
 * into completion by onErrorComplete, so subscribers never see a failure.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.models.AttachmentUtils
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class TrackChatMessageSentUseCase @Inject constructor(
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics,
    private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackChatMessageSentUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // The chat meta supplies the chat type, muted flag and admin flag reported with the event.
        val chatMeta: Single<TrackingHelper.ChatMeta> = trackingHelper.getChatMeta(chatId = params.chatId)

        // The three file lookups receive a null id when the message has no upload, and they return
        // Optionals. Later code reads their values null-safely and falls back to false or null.
        val fileUsageType: Single<Optional<FileUsageType>> =
            trackingHelper.getFileUsageType(fileUploadId = params.fileUploadIdPair?.fileUploadId)

        val originalFileMetadata: Single<Optional<FileUpload.OriginalFileMetadata>> =
            trackingHelper.getOriginalFileMetadata(fileUploadId = params.fileUploadIdPair?.fileUploadId)

        val mediaAndAttachmentIds: Single<Optional<TrackingHelper.MediaAndAttachmentIds>> =
            trackingHelper.getMediaAndAttachmentIds(fileUploadId = params.fileUploadIdPair?.fileUploadId)

        // The member ids are needed only to decide mentionsChatNonMember.
        val chatMembersIds: Single<List<String>> =
            getChatMembersIdsUseCase(params = GetChatMembersIdsUseCase.Params(chatId = params.chatId))

        // zip emits only after all five sources succeed. If any one fails, nothing is tracked, and
        // the failure is swallowed by the trailing onErrorComplete.
        return Single.zip(
            chatMeta,
            fileUsageType,
            originalFileMetadata,
            mediaAndAttachmentIds,
            chatMembersIds,
        ) { chatMeta, fileUsageType, originalFileMetadata, mediaAndAttachmentIds, chatMembersIds ->
            TrackingData(
                chatMeta = chatMeta,
                fileUsageTypeOptional = fileUsageType,
                fileMetadataOptional = originalFileMetadata,
                mediaAndAttachmentIdsOptional = mediaAndAttachmentIds,
                chatMembersIds = chatMembersIds,
            )
        }.flatMapCompletable { (chatMeta, fileUsageType, originalFileMetadata, mediaAndAttachmentIds, chatMembersIds) ->
            val thumbnailIdPresent: Boolean = params.fileUploadIdPair?.thumbnailUploadId != null

            // fromAction defers the flag computation and the analytics call until subscription, so
            // an exception thrown here also ends in onErrorComplete.
            Completable.fromAction {
                // thumbnailsCount is never more than 1. It is 1 only when the upload pair carries
                // a thumbnail id, and the same count feeds isVideoAsFileAttachment.
                val isMediaVideo = AttachmentUtils.isMediaVideo(
                    videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                    mediaType = originalFileMetadata.value?.mimeType,
                    thumbnailsCount = if (thumbnailIdPresent) 1 else 0,
                    duration = originalFileMetadata.value?.duration,
                )
                // Videos report the attachment id and everything else reports the media id.
                // Without upload ids, or with a missing field, attachmentId stays null and is sent
                // as null.
                val attachmentId = if (isMediaVideo) {
                    mediaAndAttachmentIds.value?.attachmentId
                } else {
                    mediaAndAttachmentIds.value?.mediaId
                }

                // A video sent as media is excluded here, so it is not also counted as a file
                // attachment.
                val isFileAttachment = fileUsageType.value?.isFileAttachment == true && !isMediaVideo
                val isVideoAsFileAttachment = AttachmentUtils.isVideoAsFileAttachment(
                    videosInChatsEnabled = featureFlags.canSendVideosInChats(),
                    mediaType = originalFileMetadata.value?.mimeType,
                    thumbnailsCount = if (thumbnailIdPresent) 1 else 0,
                )

                // Counts come from the raw body. charactersCount is the String length, so "hi"
                // gives 2. Links and HTML tags are parsed from the same text. With null mentions,
                // all four mention flags are false.
                chatAnalytics.trackChatMessageSent(
                    chatId = params.chatId,
                    chatType = chatMeta.chatType,
                    isMuted = chatMeta.isMuted,
                    isAdmin = chatMeta.isAdmin,
                    charactersCount = params.body.length,
                    isFileAttachment = isFileAttachment,
                    isImageAsMedia = fileUsageType.value?.isImage == true,
                    isVoiceRecording = fileUsageType.value?.isVoiceRecording == true,
                    isVideoAsFileAttachment = isVideoAsFileAttachment,
                    isVideoAsMedia = isMediaVideo,
                    attachmentId = attachmentId?.toString(),
                    linksNumber = LinkUtils.parseLinks(text = params.body).size,
                    htmlTags = getHtmlTags(html = params.body),
                    hasReply = params.reply != null,
                    hasMention = params.mentions?.userIds?.isNotEmpty() == true,
                    mentionsAll = params.mentions?.containsAllMention ?: false,
                    mentionsChatNonMember = params.mentions?.containsChatNonMemberMention(chatMembersIds) ?: false,
                    mentionsIndividual = params.mentions?.containsIndividualMention ?: false,
                )
            }
        }.onErrorComplete()
    }

    /**
     * Only chatId is required. The default empty body yields charactersCount 0, and null upload,
     * reply and mentions yield false flags.
     */
    data class Params(
        val chatId: ChatId,
        val body: String = "",
        val fileUploadIdPair: FileUploadIdPair? = null,
        val reply: Reply? = null,
        val mentions: Mentions? = null,
    )

    /**
     * The flatMapCompletable lambda destructures this class by position. Reordering its properties
     * would silently swap the values bound there.
     */
    private data class TrackingData(
        val chatMeta: TrackingHelper.ChatMeta,
        val fileUsageTypeOptional: Optional<FileUsageType>,
        val fileMetadataOptional: Optional<FileUpload.OriginalFileMetadata>,
        val mediaAndAttachmentIdsOptional: Optional<TrackingHelper.MediaAndAttachmentIds>,
        val chatMembersIds: List<String>,
    )

}
