/*
 * Records a phone call button click; both enum arguments are reduced to their value strings before
 * entering the two-entry property map.
 */
package ly.iterative.itly

class PhoneCallButtonClicked(chatVersion: ChatVersion, source: Source) : Event(
    name = "Phone Call Button Clicked",
    properties = mapOf(
        "Chat Version" to chatVersion.value,
        "Source" to source.value
    ),
    id = "46fcbf1e-3d32-4cf7-944e-b8c07b688c70",
    version = "2.0.0"
) {

    /**
     * A separate nested type from NavigationBarChatsTabClicked.ChatVersion, although it sends the
     * same strings.
     */
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed")
    }

    /**
     * Each constant's value is the string sent under the Source key.
     */
    enum class Source(val value: String) {
        CONVERSATION("Conversation"),
        PROFILE("Profile")
    }

}
