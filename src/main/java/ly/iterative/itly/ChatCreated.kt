/*
 * Describes a chat creation, whose only property is the "Is Group" flag.
 */
package ly.iterative.itly

class ChatCreated(
    isGroup: Boolean,
) : Event(
    name = "Chat Created",
    properties = mapOf(
        "Is Group" to isGroup
    ),
    id = "3aa93263-c77c-4209-baea-3f958971f0a2",
    version = "1.0.0"
)
