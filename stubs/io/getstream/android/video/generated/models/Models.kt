// Stand-in for the generated API models of the Stream Video SDK
// (io.getstream:stream-video-android-core, package io.getstream.android.video.generated.models),
// which the registry does not serve: only the models and fields the app reads or builds.
package io.getstream.android.video.generated.models

import org.threeten.bp.OffsetDateTime

data class UserResponse(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val role: String = "user",
)

data class CallParticipantResponse(
    val user: UserResponse,
    val userSessionId: String,
    val role: String = "user",
)

data class CallSessionResponse(
    val id: String,
    val participants: List<CallParticipantResponse> = emptyList(),
    val acceptedBy: Map<String, OffsetDateTime> = emptyMap(),
    val rejectedBy: Map<String, OffsetDateTime> = emptyMap(),
    val startedAt: OffsetDateTime? = null,
    val endedAt: OffsetDateTime? = null,
)

data class CallResponse(
    val id: String,
    val type: String,
    val cid: String,
    val createdBy: UserResponse,
    val createdAt: OffsetDateTime,
    val custom: Map<String, Any?> = emptyMap(),
    val session: CallSessionResponse? = null,
    val endedAt: OffsetDateTime? = null,
)

data class MemberResponse(
    val user: UserResponse,
    val userId: String,
    val createdAt: OffsetDateTime,
    val role: String? = null,
)

data class CallStateResponseFields(
    val call: CallResponse,
    val members: List<MemberResponse>,
)

data class SortParamRequest(
    val direction: Int,
    val field: String,
)

data class QueryCallsRequest(
    val filterConditions: Map<String, Any>? = null,
    val sort: List<SortParamRequest>? = null,
    val limit: Int? = null,
)

data class QueryCallsResponse(
    val calls: List<CallStateResponseFields>,
    val duration: String = "0ms",
)

/**
 * Something that happened in a call, as the call service reports it.
 */
abstract class VideoEvent {
    abstract val type: String
}

data class CallMemberUpdatedEvent(
    val callCid: String,
    val createdAt: OffsetDateTime,
    val members: List<MemberResponse>,
    val call: CallResponse,
    override val type: String,
) : VideoEvent()

data class CallRejectedEvent(
    val callCid: String,
    val createdAt: OffsetDateTime,
    val call: CallResponse,
    val user: UserResponse,
    override val type: String = "call.rejected",
) : VideoEvent()
