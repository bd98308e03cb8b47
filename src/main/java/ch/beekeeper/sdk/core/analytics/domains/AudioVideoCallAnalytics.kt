/*
 * Reports an outgoing audio or video call to Itly, passing the call type, id, source, invitee
 * count and group-chat flag through unchanged.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.AudioVideoCallInitiated
import ly.iterative.itly.Itly

class AudioVideoCallAnalytics @Inject constructor() {

    fun trackOutgoingCallInitiated(
        callType: AudioVideoCallInitiated.CallType,
        callID: String,
        callSource: AudioVideoCallInitiated.CallSource,
        callInviteeCount: Int,
        callStartedInGroupChat: Boolean
    ) {
        // Arguments keep the same order as this method's parameters.
        Itly.audioVideoCallInitiated(
            callType,
            callID,
            callSource,
            callInviteeCount,
            callStartedInGroupChat
        )
    }
}
