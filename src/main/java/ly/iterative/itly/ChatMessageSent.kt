/*
 * Collects the facts about a sent chat message into a map of display-named properties for Event,
 * alongside a fixed name, id and version. When attachmentId is non-null, "Attachment ID" comes
 * first. Otherwise the spread adds nothing, and the map starts at "Characters Count". The
 * remaining keys follow in case-insensitive alphabetical order.
 */
package ly.iterative.itly

/**
 * Each argument is stored unchanged under its key. For example, htmlTags = arrayOf("b", "a") is
 * kept as that array under "HTML Tags" rather than being joined, and linksNumber = 2 becomes
 * "Links Number" 2.
 */
class ChatMessageSent(
    chatId: String,
    conversationType: ConversationType,
    isMuted: Boolean,
    isAdmin: Boolean,
    charactersCount: Int,
    isFileAttachment: Boolean,
    isImageAsMedia: Boolean,
    isVoiceRecording: Boolean,
    isVideoAsFileAttachment: Boolean,
    isVideoAsMedia: Boolean,
    linksNumber: Int,
    htmlTags: Array<String>,
    hasReply: Boolean,
    hasMention: Boolean,
    mentionsAll: Boolean,
    mentionsChatNonMember: Boolean,
    mentionsIndividual: Boolean,
    attachmentId: String? = null,
) : Event(
    name = "Chat Message Sent",
    properties = mapOf(
        *(if (attachmentId != null) arrayOf("Attachment ID" to attachmentId) else arrayOf()),
        "Characters Count" to charactersCount,
        "Chat ID" to chatId,
        "Conversation Type" to conversationType.value,
        "Has Mention" to hasMention,
        "Has Reply" to hasReply,
        "HTML Tags" to htmlTags,
        "Is Admin" to isAdmin,
        "Is File Attachment" to isFileAttachment,
        "Is Image as Media" to isImageAsMedia,
        "Is Muted" to isMuted,
        "Is Video as File Attachment" to isVideoAsFileAttachment,
        "Is Video as Media" to isVideoAsMedia,
        "Is Voice Recording" to isVoiceRecording,
        "Links Number" to linksNumber,
        "Mentions All" to mentionsAll,
        "Mentions Chat Non Member" to mentionsChatNonMember,
        "Mentions Individual" to mentionsIndividual
    ),
    id = "a4fbc412-0ae4-401f-b300-92284bafb3d3",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * The "Conversation Type" entry holds one of these strings, not the enum constant. For
         * example, GROUP is stored as "Group".
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
