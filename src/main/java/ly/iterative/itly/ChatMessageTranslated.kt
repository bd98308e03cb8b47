/*
 * Reports that a chat message was translated, turning its chat, sender flag, target language and
 * content facts into display-named properties given to Event with a fixed name, id and version. A
 * non-null attachmentId adds "Attachment ID" at the front; a null adds no key. The other keys run
 * in case-insensitive alphabetical order.
 */
package ly.iterative.itly

/**
 * languageTo is stored verbatim under "Language to" with no checking, so an empty string is
 * recorded as empty. isSender goes under "Is Sender", between "Is Reply" and "Is Voice Recording".
 */
class ChatMessageTranslated(
    chatId: String,
    conversationType: ConversationType,
    isSender: Boolean,
    isMuted: Boolean,
    isAdmin: Boolean,
    messageLength: Int,
    isAttachment: Boolean,
    isAttachmentImage: Boolean,
    isVoiceRecording: Boolean,
    isAttachmentVideoAsFile: Boolean,
    isAttachmentEmbeddedVideo: Boolean,
    linksInMessage: Int,
    languageTo: String,
    tags: Array<String>,
    isReply: Boolean,
    isMentioned: Boolean,
    subscribesToAllMention: Boolean,
    containsNonMemberGroupMention: Boolean,
    containsIndividualMention: Boolean,
    attachmentId: String? = null,
) : Event(
    name = "Chat Message Translated",
    properties = mapOf(
        *(if (attachmentId != null) arrayOf("Attachment ID" to attachmentId) else arrayOf()),
        "Chat ID" to chatId,
        "Contains Individual Mention" to containsIndividualMention,
        "Contains Non Member Group Mention" to containsNonMemberGroupMention,
        "Conversation Type" to conversationType.value,
        "Is Admin" to isAdmin,
        "Is Attachment" to isAttachment,
        "Is Attachment Embedded Video" to isAttachmentEmbeddedVideo,
        "Is Attachment Image" to isAttachmentImage,
        "Is Attachment Video as File" to isAttachmentVideoAsFile,
        "Is Mentioned" to isMentioned,
        "Is Muted" to isMuted,
        "Is Reply" to isReply,
        "Is Sender" to isSender,
        "Is Voice Recording" to isVoiceRecording,
        "Language to" to languageTo,
        "Links in Message" to linksInMessage,
        "Message Length" to messageLength,
        "Subscribes to All Mention" to subscribesToAllMention,
        "Tags" to tags
    ),
    id = "32e39672-6b37-495c-8f61-c614d5dcf4dc",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * These strings are what the map holds under "Conversation Type". For example, CAMPAIGN is
         * recorded as "Campaign".
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
