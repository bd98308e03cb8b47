/*
 * Builds the properties of a read chat message from its chat, conversation type and message
 * contents, and passes them to Event under a fixed name, id and version. Keys are listed in
 * case-insensitive alphabetical order, and mapOf keeps that order when iterated. The optional mime
 * type is spread into the middle of the map. When present, it sits between "Is Message Reply" and
 * "Message Message Characters Count"; when null, it is left out instead of stored as null.
 */
package ly.iterative.itly

/**
 * Parameter names mirror the keys word by word, so messageMessageCharactersCount becomes "Message
 * Message Characters Count". htmlTags is stored as the array itself under "HTML Tags".
 */
class ChatMessageRead(
    chatId: String,
    conversationType: ConversationType,
    isChatMuted: Boolean,
    isAdminInSubmittingChat: Boolean,
    messageMessageCharactersCount: Int,
    isMessageContainingAttachment: Boolean,
    isMessageContainingImageAttachment: Boolean,
    isMessageContainingAudioAttachment: Boolean,
    isMessageContainingVideoAttachmentAsFile: Boolean,
    isMessageContainingVideoAttachmentAsEmbedded: Boolean,
    messageUrlsCount: Int,
    htmlTags: Array<String>,
    isMessageReply: Boolean,
    isChatMemberMentioned: Boolean,
    isChatMembersMentioned: Boolean,
    isMentionedUserNotMemberOfGroup: Boolean,
    isChatAdminMentioned: Boolean,
    messageAttachmentFileMimeType: String? = null,
) : Event(
    name = "Chat Message Read",
    properties = mapOf(
        "Chat ID" to chatId,
        "Conversation Type" to conversationType.value,
        "HTML Tags" to htmlTags,
        "Is Admin in Submitting Chat" to isAdminInSubmittingChat,
        "Is Chat Admin Mentioned" to isChatAdminMentioned,
        "Is Chat Member Mentioned" to isChatMemberMentioned,
        "Is Chat Members Mentioned" to isChatMembersMentioned,
        "Is Chat Muted" to isChatMuted,
        "Is Mentioned User Not Member of Group" to isMentionedUserNotMemberOfGroup,
        "Is Message Containing Attachment" to isMessageContainingAttachment,
        "Is Message Containing Audio Attachment" to isMessageContainingAudioAttachment,
        "Is Message Containing Image Attachment" to isMessageContainingImageAttachment,
        "Is Message Containing Video Attachment as Embedded" to isMessageContainingVideoAttachmentAsEmbedded,
        "Is Message Containing Video Attachment as File" to isMessageContainingVideoAttachmentAsFile,
        "Is Message Reply" to isMessageReply,
        *(if (messageAttachmentFileMimeType != null) arrayOf("Message Attachment File Mime Type" to messageAttachmentFileMimeType) else arrayOf()),
        "Message Message Characters Count" to messageMessageCharactersCount,
        "Message URLs Count" to messageUrlsCount
    ),
    id = "fb33a052-ae19-4c00-b5f0-7bffb46fc548",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * Only these display strings are recorded. For example, SURVEY is sent as "Survey", so the
         * recorded text changes only when a string here is edited.
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
