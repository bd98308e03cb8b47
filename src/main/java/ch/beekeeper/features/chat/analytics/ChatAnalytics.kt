/*
 * Reports chat actions to the tracking plan through the generated Itly API, with one method per
 * event and exactly one Itly call in each method. The class keeps no state and its constructor
 * takes nothing, so the injector can hand out instances freely and callers may track in any order.
 * Each method forwards flags and counts unchanged and converts only the app's own types: ChatType
 * goes through a mapper picked for that event, ChatId becomes text, and tag collections become
 * arrays. Parameter names copy each event's property names, so the same fact can appear under
 * different names in different methods.
 */
package ch.beekeeper.features.chat.analytics

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.mappers.toChatMentionClickedConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMentionSentConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageDeletedConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageMessageReceiptsOpenedConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageReadConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageSentConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageToTaskClickedConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageTranslatedConversationType
import ch.beekeeper.features.chat.data.mappers.toChatMessageTranslationHiddenConversationType
import ch.beekeeper.features.chat.data.mappers.toChatOpenedConversationType
import ch.beekeeper.features.chat.data.models.ChatType
import javax.inject.Inject
import ly.iterative.itly.ChatArchived
import ly.iterative.itly.ChatMentionClicked
import ly.iterative.itly.ChatMentionSent
import ly.iterative.itly.Itly
import ly.iterative.itly.NavigationBarChatsTabClicked

/**
 * Chat events of the tracking plan. The chat is identified by the string form of its [ChatId]
 * ("group/42", "user/7"), its [ChatType] is sent as the event's conversation type, and HTML tag
 * sets are sent as arrays. Every event reports the replatformed chat where the plan asks which
 * chat sent it.
 */
class ChatAnalytics @Inject constructor() {

    /**
     * Takes no arguments, because the chat version is the event's only property and it is fixed
     * here.
     */
    fun trackChatsTabClicked() {
        // The nested ChatVersion enum belongs to this event alone, so it cannot be reused for the
        // archive event below.
        Itly.navigationBarChatsTabClicked(chatVersion = NavigationBarChatsTabClicked.ChatVersion.REPLATFORMED)
    }

    /**
     * The method reads nothing itself. All four flags must describe the chat's state at the moment
     * it is opened, as the caller sees it.
     */
    fun trackChatOpened(
        chatType: ChatType,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        isArchived: Boolean,
        isUnread: Boolean,
    ) {
        // toChatOpenedConversationType gives the conversation type of this event only. Every other
        // event below has its own mapper for the same ChatType.
        Itly.chatOpened(
            conversationType = chatType.toChatOpenedConversationType(),
            isChatMuted = isChatMuted,
            isAdminInSubmittingChat = isAdminInSubmittingChat,
            isArchived = isArchived,
            isUnread = isUnread,
        )
    }

    /**
     * isGroup is the event's only property; the caller decides whether the new chat counts as a
     * group.
     */
    fun trackChatCreated(isGroup: Boolean) {
        Itly.chatCreated(isGroup = isGroup)
    }

    /**
     * triggeredFrom is the tracking plan's own enum and is passed through untouched, so callers
     * pick the value straight from ChatArchived.TriggeredFrom.
     */
    fun trackChatArchived(triggeredFrom: ChatArchived.TriggeredFrom) {
        // The chat version is fixed here, so callers cannot send another one.
        Itly.chatArchived(chatVersion = ChatArchived.ChatVersion.REPLATFORMED, triggeredFrom = triggeredFrom)
    }

    /**
     * The only property is isAdmin, sent exactly as the caller computes it.
     */
    fun trackChatInfoWindowOpened(isAdmin: Boolean) {
        Itly.chatInfoWindowOpened(isAdmin = isAdmin)
    }

    /**
     * Has no properties, so the call itself is the whole record of the action.
     */
    fun trackNewSmartGroupChatInAppClicked() {
        Itly.newSmartGroupChatInAppClicked()
    }

    /**
     * Has no properties either; a reply tap is recorded without any facts about the chat or the
     * message.
     */
    fun trackChatMessageReplyClicked() {
        Itly.chatMessageReplyClicked()
    }

    /**
     * mentionType is taken straight from the tracking plan's ChatMentionClicked enum, while the
     * chat type still goes through this event's own mapper.
     */
    fun trackMentionClicked(chatType: ChatType, mentionType: ChatMentionClicked.MentionType) {
        Itly.chatMentionClicked(
            conversationType = chatType.toChatMentionClickedConversationType(),
            mentionType = mentionType,
        )
    }

    /**
     * Works like trackMentionClicked, but ChatMentionSent.MentionType is a separate enum type, so
     * a value from the clicked event does not compile here.
     */
    fun trackChatMentionSent(chatType: ChatType, mentionType: ChatMentionSent.MentionType) {
        Itly.chatMentionSent(
            conversationType = chatType.toChatMentionSentConversationType(),
            mentionType = mentionType,
        )
    }

    /**
     * Describes one outgoing message. Counts such as charactersCount and linksNumber must already
     * be computed by the caller. attachmentId is nullable and is forwarded as null when the caller
     * has none.
     */
    fun trackChatMessageSent(
        chatId: ChatId,
        chatType: ChatType,
        isMuted: Boolean,
        isAdmin: Boolean,
        charactersCount: Int,
        isFileAttachment: Boolean,
        isImageAsMedia: Boolean,
        isVoiceRecording: Boolean,
        isVideoAsFileAttachment: Boolean,
        isVideoAsMedia: Boolean,
        attachmentId: String?,
        linksNumber: Int,
        htmlTags: Collection<String>,
        hasReply: Boolean,
        hasMention: Boolean,
        mentionsAll: Boolean,
        mentionsChatNonMember: Boolean,
        mentionsIndividual: Boolean,
    ) {
        // Here the arguments come in a different order from the parameter list, with attachmentId
        // last; naming each argument keeps that order from mattering. htmlTags is copied into a
        // new array at call time, so later changes to the collection do not reach the event.
        Itly.chatMessageSent(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageSentConversationType(),
            isMuted = isMuted,
            isAdmin = isAdmin,
            charactersCount = charactersCount,
            isFileAttachment = isFileAttachment,
            isImageAsMedia = isImageAsMedia,
            isVoiceRecording = isVoiceRecording,
            isVideoAsFileAttachment = isVideoAsFileAttachment,
            isVideoAsMedia = isVideoAsMedia,
            linksNumber = linksNumber,
            htmlTags = htmlTags.toTypedArray(),
            hasReply = hasReply,
            hasMention = hasMention,
            mentionsAll = mentionsAll,
            mentionsChatNonMember = mentionsChatNonMember,
            mentionsIndividual = mentionsIndividual,
            attachmentId = attachmentId,
        )
    }

    /**
     * Reports a message the user read, under the read event's own property names. The attachment
     * is described by its MIME type instead of an id, and that type may be null.
     */
    fun trackChatMessageRead(
        chatId: ChatId,
        chatType: ChatType,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        messageMessageCharactersCount: Int,
        isMessageContainingAttachment: Boolean,
        isMessageContainingImageAttachment: Boolean,
        isMessageContainingAudioAttachment: Boolean,
        isMessageContainingVideoAttachmentAsFile: Boolean,
        isMessageContainingVideoAttachmentAsEmbedded: Boolean,
        messageAttachmentFileMimeType: String?,
        messageUrlsCount: Int,
        htmlTags: Collection<String>,
        isMessageReply: Boolean,
        isChatMemberMentioned: Boolean,
        isChatMembersMentioned: Boolean,
        isMentionedUserNotMemberOfGroup: Boolean,
        isChatAdminMentioned: Boolean,
    ) {
        // Most arguments are Booleans, so naming each one is what keeps every flag on its own
        // property. A positional rewrite could swap two flags without any compile error.
        Itly.chatMessageRead(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageReadConversationType(),
            isChatMuted = isChatMuted,
            isAdminInSubmittingChat = isAdminInSubmittingChat,
            messageMessageCharactersCount = messageMessageCharactersCount,
            isMessageContainingAttachment = isMessageContainingAttachment,
            isMessageContainingImageAttachment = isMessageContainingImageAttachment,
            isMessageContainingAudioAttachment = isMessageContainingAudioAttachment,
            isMessageContainingVideoAttachmentAsFile = isMessageContainingVideoAttachmentAsFile,
            isMessageContainingVideoAttachmentAsEmbedded = isMessageContainingVideoAttachmentAsEmbedded,
            messageUrlsCount = messageUrlsCount,
            htmlTags = htmlTags.toTypedArray(),
            isMessageReply = isMessageReply,
            isChatMemberMentioned = isChatMemberMentioned,
            isChatMembersMentioned = isChatMembersMentioned,
            isMentionedUserNotMemberOfGroup = isMentionedUserNotMemberOfGroup,
            isChatAdminMentioned = isChatAdminMentioned,
            messageAttachmentFileMimeType = messageAttachmentFileMimeType,
        )
    }

    /**
     * Sent with a target language. languageTo is forwarded as the caller gives it, and tags is
     * this event's name for the HTML tag collection.
     */
    fun trackChatMessageTranslated(
        chatId: ChatId,
        isSender: Boolean,
        chatType: ChatType,
        isMuted: Boolean,
        isAdmin: Boolean,
        messageLength: Int,
        isAttachment: Boolean,
        isAttachmentImage: Boolean,
        isVoiceRecording: Boolean,
        isAttachmentVideoAsFile: Boolean,
        isAttachmentEmbeddedVideo: Boolean,
        attachmentId: String?,
        linksInMessage: Int,
        languageTo: String,
        tags: Collection<String>,
        isReply: Boolean,
        isMentioned: Boolean,
        subscribesToAllMention: Boolean,
        containsNonMemberGroupMention: Boolean,
        containsIndividualMention: Boolean,
    ) {
        // As in the other message events, tags becomes an array, and the nullable attachmentId is
        // passed last by name.
        Itly.chatMessageTranslated(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageTranslatedConversationType(),
            isSender = isSender,
            isMuted = isMuted,
            isAdmin = isAdmin,
            messageLength = messageLength,
            isAttachment = isAttachment,
            isAttachmentImage = isAttachmentImage,
            isVoiceRecording = isVoiceRecording,
            isAttachmentVideoAsFile = isAttachmentVideoAsFile,
            isAttachmentEmbeddedVideo = isAttachmentEmbeddedVideo,
            linksInMessage = linksInMessage,
            languageTo = languageTo,
            tags = tags.toTypedArray(),
            isReply = isReply,
            isMentioned = isMentioned,
            subscribesToAllMention = subscribesToAllMention,
            containsNonMemberGroupMention = containsNonMemberGroupMention,
            containsIndividualMention = containsIndividualMention,
            attachmentId = attachmentId,
        )
    }

    /**
     * Reports hiding a message's translation, using the read event's property names.
     * messageTranslationTargetLanguage is added, and the MIME type stands in for an attachment id.
     */
    fun trackChatMessageTranslationHidden(
        chatId: ChatId,
        isMessageFromCurrentUser: Boolean,
        chatType: ChatType,
        isChatMuted: Boolean,
        isAdminInSubmittingChat: Boolean,
        messageMessageCharactersCount: Int,
        isMessageContainingAttachment: Boolean,
        isMessageContainingImageAttachment: Boolean,
        isMessageContainingAudioAttachment: Boolean,
        isMessageContainingVideoAttachmentAsFile: Boolean,
        isMessageContainingVideoAttachmentAsEmbedded: Boolean,
        messageAttachmentFileMimeType: String?,
        messageUrlsCount: Int,
        messageTranslationTargetLanguage: String,
        htmlTags: Collection<String>,
        isMessageReply: Boolean,
        isChatMemberMentioned: Boolean,
        isChatMembersMentioned: Boolean,
        isMentionedUserNotMemberOfGroup: Boolean,
        isChatAdminMentioned: Boolean,
    ) {
        // Each argument is named after its parameter, so the parameters map one to one onto
        // properties of the tracking plan event.
        Itly.chatMessageTranslationHidden(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageTranslationHiddenConversationType(),
            isMessageFromCurrentUser = isMessageFromCurrentUser,
            isChatMuted = isChatMuted,
            isAdminInSubmittingChat = isAdminInSubmittingChat,
            messageMessageCharactersCount = messageMessageCharactersCount,
            isMessageContainingAttachment = isMessageContainingAttachment,
            isMessageContainingImageAttachment = isMessageContainingImageAttachment,
            isMessageContainingAudioAttachment = isMessageContainingAudioAttachment,
            isMessageContainingVideoAttachmentAsFile = isMessageContainingVideoAttachmentAsFile,
            isMessageContainingVideoAttachmentAsEmbedded = isMessageContainingVideoAttachmentAsEmbedded,
            messageUrlsCount = messageUrlsCount,
            messageTranslationTargetLanguage = messageTranslationTargetLanguage,
            htmlTags = htmlTags.toTypedArray(),
            isMessageReply = isMessageReply,
            isChatMemberMentioned = isChatMemberMentioned,
            isChatMembersMentioned = isChatMembersMentioned,
            isMentionedUserNotMemberOfGroup = isMentionedUserNotMemberOfGroup,
            isChatAdminMentioned = isChatAdminMentioned,
            messageAttachmentFileMimeType = messageAttachmentFileMimeType,
        )
    }

    /**
     * Sends the same message facts as trackChatMessageTranslated under the same names, without
     * languageTo or isSender. The two video flags come after the mention flags in this parameter
     * list, so positional callers must follow this order, not that one.
     */
    fun trackChatMessageToTaskClicked(
        chatId: ChatId,
        chatType: ChatType,
        isMuted: Boolean,
        isAdmin: Boolean,
        messageLength: Int,
        isAttachment: Boolean,
        isAttachmentImage: Boolean,
        isVoiceRecording: Boolean,
        attachmentId: String?,
        linksInMessage: Int,
        tags: Collection<String>,
        isReply: Boolean,
        isMentioned: Boolean,
        subscribesToAllMention: Boolean,
        containsNonMemberGroupMention: Boolean,
        containsIndividualMention: Boolean,
        isAttachmentEmbeddedVideo: Boolean,
        isAttachmentVideoAsFile: Boolean,
    ) {
        // tags becomes an array and attachmentId is passed by name, so the parameter order above
        // has no effect on the event.
        Itly.chatMessageToTaskClicked(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageToTaskClickedConversationType(),
            isMuted = isMuted,
            isAdmin = isAdmin,
            messageLength = messageLength,
            isAttachment = isAttachment,
            isAttachmentImage = isAttachmentImage,
            isVoiceRecording = isVoiceRecording,
            linksInMessage = linksInMessage,
            tags = tags.toTypedArray(),
            isReply = isReply,
            isMentioned = isMentioned,
            subscribesToAllMention = subscribesToAllMention,
            containsNonMemberGroupMention = containsNonMemberGroupMention,
            containsIndividualMention = containsIndividualMention,
            isAttachmentEmbeddedVideo = isAttachmentEmbeddedVideo,
            isAttachmentVideoAsFile = isAttachmentVideoAsFile,
            attachmentId = attachmentId,
        )
    }

    /**
     * [messageAge] is the time in milliseconds from sending the message to deleting it.
     */
    fun trackChatMessageDeleted(
        chatId: ChatId,
        chatType: ChatType,
        isMutedChat: Boolean,
        isChatAdmin: Boolean,
        messageCharacterCount: Int,
        messageHasFile: Boolean,
        messageHasImage: Boolean,
        messageHasVoiceRecording: Boolean,
        messageHasVideoAsFile: Boolean,
        messageHasEmbeddedVideo: Boolean,
        messageVideoFileId: String?,
        messageLinkCount: Int,
        messageAge: Long,
        messageHtmlFeatures: Collection<String>,
        messageIsReply: Boolean,
        messageHasUserMentions: Boolean,
        messageHasAllUserMention: Boolean,
        messageHasNonMemberMentions: Boolean,
        messageHasIndividualUserMentions: Boolean,
    ) {
        // If the message was sent at 1,000 ms and deleted at 31,000 ms, messageAge is 30000.
        // messageHtmlFeatures is this event's name for the HTML tags and is copied into an array,
        // and the nullable messageVideoFileId is forwarded as given.
        Itly.chatMessageDeleted(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageDeletedConversationType(),
            isMutedChat = isMutedChat,
            isChatAdmin = isChatAdmin,
            messageCharacterCount = messageCharacterCount,
            messageHasFile = messageHasFile,
            messageHasImage = messageHasImage,
            messageHasVoiceRecording = messageHasVoiceRecording,
            messageHasVideoAsFile = messageHasVideoAsFile,
            messageHasEmbeddedVideo = messageHasEmbeddedVideo,
            messageLinkCount = messageLinkCount,
            messageAge = messageAge,
            messageHtmlFeatures = messageHtmlFeatures.toTypedArray(),
            messageIsReply = messageIsReply,
            messageHasUserMentions = messageHasUserMentions,
            messageHasAllUserMention = messageHasAllUserMention,
            messageHasNonMemberMentions = messageHasNonMemberMentions,
            messageHasIndividualUserMentions = messageHasIndividualUserMentions,
            messageVideoFileId = messageVideoFileId,
        )
    }

    /**
     * Takes the same facts as trackChatMessageDeleted apart from messageAge. The last three
     * mention flags come in a different order here (individual, non-member, all), so code copied
     * positionally from the deletion call would swap them.
     */
    fun trackChatMessageMessageReceiptsOpened(
        chatId: ChatId,
        chatType: ChatType,
        isMutedChat: Boolean,
        isChatAdmin: Boolean,
        messageCharacterCount: Int,
        messageHasFile: Boolean,
        messageHasImage: Boolean,
        messageHasVoiceRecording: Boolean,
        messageHasVideoAsFile: Boolean,
        messageHasEmbeddedVideo: Boolean,
        messageVideoFileId: String?,
        messageLinkCount: Int,
        messageHtmlFeatures: Collection<String>,
        messageIsReply: Boolean,
        messageHasUserMentions: Boolean,
        messageHasIndividualUserMentions: Boolean,
        messageHasNonMemberMentions: Boolean,
        messageHasAllUserMention: Boolean,
    ) {
        // Every argument is named, which ties each mention flag to its property whatever the
        // parameter order.
        Itly.chatMessageMessageReceiptsOpened(
            chatId = chatId.toString(),
            conversationType = chatType.toChatMessageMessageReceiptsOpenedConversationType(),
            isMutedChat = isMutedChat,
            isChatAdmin = isChatAdmin,
            messageCharacterCount = messageCharacterCount,
            messageHasFile = messageHasFile,
            messageHasImage = messageHasImage,
            messageHasVoiceRecording = messageHasVoiceRecording,
            messageHasVideoAsFile = messageHasVideoAsFile,
            messageHasEmbeddedVideo = messageHasEmbeddedVideo,
            messageLinkCount = messageLinkCount,
            messageHtmlFeatures = messageHtmlFeatures.toTypedArray(),
            messageIsReply = messageIsReply,
            messageHasUserMentions = messageHasUserMentions,
            messageHasIndividualUserMentions = messageHasIndividualUserMentions,
            messageHasNonMemberMentions = messageHasNonMemberMentions,
            messageHasAllUserMention = messageHasAllUserMention,
            messageVideoFileId = messageVideoFileId,
        )
    }
}
