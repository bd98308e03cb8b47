/*
 * Describes the chat info window being opened, carrying only an "Is Admin" flag.
 */
package ly.iterative.itly

class ChatInfoWindowOpened(
    isAdmin: Boolean,
) : Event(
    name = "Chat Info Window Opened",
    properties = mapOf(
        "Is Admin" to isAdmin
    ),
    id = "31d7cdd3-c94a-4a40-b221-77fc7594d84f",
    version = "1.0.0"
)
