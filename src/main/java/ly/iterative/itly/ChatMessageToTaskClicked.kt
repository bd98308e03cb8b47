/*
 * Records a chat message being turned into a task, mapping the message's chat, flags and counts to
 * display-named keys handed to Event with a fixed name, id and version. "Attachment ID" is spread
 * in first and only when an id is passed, so a null leaves the key out entirely. After it, keys
 * follow case-insensitive alphabetical order rather than parameter order.
 */
package ly.iterative.itly

/**
 * The video flags come last in the parameter list but sit among the other "Is Attachment" keys in
 * the map. The tags array is stored as it is under "Tags".
 */
class ChatMessageToTaskClicked(
    chatId: String,
    conversationType: ConversationType,
    isMuted: Boolean,
    isAdmin: Boolean,
    messageLength: Int,
    isAttachment: Boolean,
    isAttachmentImage: Boolean,
    isVoiceRecording: Boolean,
    linksInMessage: Int,
    tags: Array<String>,
    isReply: Boolean,
    isMentioned: Boolean,
    subscribesToAllMention: Boolean,
    containsNonMemberGroupMention: Boolean,
    containsIndividualMention: Boolean,
    isAttachmentEmbeddedVideo: Boolean,
    isAttachmentVideoAsFile: Boolean,
    attachmentId: String? = null,
) : Event(
    name = "Chat Message to Task Clicked",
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
        "Is Voice Recording" to isVoiceRecording,
        "Links in Message" to linksInMessage,
        "Message Length" to messageLength,
        "Subscribes to All Mention" to subscribesToAllMention,
        "Tags" to tags
    ),
    id = "bc0d6165-c12d-498a-a871-3d8ac2e06e47",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * Only the value string is recorded. For example, a SMART_GROUP chat is stored as "Smart
         * Group Chat", so editing a string here changes the recorded text.
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
