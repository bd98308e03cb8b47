/*
 * Reports the start of an outgoing audio or video call to call analytics as one event built from
 * the fields of Params. An exception from tracking is caught into a failed Result and logged under
 * the call tag, so callers get a Result instead of a throw.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.analytics.domains.AudioVideoCallAnalytics
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import ly.iterative.itly.AudioVideoCallInitiated

internal class TrackOutgoingCallInitiated @Inject constructor(
    private val audioVideoCallAnalytics: AudioVideoCallAnalytics,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<TrackOutgoingCallInitiated.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: TrackOutgoingCallInitiated.Params) = suspendRunCatching {
        audioVideoCallAnalytics.trackOutgoingCallInitiated(
            params.callType,
            params.callID,
            params.callSource,
            params.callInviteeCount,
            params.callStartedInGroupChat
        )
    }.onFailure { throwable ->
        logError(CallTag, "Failed to track outgoing call initiated: ${throwable.message}")
    }

    /**
     * These fields are passed unchanged, in declaration order, to trackOutgoingCallInitiated.
     */
    data class Params(
        val callType: AudioVideoCallInitiated.CallType,
        val callID: String,
        val callSource: AudioVideoCallInitiated.CallSource,
        val callInviteeCount: Int,
        val callStartedInGroupChat: Boolean,
    )
}
