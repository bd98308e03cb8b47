/*
 * Records a chats-tab click whose only property is the chosen ChatVersion's value string.
 */
package ly.iterative.itly

class NavigationBarChatsTabClicked(chatVersion: ChatVersion) : Event(
    name = "Navigation Bar Chats Tab Clicked",
    properties = mapOf(
        "Chat Version" to chatVersion.value
    ),
    id = "dba13a52-420d-4c1e-b26d-e1adf62d9938",
    version = "2.0.0"
) {

    /**
     * Each constant's value is the string sent under Chat Version.
     */
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed")
    }

}
