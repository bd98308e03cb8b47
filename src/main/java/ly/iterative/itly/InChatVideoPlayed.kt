/*
 * Builds an "In-Chat Video Played" event. The conversation type enters the map as its display
 * value, and "Media ID" appears only when mediaId is non-null.
 */
package ly.iterative.itly

class InChatVideoPlayed(
  chatId: String,
  conversationType: ConversationType,
  isMessageSender: Boolean,
  videoLength: Int,
  videoSize: Int,
  mediaId: String? = null,
) : Event(
  "In-Chat Video Played",
  mapOf(
    "Chat ID" to chatId,
    "Conversation Type" to conversationType.value,
    "Is Message Sender" to isMessageSender,
    *(if (mediaId != null) arrayOf("Media ID" to mediaId) else arrayOf()),
    "Video Length" to videoLength,
    "Video Size" to videoSize
  ),
  "7abe7a8a-7efb-4939-9b0b-66d0f9e2bdf0",
  "2.0.0"
) {

  /**
   * The constant names differ from the values sent: SMART_GROUP is recorded as "Smart Group Chat".
   */
  enum class ConversationType(
    val value: String
  ) {
    ONE_ON_ONE("One-on-One"),
    GROUP("Group"),
    SMART_GROUP("Smart Group Chat"),
    CAMPAIGN("Campaign"),
    SURVEY("Survey")
  }
}
