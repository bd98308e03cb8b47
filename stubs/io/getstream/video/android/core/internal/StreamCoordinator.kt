// Part of the stand-in for the Stream Video SDK (io.getstream:stream-video-android-core), which the
// registry does not serve. The call service cannot be reached from here, so the stand-in keeps one
// in memory for the process: the users that connected, the calls with their members, custom data
// and session (who joined, accepted, rejected), and the calls of this process that follow them.
package io.getstream.video.android.core.internal

import io.getstream.android.video.generated.models.CallParticipantResponse
import io.getstream.android.video.generated.models.CallResponse
import io.getstream.android.video.generated.models.CallSessionResponse
import io.getstream.android.video.generated.models.CallStateResponseFields
import io.getstream.android.video.generated.models.MemberResponse
import io.getstream.android.video.generated.models.QueryCallsRequest
import io.getstream.android.video.generated.models.UserResponse
import io.getstream.video.android.core.Call
import io.getstream.video.android.model.User

import org.threeten.bp.OffsetDateTime

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the call service's state in this process's memory rather than on the service. Create,
 * join, accept, reject, leave and end change a call's record under one lock. publish then pushes
 * the new state to each Call of this process attached to that cid, so only clients in the same
 * process see each other's calls, and everything is lost on reset.
 */
internal object StreamCoordinator {

    private val users = ConcurrentHashMap<String, User>()
    private val records = ConcurrentHashMap<String, CallRecord>()
    private val liveCalls = ConcurrentHashMap<String, CopyOnWriteArraySet<Call>>()

    internal class CallRecord(
        val type: String,
        val id: String,
        val createdBy: String,
        val createdAt: OffsetDateTime,
    ) {
        val cid: String get() = "$type:$id"
        val members = LinkedHashSet<String>()
        var custom: Map<String, Any?> = emptyMap()
        var sessionId: String = UUID.randomUUID().toString()
        val participants = LinkedHashMap<String, CallParticipantResponse>()
        val acceptedBy = LinkedHashMap<String, OffsetDateTime>()
        val rejectedBy = LinkedHashMap<String, OffsetDateTime>()
        var startedAt: OffsetDateTime? = null
        var endedAt: OffsetDateTime? = null
        var ringing: Boolean = false
    }

    fun register(user: User) {
        users[user.id] = user
    }

    fun user(userId: String): UserResponse {
        val user = users[userId]
        return UserResponse(id = userId, name = user?.name?.takeIf { it.isNotEmpty() }, image = user?.image?.takeIf { it.isNotEmpty() }, role = user?.role ?: "user")
    }

    fun attach(call: Call) {
        // A call is held by a client, whose user connected with their name.
        users.putIfAbsent(call.user.id, call.user)
        liveCalls.getOrPut(call.cid) { CopyOnWriteArraySet() }.add(call)
        records[call.cid]?.let { call.state.sync(it.toResponse(), it.members()) }
    }

    fun record(cid: String): CallRecord? = records[cid]

    @Synchronized
    fun create(call: Call, memberIds: Collection<String>, custom: Map<String, Any?>, ring: Boolean): CallResponse {
        val record = records.getOrPut(call.cid) {
            CallRecord(call.type, call.id, call.user.id, OffsetDateTime.now())
        }
        record.members.add(record.createdBy)
        record.members.addAll(memberIds)
        if (custom.isNotEmpty()) record.custom = record.custom + custom
        record.ringing = ring
        publish(record)
        return record.toResponse()
    }

    @Synchronized
    fun join(call: Call, userSessionId: String): CallResponse {
        val record = records.getOrPut(call.cid) {
            CallRecord(call.type, call.id, call.user.id, OffsetDateTime.now()).also { it.members.add(call.user.id) }
        }
        val now = OffsetDateTime.now()
        record.members.add(call.user.id)
        record.participants[call.user.id] = CallParticipantResponse(user(call.user.id), userSessionId)
        if (record.startedAt == null) record.startedAt = now
        record.endedAt = null
        publish(record)
        return record.toResponse()
    }

    @Synchronized
    fun accept(call: Call) {
        val record = records[call.cid] ?: return
        record.acceptedBy[call.user.id] = OffsetDateTime.now()
        publish(record)
    }

    @Synchronized
    fun reject(call: Call) {
        val record = records[call.cid] ?: return
        record.rejectedBy[call.user.id] = OffsetDateTime.now()
        publish(record)
    }

    @Synchronized
    fun leave(call: Call) {
        val record = records[call.cid] ?: return
        record.participants.remove(call.user.id)
        // The session ends with its last participant.
        if (record.participants.isEmpty() && record.startedAt != null) record.endedAt = OffsetDateTime.now()
        publish(record)
    }

    @Synchronized
    fun end(call: Call) {
        val record = records[call.cid] ?: return
        record.participants.clear()
        record.endedAt = OffsetDateTime.now()
        publish(record)
    }

    /**
     * The calls that match [request]: by members ("members": {"$in": [...]}: a member of the call
     * is listed), by custom data ("custom.<key>": {"$eq": value}), whether they go on
     * ("ongoing": true: not ended) and by all of a list of such filters ("$and": [...]), sorted
     * (by "created_at") and limited as asked.
     */
    fun query(request: QueryCallsRequest): List<CallStateResponseFields> {
        val conditions = request.filterConditions.orEmpty()
        var result = records.values.filter { record -> conditions.all { (key, value) -> matches(record, key, value) } }
        // Only a "created_at" sort is applied; other sort fields the service supports are ignored
        // here.
        request.sort.orEmpty().firstOrNull { it.field == "created_at" }?.let { sort ->
            result = if (sort.direction < 0) result.sortedByDescending { it.createdAt } else result.sortedBy { it.createdAt }
        }
        request.limit?.let { result = result.take(it) }
        return result.map { CallStateResponseFields(call = it.toResponse(), members = it.members()) }
    }

    /**
     * Only the filter keys "ongoing", "$and", "members" with "$in" and "custom.<key>" with "$eq"
     * are understood. Any other key or operator, such as a filter on the call's type or id that
     * the service itself accepts, makes the call not match.
     */
    private fun matches(record: CallRecord, key: String, condition: Any?): Boolean = when {
        key == "ongoing" -> (condition == true) == (record.endedAt == null)
        key == "\$and" -> (condition as? List<*>)?.all { filter -> (filter as? Map<*, *>)?.all { (k, v) -> matches(record, k.toString(), v) } == true } ?: false
        key == "members" -> operand(condition, "\$in")?.let { ids -> (ids as? Collection<*>)?.any { it in record.members } } ?: false
        key.startsWith("custom.") -> operand(condition, "\$eq")?.let { record.custom[key.removePrefix("custom.")] == it } ?: false
        else -> false
    }

    private fun operand(condition: Any?, operator: String): Any? = (condition as? Map<*, *>)?.get(operator)

    fun reset() {
        records.clear()
        liveCalls.clear()
        users.clear()
    }

    private fun CallRecord.members(): List<MemberResponse> =
        members.map { MemberResponse(user = user(it), userId = it, createdAt = createdAt) }

    private fun CallRecord.toResponse(): CallResponse = CallResponse(
        id = id,
        type = type,
        cid = cid,
        createdBy = user(createdBy),
        createdAt = createdAt,
        custom = custom,
        session = CallSessionResponse(
            id = sessionId,
            participants = participants.values.toList(),
            acceptedBy = LinkedHashMap(acceptedBy),
            rejectedBy = LinkedHashMap(rejectedBy),
            startedAt = startedAt,
            endedAt = endedAt,
        ),
        endedAt = endedAt,
    )

    private fun publish(record: CallRecord) {
        val response = record.toResponse()
        val members = record.members()
        liveCalls[record.cid]?.forEach { it.state.sync(response, members) }
    }
}
