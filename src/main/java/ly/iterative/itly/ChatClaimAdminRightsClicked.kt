/*
 * Builds an Event with a fixed name whose only property, "Conversation Type", holds the display
 * string of the chosen conversation type.
 */
package ly.iterative.itly

class ChatClaimAdminRightsClicked(
    conversationType: ConversationType,
) : Event(
    name = "Chat Claim Admin Rights Clicked",
    properties = mapOf(
        "Conversation Type" to conversationType.value
    ),
    id = "e76821ba-99b9-49aa-b2d3-16e8281dec52",
    version = "1.0.0"
) {

    /**
     * The map gets each constant's value, not its name.
     */
    enum class ConversationType(val value: String) {
        ONE_ON_ONE("One-on-One"),
        GROUP("Group"),
        SMART_GROUP("Smart Group Chat"),
        CAMPAIGN("Campaign"),
        SURVEY("Survey")
    }
}
