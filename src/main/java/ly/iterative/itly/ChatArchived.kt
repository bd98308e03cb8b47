package ly.iterative.itly

/**
 * Builds an Event from two required enums. Each enum is stored as its value string, so
 * REPLATFORMED with INBOX sends "Replatformed" and "Inbox".
 */
class ChatArchived(
    /** Chat Version */
    chatVersion: ChatVersion,
    /** Triggered From */
    triggeredFrom: TriggeredFrom,
): Event(
    name = "Chat Archived",
    version = "1.0.0",
    id = "ca87b11a-456b-49b7-b1af-06e073774783",
    properties = mapOf(
      "Chat Version" to chatVersion.value,
      "Triggered From" to triggeredFrom.value,
    ),
) {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }

    /**
     * The map gets value, not the constant name, so CHAT_INFO_WINDOW is sent as "Chat Info
     * Window".
     */
    enum class TriggeredFrom(val value: String) {
        CHAT_INFO_WINDOW("Chat Info Window"),
        INBOX("Inbox"),
        CHAT_VIEW("Chat View"),
    }
}
