/*
 * Turns the facts about a deleted chat message into a map of display-named properties, which goes
 * to the Event constructor with a fixed name, id and version. Keys run in case-insensitive
 * alphabetical order rather than parameter order, and mapOf keeps that order when iterated. The
 * video file id is spread in only when non-null, so a null drops the "Message Video File ID" key
 * instead of storing null. Message Age keeps the Long as given, so a message deleted 90 seconds
 * after sending carries 90000. "Message HTML Features" holds the array itself, not a joined
 * string.
 */
package ly.iterative.itly

/**
 * Message Age is the time in milliseconds from sending the message to deleting it.
 */
class ChatMessageDeleted(
    chatId: String,
    conversationType: ConversationType,
    isMutedChat: Boolean,
    isChatAdmin: Boolean,
    messageCharacterCount: Int,
    messageHasFile: Boolean,
    messageHasImage: Boolean,
    messageHasVoiceRecording: Boolean,
    messageHasVideoAsFile: Boolean,
    messageHasEmbeddedVideo: Boolean,
    messageLinkCount: Int,
    messageAge: Long,
    messageHtmlFeatures: Array<String>,
    messageIsReply: Boolean,
    messageHasUserMentions: Boolean,
    messageHasAllUserMention: Boolean,
    messageHasNonMemberMentions: Boolean,
    messageHasIndividualUserMentions: Boolean,
    messageVideoFileId: String? = null,
) : Event(
    name = "Chat Message Deleted",
    properties = mapOf(
        "Chat ID" to chatId,
        "Conversation Type" to conversationType.value,
        "Is Chat Admin" to isChatAdmin,
        "Is Muted Chat" to isMutedChat,
        "Message Age" to messageAge,
        "Message Character Count" to messageCharacterCount,
        "Message Has All User Mention" to messageHasAllUserMention,
        "Message Has Embedded Video" to messageHasEmbeddedVideo,
        "Message Has File" to messageHasFile,
        "Message Has Image" to messageHasImage,
        "Message Has Individual User Mentions" to messageHasIndividualUserMentions,
        "Message Has Non Member Mentions" to messageHasNonMemberMentions,
        "Message Has User Mentions" to messageHasUserMentions,
        "Message Has Video as File" to messageHasVideoAsFile,
        "Message Has Voice Recording" to messageHasVoiceRecording,
        "Message HTML Features" to messageHtmlFeatures,
        "Message Is Reply" to messageIsReply,
        "Message Link Count" to messageLinkCount,
        *(if (messageVideoFileId != null) arrayOf("Message Video File ID" to messageVideoFileId) else arrayOf())
    ),
    id = "6c1de95c-8c21-4d4a-91af-bcd6b61c3b48",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * Only the value string reaches the map. For example, a CAMPAIGN chat is recorded under
         * "Conversation Type" as "Campaign". Renaming a constant leaves the recorded text
         * unchanged, but editing a string changes it.
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
