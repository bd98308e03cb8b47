/*
 * Records a sent mention as an Event with a fixed name. Both arguments are required and both go
 * into the properties map as value strings, so each event carries exactly two properties.
 */
package ly.iterative.itly

class ChatMentionSent(
    conversationType: ConversationType,
    mentionType: MentionType,
) : Event(
    name = "Chat Mention Sent",
    properties = mapOf(
        "Conversation Type" to conversationType.value,
        "Mention Type" to mentionType.value
    ),
    id = "2d6996f2-4c30-4d2e-a360-ddc4f53f82f9",
    version = "1.0.0"
) {

    /**
     * Only the value reaches the map, so ONE_ON_ONE arrives as "One-on-One".
     */
    enum class ConversationType(val value: String) {
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }

    /**
     * Only the value string is sent; NON_MEMBER is recorded as "Non-Member".
     */
    enum class MentionType(val value: String) {
        MEMBER("Member"),
        NON_MEMBER("Non-Member"),
        ALL("All")
    }
}
