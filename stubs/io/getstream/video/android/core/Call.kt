// Stand-in for io.getstream.video.android.core.Call of the Stream Video SDK, which the registry does
// not serve: a call with the stand-in's call service (see StreamCoordinator). Creating, joining,
// accepting, rejecting, leaving and ending really change the call there and the state of every
// Call object of it in this process; no media is sent or received.
package io.getstream.video.android.core

import io.getstream.android.video.generated.models.CallRejectedEvent
import io.getstream.android.video.generated.models.CallResponse
import io.getstream.android.video.generated.models.VideoEvent
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.video.android.core.internal.StreamCoordinator
import io.getstream.video.android.model.User

import java.util.UUID

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import org.threeten.bp.OffsetDateTime

class Call(
    val client: StreamVideo,
    val type: String,
    val id: String,
    val user: User,
) {
    /** The media session this call joined, once joined. */
    data class RtcSession(val sessionId: String, val cid: String)

    val cid: String
        get() = "$type:$id"

    val camera = CameraManager()
    val microphone = MicrophoneManager()
    val speaker = SpeakerManager()

    val state = CallState(this)

    /** The id of this device's session in the call; null until joined. */
    var sessionId: String? = null
        private set

    private val mutableLocalMicrophoneAudioLevel = MutableStateFlow(0f)
    val localMicrophoneAudioLevel: StateFlow<Float> = mutableLocalMicrophoneAudioLevel.asStateFlow()

    private val mutableEvents = MutableSharedFlow<VideoEvent>(extraBufferCapacity = EVENT_BUFFER)

    /** The events of the call service about this call. */
    val events: SharedFlow<VideoEvent> = mutableEvents.asSharedFlow()

    init {
        StreamCoordinator.attach(this)
    }

    /**
     * Creates the call with [memberIds] (the caller is always a member); with [ring] the members
     * are called.
     */
    suspend fun create(
        memberIds: List<String> = emptyList(),
        custom: Map<String, Any> = emptyMap(),
        ring: Boolean = false,
    ): Result<CallResponse> = guarded {
        val response = StreamCoordinator.create(this, memberIds, custom, ring)
        if (ring) state.updateRingingState(RingingState.Outgoing())
        response
    }

    suspend fun join(create: Boolean = false): Result<RtcSession> = guarded {
        val session = sessionId ?: UUID.randomUUID().toString().also { sessionId = it }
        state.updateConnection(RealtimeConnection.InProgress)
        StreamCoordinator.join(this, session)
        if (state.ringingState.value !is RingingState.Outgoing) state.updateRingingState(RingingState.Active)
        state.updateConnection(RealtimeConnection.Connected)
        state.me.value?.let {
            it.updateVideoEnabled(camera.isEnabled.value)
            it.updateAudioEnabled(microphone.isEnabled.value)
        }
        RtcSession(session, cid)
    }

    suspend fun accept(): Result<Unit> = guarded {
        StreamCoordinator.accept(this)
        state.updateRingingState(RingingState.Active)
    }

    suspend fun reject(): Result<Unit> = guarded {
        StreamCoordinator.reject(this)
        StreamCoordinator.record(cid)?.let { record ->
            val call = CallResponse(record.id, record.type, record.cid, StreamCoordinator.user(record.createdBy), record.createdAt, record.custom)
            mutableEvents.tryEmit(CallRejectedEvent(cid, OffsetDateTime.now(), call, StreamCoordinator.user(user.id)))
        }
        state.updateRingingState(RingingState.Idle)
    }

    /** Leaves the call; the others stay in it. */
    fun leave() {
        StreamCoordinator.leave(this)
        sessionId = null
        state.updateRingingState(RingingState.Idle)
        state.updateConnection(RealtimeConnection.Disconnected)
    }

    /** Ends the call for everybody. */
    suspend fun end(): Result<Unit> = guarded {
        StreamCoordinator.end(this)
        sessionId = null
        state.updateRingingState(RingingState.Idle)
        state.updateConnection(RealtimeConnection.Disconnected)
    }

    /** Marks the call as ringing for this user (a call came in). */
    internal fun ring() {
        state.updateRingingState(RingingState.Incoming())
    }

    internal fun emitEvent(event: VideoEvent) {
        mutableEvents.tryEmit(event)
    }

    private inline fun <T : Any> guarded(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: RuntimeException) {
        Result.Failure(Error.ThrowableError(e.message.orEmpty(), e))
    }

    private companion object {
        const val EVENT_BUFFER = 16
    }
}
