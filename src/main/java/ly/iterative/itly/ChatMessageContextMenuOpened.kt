/*
 * Describes a message context menu being opened, with the chat id and the conversation type's
 * display string as its two properties.
 */
package ly.iterative.itly

class ChatMessageContextMenuOpened(
    chatId: String,
    conversationType: ConversationType,
) : Event(
    name = "Chat Message Context Menu Opened",
    properties = mapOf(
        "Chat ID" to chatId,
        "Conversation Type" to conversationType.value
    ),
    id = "61d6d5ef-f472-42d3-9640-3713c02e7f8c",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        /**
         * Editing one of these strings changes what is recorded; renaming the constant does not.
         */
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
