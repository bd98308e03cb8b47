/*
 * The tenant server's replacement (TenantServer), the streams: the streams the user is a member of.
 */
package stubs.server

val StreamsApi: Area = {
    // One shape for both readers: the app's Gson reads the string ids into numbers, the shared
    // SDK (Accept: the vendor type, version 2) needs them as strings and the coverimage key.
    get("streams") { call ->
        val user = call.user
        json(mapOf("streams" to call.state.streams.filter { call.state.isMember(it, user) }.map { streamJson(call.state, it, user) }))
    }
}

/** A stream as the user sees it, with the user's own relation to it ("self"). */
fun streamJson(state: TenantState, stream: TenantState.Stream, user: TenantState.User) = mapOf(
    "id" to stream.id.toString(),
    "name" to stream.name,
    "description" to stream.description,
    "coverimage" to null,
    "self" to mapOf(
        "membership" to "active",
        "permission" to if (!stream.readOnly || user.isAdmin) listOf("read", "write") else listOf("read"),
        "subscribed" to (user.id in stream.subscribers),
        "unread" to state.posts.count { it.streamId == stream.id && it.userId != user.id && user.id !in it.readBy },
        "is_admin" to user.isAdmin,
        "is_moderator" to false,
    ),
    "highlighted_labels" to emptyList<String>(),
    "can_create_waiting_for_approval_post" to false,
)
