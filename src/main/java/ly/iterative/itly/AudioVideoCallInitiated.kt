/*
 * Builds the Event named "Outgoing Call Initiated" from five required arguments. Both enums go
 * into the map as their lowercase value strings, so CallType.VIDEO becomes "video". The call ID,
 * invitee count and group-chat flag are stored as passed.
 */
package ly.iterative.itly

class AudioVideoCallInitiated(
    /** Call Type */
    callType: CallType,
    /**
     * Call ID
     */
    callID: String,
    /**
     * Call Source
     */
    callSource: CallSource,
    /**
     * Call Invitee Count
     */
    callInviteeCount: Int,
    /**
     * Call Started in Group Chat
     */
    callStartedInGroupChat: Boolean,
): Event(
    name = "Outgoing Call Initiated",
    version = "4.0.0",
    id = "2726ec09-91c0-4826-843a-cc56b250fbcf",
    properties = mapOf(
      "Call Type" to callType.value,
      "Call ID" to callID,
      "Call Source" to callSource.value,
      "Call Invitee Count" to callInviteeCount,
      "Call Started in Group Chat" to callStartedInGroupChat,
    ),
) {
    /**
     * Only value reaches the map: renaming a constant leaves the sent string as it is, but editing
     * value changes it.
     */
    enum class CallSource(val value: String) {
        CHAT("chat"),
        PROFILE("profile"),
    }

    enum class CallType(val value: String) {
        AUDIO("audio"),
        VIDEO("video"),
    }
}
