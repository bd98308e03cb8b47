package ly.iterative.itly

/**
 * When the user has selected a channel inside the Sharing Extension
 */
class SharingExtensionChannelSelected(
    channel: Channel,
) : Event(
    name = "Sharing Extension Channel Selected",
    properties = mapOf(
        "Channel" to channel.value
    ),
    id = "9646e80a-c714-458b-a574-945d050acc66",
    version = "2.0.0"
) {
    /**
     * Only the value string is sent under Channel. Renaming a constant leaves the tracked data
     * unchanged.
     */
    enum class Channel(val value: String) {
        STREAM("Stream"),
        CHAT("Chat");
    }
}
