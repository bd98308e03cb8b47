/*
 * The tenant server's replacement (TenantServer), the group chats: creating one, its details, its
 * members, leaving. Each change is made to the group chat's room on the chat server
 * (TenantState.chatRooms), which tells the members. The translation of a chat message stands in
 * for a translation service: the message's text on the chat server, marked with the caller's
 * language, once the caller agreed to translations.
 */
package stubs.server

/**
 * Each route resolves the caller through call.user, finds the chat through state.groupChat and
 * checks the caller's entry in chat.members, a map from user id to ADMIN or MEMBER, before
 * changing anything. chatRooms is reached only through safe calls, so when it is null the local
 * state still changes and no room is told. Replies come from groupChatJson and memberJson, which
 * work out the allowed operations from the caller's role. An admin gets remove plus grant_admin or
 * revoke_admin on every other member, and a plain member gets none.
 */
val ChatApi: Area = {
    // The caller's group chats of those asked for; the others are left out.
    get("chats/groups") { call ->
        val user = call.user
        val ids = call.query["ids"].orEmpty().split(',')
        json(call.state.groupChats.filter { it.id.toString() in ids && user.id in it.members }.map { groupChatJson(it, user) })
    }

    post("chats/groups") { call ->
        val user = call.user
        val body = call.json().asJsonObject
        val title = body["title"]?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        if (title.isEmpty()) fail(422, "a group chat needs a title")
        val members = body["user_ids"].asJsonArray.map { it.asString.toInt() }.filter { it != user.id }
        members.forEach { call.state.user(it) }
        val chat = TenantState.GroupChat(call.state.nextId(), title, avatar = body["avatar"]?.takeUnless { it.isJsonNull }?.asString)
        chat.members[user.id] = ADMIN
        members.forEach { chat.members[it] = MEMBER }
        call.state.groupChats += chat
        call.state.chatRooms?.createRoom(chat.id.toString(), user.id.toString(), members.map { it.toString() })
        json(groupChatJson(chat, user), 201)
    }

    put("chats/groups/{id}") { call ->
        val user = call.user
        val chat = call.state.groupChat(call.param("id"))
        if (chat.members[user.id] != ADMIN) fail(403, "only an admin changes the group chat")
        val body = call.json().asJsonObject
        val title = body["title"]?.takeUnless { it.isJsonNull }?.asString?.trim() ?: chat.title
        if (title.isEmpty()) fail(422, "a group chat needs a title")
        val description = body["description"]?.takeUnless { it.isJsonNull }?.asString ?: chat.description
        val room = chat.id.toString()
        if (title != chat.title) call.state.chatRooms?.renameRoom(room, user.id.toString(), title)
        if (description != chat.description) call.state.chatRooms?.changeRoomDescription(room, user.id.toString(), description)
        chat.title = title
        chat.description = description
        chat.avatar = body["avatar"]?.takeUnless { it.isJsonNull }?.asString
        json(groupChatJson(chat, user))
    }

    get("chats/groups/{id}/members") { call ->
        val user = call.user
        val chat = call.state.groupChat(call.param("id"))
        if (user.id !in chat.members) fail(403, "not a member")
        json(chat.members.keys.map { memberJson(chat, it, user) })
    }

    post("chats/groups/{id}/members") { call ->
        val user = call.user
        val chat = call.state.groupChat(call.param("id"))
        if (chat.members[user.id] != ADMIN) fail(403, "only an admin adds members")
        val member = call.state.user(call.json().asJsonObject["user_id"].asString.toInt())
        if (member.id !in chat.members) {
            chat.members[member.id] = MEMBER
            call.state.chatRooms?.addRoomMember(chat.id.toString(), user.id.toString(), member.id.toString())
        }
        json(memberJson(chat, member.id, user))
    }

    put("chats/groups/{id}/members/{userId}") { call ->
        val user = call.user
        val chat = call.state.groupChat(call.param("id"))
        val member = call.param("userId").toInt()
        if (chat.members[user.id] != ADMIN || member !in chat.members) fail(403, "only an admin changes a member's role")
        chat.members[member] = if (call.json().asJsonObject["role"]?.asString == ADMIN) ADMIN else MEMBER
        json(memberJson(chat, member, user))
    }

    // Removes a member (an admin), or the caller leaves.
    delete("chats/groups/{id}/members/{userId}") { call ->
        val user = call.user
        val chat = call.state.groupChat(call.param("id"))
        val member = call.param("userId").toInt()
        if (member !in chat.members || (member != user.id && chat.members[user.id] != ADMIN)) fail(403, "not allowed")
        chat.members.remove(member)
        call.state.chatRooms?.removeRoomMember(chat.id.toString(), user.id.toString(), member.toString())
        noContent()
    }

    get("chats/{type}/{id}/messages/{stanzaId}/translation") { call ->
        val user = call.user
        if (user.id !in call.state.chatTranslationConsents) fail(428, "consent to translations first")
        val text = call.state.chatRooms?.messageText(user.id.toString(), call.param("type") == "groups", call.param("id"), call.param("stanzaId"))
            ?: fail(404, "no such message")
        val language = call.header("Accept-Language")?.substringBefore(',')?.substringBefore('-') ?: "en"
        json(mapOf("translated_body" to "[$language] $text"))
    }

    post("chats/translations/consent") { call ->
        call.state.chatTranslationConsents += call.user.id
        noContent()
    }
}

private const val ADMIN = "ADMIN"
private const val MEMBER = "MEMBER"

/** A group chat as [user] sees it, with what the user may do (the app's Gson reads {operations: [...]}). */
private fun groupChatJson(chat: TenantState.GroupChat, user: TenantState.User): Map<String, Any?> {
    val role = chat.members[user.id]
    val operations = when (role) {
        ADMIN -> listOf("update_title", "update_description", "update_avatar", "add_members", "remove_members", "leave", "send_message")
        MEMBER -> listOf("leave", "send_message")
        else -> emptyList()
    }
    return mapOf(
        "id" to chat.id.toString(),
        "title" to chat.title,
        "description" to chat.description,
        "avatar" to chat.avatar,
        "type" to "group",
        "member_count" to chat.members.size,
        "current_user_role" to role,
        "members" to chat.members.keys.map { memberJson(chat, it, user) },
        "_operations" to mapOf("operations" to operations),
    )
}

private fun memberJson(chat: TenantState.GroupChat, memberId: Int, user: TenantState.User): Map<String, Any?> {
    val admin = chat.members[user.id] == ADMIN
    val operations = when {
        !admin || memberId == user.id -> emptyList()
        chat.members[memberId] == ADMIN -> listOf("remove", "revoke_admin")
        else -> listOf("remove", "grant_admin")
    }
    return mapOf(
        "user_id" to memberId.toString(),
        "role" to chat.members[memberId],
        "_operations" to mapOf("operations" to operations),
    )
}
