// Stand-in for io.getstream.video.android.core.CallState of the Stream Video SDK, which the
// registry does not serve: what the app knows of a call, kept up to date from the stand-in's call
// service (see StreamCoordinator) and from the participants the app hands it.
package io.getstream.video.android.core

import io.getstream.android.video.generated.models.CallMemberUpdatedEvent
import io.getstream.android.video.generated.models.CallRejectedEvent
import io.getstream.android.video.generated.models.CallResponse
import io.getstream.android.video.generated.models.CallSessionResponse
import io.getstream.android.video.generated.models.MemberResponse
import io.getstream.android.video.generated.models.VideoEvent
import io.getstream.video.android.model.User

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import org.threeten.bp.OffsetDateTime

class CallState(private val call: Call) {

    data class ParticipantCount(val total: Int, val anonymous: Int = 0)

    /** A participant who shares their screen. */
    data class ScreenSharingSession(val participant: ParticipantState)

    private val mutableParticipants = MutableStateFlow<List<ParticipantState>>(emptyList())
    val participants: StateFlow<List<ParticipantState>> = mutableParticipants.asStateFlow()

    private val mutableRemoteParticipants = MutableStateFlow<List<ParticipantState>>(emptyList())
    val remoteParticipants: StateFlow<List<ParticipantState>> = mutableRemoteParticipants.asStateFlow()

    /** The participants with the local one last, others in the order they joined. */
    val sortedParticipants: Flow<List<ParticipantState>> = participants.map { list -> list.sortedBy { it.isLocal } }

    private val mutableMe = MutableStateFlow<ParticipantState?>(null)
    val me: StateFlow<ParticipantState?> = mutableMe.asStateFlow()

    /**
     * The dominant speaker, active speakers and screen-sharing session are never set in this stub,
     * and the dominant speaker is only cleared when it leaves, while the SDK fills them from the
     * media service.
     */
    private val mutableDominantSpeaker = MutableStateFlow<ParticipantState?>(null)
    val dominantSpeaker: StateFlow<ParticipantState?> = mutableDominantSpeaker.asStateFlow()

    private val mutableActiveSpeakers = MutableStateFlow<List<ParticipantState>>(emptyList())
    val activeSpeakers: StateFlow<List<ParticipantState>> = mutableActiveSpeakers.asStateFlow()

    private val mutableParticipantCounts = MutableStateFlow<ParticipantCount?>(null)
    val participantCounts: StateFlow<ParticipantCount?> = mutableParticipantCounts.asStateFlow()

    private val mutableRingingState = MutableStateFlow<RingingState>(RingingState.Idle)
    val ringingState: StateFlow<RingingState> = mutableRingingState.asStateFlow()

    private val mutableConnection = MutableStateFlow<RealtimeConnection>(RealtimeConnection.PreJoin)
    val connection: StateFlow<RealtimeConnection> = mutableConnection.asStateFlow()

    private val mutableCustom = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val custom: StateFlow<Map<String, Any?>> = mutableCustom.asStateFlow()

    private val mutableMembers = MutableStateFlow<List<MemberState>>(emptyList())
    val members: StateFlow<List<MemberState>> = mutableMembers.asStateFlow()

    private val mutableSession = MutableStateFlow<CallSessionResponse?>(null)
    val session: StateFlow<CallSessionResponse?> = mutableSession.asStateFlow()

    private val mutableCreatedAt = MutableStateFlow<OffsetDateTime?>(null)
    val createdAt: StateFlow<OffsetDateTime?> = mutableCreatedAt.asStateFlow()

    private val mutableDuration = MutableStateFlow<Duration?>(null)

    /** How long the session has run, as of the last change of the call. */
    val duration: StateFlow<Duration?> = mutableDuration.asStateFlow()

    private val mutableScreenSharingSession = MutableStateFlow<ScreenSharingSession?>(null)
    val screenSharingSession: StateFlow<ScreenSharingSession?> = mutableScreenSharingSession.asStateFlow()

    /**
     * Applies an event of the call service.
     */
    fun handleEvent(event: VideoEvent) {
        // Only member-update and rejection events change the state in this stub, whereas the SDK's
        // CallState also applies joins, leaves, acceptances, endings and many other events.
        when (event) {
            is CallMemberUpdatedEvent -> applyCall(event.call, event.members)
            is CallRejectedEvent -> applyCall(event.call, null)
        }
        call.emitEvent(event)
    }

    /** Adds [participant], or replaces the one with the same session id. */
    fun updateParticipant(participant: ParticipantState) {
        val list = mutableParticipants.value.filterNot { it.sessionId == participant.sessionId } + participant
        setParticipants(list)
    }

    fun clearParticipants() {
        setParticipants(emptyList())
    }

    internal fun updateRingingState(state: RingingState) {
        mutableRingingState.value = state
    }

    internal fun updateConnection(connection: RealtimeConnection) {
        mutableConnection.value = connection
    }

    /**
     * Takes the call as the call service holds it now: members, custom data, session and the
     * participants that joined.
     */
    internal fun sync(response: CallResponse, members: List<MemberResponse>) {
        applyCall(response, members)
        val joined = response.session?.participants.orEmpty()
        val current = mutableParticipants.value.associateBy { it.sessionId }
        setParticipants(joined.map { current[it.userSessionId] ?: ParticipantState(it.userSessionId, call, it.user.id) })
        val ringingState = mutableRingingState.value
        val callees = members.map { it.userId }.filter { it != response.createdBy.id }
        if (ringingState is RingingState.Outgoing && callees.isNotEmpty() &&
            callees.all { it in response.session?.rejectedBy.orEmpty() }
        ) {
            mutableRingingState.value = RingingState.RejectedByAll
        } else if (ringingState is RingingState.Outgoing && callees.any { it in response.session?.acceptedBy.orEmpty() }) {
            // A callee answered: the caller's call goes on.
            mutableRingingState.value = RingingState.Active
        }
    }

    private fun applyCall(response: CallResponse, members: List<MemberResponse>?) {
        mutableCustom.value = response.custom
        mutableCreatedAt.value = response.createdAt
        mutableSession.value = response.session
        if (members != null) {
            mutableMembers.value = members.map {
                MemberState(User(id = it.user.id, role = it.user.role, name = it.user.name.orEmpty(), image = it.user.image.orEmpty()), it.role)
            }
        }
        val startedAt = response.session?.startedAt
        // Computed only here, so unlike the SDK's duration it does not keep counting between
        // changes of the call.
        mutableDuration.value = if (startedAt != null && response.session?.endedAt == null) {
            (System.currentTimeMillis() - startedAt.toInstant().toEpochMilli()).coerceAtLeast(0).milliseconds
        } else {
            null
        }
    }

    private fun setParticipants(list: List<ParticipantState>) {
        mutableParticipants.value = list
        mutableRemoteParticipants.value = list.filterNot { it.isLocal }
        mutableMe.value = list.firstOrNull { it.isLocal }
        // Counts just this list, with no anonymous participants, whereas the SDK takes the counts
        // the call service reports.
        mutableParticipantCounts.value = ParticipantCount(total = list.size)
        if (mutableDominantSpeaker.value?.let { it !in list } == true) mutableDominantSpeaker.value = null
    }
}
