/*
 * Describes a reply click on a chat message, sent with an empty property map.
 */
package ly.iterative.itly

class ChatMessageReplyClicked : Event(
    name = "Chat Message Reply Clicked",
    properties = mapOf(

    ),
    id = "cc55326d-7840-4e38-895d-952cd7abbe2d",
    version = "1.0.0"
)
