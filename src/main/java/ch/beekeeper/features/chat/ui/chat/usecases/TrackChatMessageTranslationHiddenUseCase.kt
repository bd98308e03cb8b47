/*
 * Records an analytics event when the translation of a chat message is hidden. It loads the chat's
 * tracking metadata, the message itself and the chat's member ids in parallel, then turns them
 * into one call to ChatAnalytics describing the message's sender, length, attachments, links, HTML
 * tags, reply status, mentions and the translation target language. Any failure along the way is
 * swallowed, so tracking never surfaces an error to the caller.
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

class TrackChatMessageTranslationHiddenUseCase @Inject constructor(
        private val messageRepository: MessageRepository,
        private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
        private val trackingHelper: TrackingHelper,
        private val chatAnalytics: ChatAnalytics,
        private val preferences: UserPreferences,
        private val translationUtils: LanguageUtils,
        private val featureFlags: FeatureFlags,
) : CompletableParamsUseCase<TrackChatMessageTranslationHiddenUseCase.Params>() {

    /**
     * Read through a getter on every access, so the sender comparison uses the user id stored in
     * preferences when the event is built, not when this use case was created.
     */
    private val currentUserId get() = preferences.userId

    /**
     * Single.zip waits for all three lookups; if any one fails, zip fails and the trailing
     * onErrorComplete turns that into a normal completion with no event sent.
     */
    override fun buildUseCase(params: Params): Completable =
            Single.zip(
                    trackingHelper.getChatMeta(params.messageId.chatId),
                    messageRepository.getMessageById(params.messageId),
                    getChatMembersIdsUseCase(GetChatMembersIdsUseCase.Params(params.messageId.chatId)),
                    { chatMeta, message, chatMembersIds -> Triple(chatMeta, message, chatMembersIds) },
            )
                    .flatMapCompletable { (meta, message, chatMembersIds) ->
                        Completable.fromAction {
                            // Read once so the image and voice-recording checks below compare the
                            // same value; a message without an attachment gives null, which
                            // matches neither type.
                            val usageType = message.attachment?.usageType
                            // Every nullable chain is compared with == true, so a missing
                            // attachment or mentions object yields false rather than null. A
                            // message whose inner text is null counts as 0 characters and is
                            // parsed for links as an empty string. The video feature flag is
                            // passed to each attachment classifier, so the same attachment can be
                            // counted differently depending on that flag.
                            chatAnalytics.trackChatMessageTranslationHidden(
                                    chatId = params.messageId.chatId,
                                    isMessageFromCurrentUser = message.senderUserId == currentUserId,
                                    chatType = meta.chatType,
                                    isChatMuted = meta.isMuted,
                                    isAdminInSubmittingChat = meta.isAdmin,
                                    messageMessageCharactersCount = message.getInnerText()?.length ?: 0,
                                    isMessageContainingAttachment = message.attachment?.isFileAttachment(featureFlags.canSendVideosInChats()) == true,
                                    isMessageContainingImageAttachment = usageType == FileUsageType.ATTACHMENT_IMAGE,
                                    isMessageContainingAudioAttachment = usageType == FileUsageType.VOICE_RECORDING,
                                    isMessageContainingVideoAttachmentAsFile = message.attachment?.isVideoAsFileAttachment(featureFlags.canSendVideosInChats()) == true,
                                    isMessageContainingVideoAttachmentAsEmbedded = message.attachment?.isEmbeddedVideo(featureFlags.canSendVideosInChats()) == true,
                                    messageAttachmentFileMimeType = message.attachment?.mediaType,
                                    messageUrlsCount = LinkUtils.parseLinks(message.getInnerText().orEmpty()).size,
                                    messageTranslationTargetLanguage = translationUtils.getTranslationTargetLanguage(),
                                    htmlTags = message.body?.getHtmlTags().orEmpty(),
                                    isMessageReply = message.isReply(),
                                    isChatMemberMentioned = message.mentions?.userIds?.isNotEmpty() == true,
                                    isChatMembersMentioned = message.mentions?.containsAllMention == true,
                                    isMentionedUserNotMemberOfGroup = message.mentions?.containsChatNonMemberMention(chatMembersIds) == true,
                                    isChatAdminMentioned = message.mentions?.containsIndividualMention == true,
                            )
                        }
                    }
                    .onErrorComplete()

    /**
     * Identifies the single message; its chat id is also used to fetch the chat metadata and
     * member ids.
     */
    data class Params(
            val messageId: MessageId,
    )
}
