/*
 * Builds the "Chat Opened" event from five arguments: four flags go into the property map as
 * Booleans and the conversation type as its display string, with a fixed id and version "1.0.0".
 */
package ly.iterative.itly

/**
 * The property map keeps the order in which entries are listed, which is alphabetical by key
 * rather than by parameter. For example, isChatMuted is the first parameter but the fourth entry.
 */
class ChatOpened(
    conversationType: ConversationType,
    isChatMuted: Boolean,
    isAdminInSubmittingChat: Boolean,
    isArchived: Boolean,
    isUnread: Boolean,
) : Event(
    name = "Chat Opened",
    properties = mapOf(
        "Conversation Type" to conversationType.value,
        "Is Admin in Submitting Chat" to isAdminInSubmittingChat,
        "Is Archived" to isArchived,
        "Is Chat Muted" to isChatMuted,
        "Is Unread" to isUnread
    ),
    id = "68ca64ce-6a73-4bc0-bf5e-5e42de8793ec",
    version = "1.0.0"
) {

    /**
     * The map stores the display string, e.g. SMART_GROUP sends "Smart Group Chat".
     */
    enum class ConversationType(val value: String) {
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
