/*
 * Watches a Stream call's participant list and runs a callback when the call falls to one
 * participant after having had more than one, as long as the session records an acceptance.
 * Construction launches a coroutine in the given scope that turns each participant-list emission
 * into its size and passes it to the count setter. The setter keeps a running maximum and then
 * checks the trigger. Calling cancel stops the coroutine and resets both counters.
 */
package ch.beekeeper.sdk.ui.domains.videocall

import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import io.getstream.video.android.core.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.max

class LastParticipantAutoLeavePolicy(
    private val scope: CoroutineScope,
    private val call: Call,
    private val onPolicyTriggered: (() -> Unit)? = null,
) {

    private var participantsObservationJob: Job? = null
    private var currentParticipantsCount = 0
    /**
     * Highest participant count seen since the last reset; it only goes down when
     * stopObservingParticipants sets it back to zero.
     */
    private var maxParticipantCount = 0

    init {
        observeCall()
    }

    private fun observeCall() {
        stopObservingParticipants()
        participantsObservationJob = scope.launch {
            call.state.participants
                .map { it.size }
                .collectLatest { setCurrentParticipantsCount(it) }
        }
    }

    @JvmName("setCurrentParticipantsCount")
    internal fun setCurrentParticipantsCount(value: Int) {
        currentParticipantsCount = value
        maxParticipantCount = max(maxParticipantCount, currentParticipantsCount)
        checkTrigger()
    }

    // Triggers once only one participant is left after more had joined and the call was accepted.
    private fun checkTrigger() {
        val acceptedBy = call.state.session.value?.acceptedBy ?: emptyMap()

        // Example: sizes 1, 2, 1 with a non-empty acceptedBy fire on the third update; while the
        // maximum stays above one, any later size of 1 fires again.
        if (currentParticipantsCount == 1 && maxParticipantCount > 1 && acceptedBy.isNotEmpty()) {
            logDebug(
                tag = CallTag,
                message = """
                Participants updated triggering ${javaClass.simpleName}.
                CallId: ${call.id}
                Participants count: $currentParticipantsCount
                Max Participants count: $maxParticipantCount
                Session acceptedBy: $acceptedBy
                """.trimIndent(),
            )

            onPolicyTriggered?.invoke()
        } else {
            logDebug(
                tag = CallTag,
                message = """
                Participants updated without triggering ${javaClass.simpleName}.
                CallId: ${call.id}
                Participants count: $currentParticipantsCount
                Max Participants count: $maxParticipantCount
                Session acceptedBy: $acceptedBy
                """.trimIndent(),
            )
        }
    }

    fun cancel() {
        stopObservingParticipants()
    }

    /**
     * Also runs before each new observation, so counts from an earlier job never carry over; the
     * reset to 0 goes through the setter, which logs but cannot fire because the count is not 1.
     */
    private fun stopObservingParticipants() {
        participantsObservationJob?.cancel()
        participantsObservationJob = null
        maxParticipantCount = 0
        setCurrentParticipantsCount(0)
    }
}
