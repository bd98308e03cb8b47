/*
 * The tenant server's replacement (TenantServer), the streams: the streams the user is a member of.
 */
package stubs.server

/**
 * Serves the streams and their posts from the shared tenant state; streamJson and postJson shape
 * every stream and post that a route returns. Access goes through Call helpers: readableStream and
 * readablePost answer 404 to non-members, and readablePost also hides other users' posts that
 * await approval from non-admins, while writableStream answers 403 unless canWrite allows it.
 * changePost loads a readable post, applies a change and answers with the post, and moderatePost
 * adds a moderator check. createPost checks the editor's body, marks the post as waiting for
 * approval where a non-moderator writes into a stream that needs it, and passes the body to
 * storePoll.
 */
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
        "is_moderator" to (user.id in stream.moderators),
    ),
    "highlighted_labels" to stream.highlightedLabels,
    "can_create_waiting_for_approval_post" to (stream.postsNeedApproval && !moderates(stream, user)),
)

/** Whether the user moderates the stream: its moderators and the admins do. */
fun moderates(stream: TenantState.Stream, user: TenantState.User) = user.isAdmin || user.id in stream.moderators

// --- The streams' posts: feeds, a post and what the user and moderators do with it. ---

val StreamPostsApi: Area = {
    get("streams/{id}") { call -> json(streamJson(call.state, call.readableStream(), call.user)) }

    post("streams/{id}/subscription") { call -> call.subscribe(true) }

    delete("streams/{id}/subscription") { call -> call.subscribe(false) }

    // The labels of the stream's posts that start with what the user typed.
    get("streams/{id}/labels") { call ->
        val stream = call.readableStream()
        val typed = call.query["q"].orEmpty()
        val labels = call.state.posts.filter { it.streamId == stream.id }.flatMap { it.labels }.distinct()
            .filter { it.startsWith(typed, ignoreCase = true) }
        json(labels.map { mapOf("key" to it, "value" to it) })
    }

    // The feed, newest first, a page before `before`; with status=pending the user's own posts
    // that wait for approval. Both as {posts}, the page that the offline sync reads too.
    get("streams/{id}/posts") { call ->
        val stream = call.readableStream()
        val user = call.user
        val posts = call.state.posts.filter { it.streamId == stream.id }
        val page = if (call.query["status"] == "pending") {
            posts.filter { it.status != null && it.userId == user.id }
        } else {
            val before = call.query["before"]
            val label = call.query["label"]
            posts.filter { it.status == null }
                .filter { before == null || it.created < before }
                .filter { label == null || label in it.labels }
                .sortedByDescending { it.created }
                .take(call.query["limit"]?.toInt() ?: 20)
        }
        json(mapOf("posts" to page.map { postJson(call.state, it, user) }))
    }

    post("streams/{id}/posts") { call ->
        val stream = call.readableStream()
        json(postJson(call.state, call.createPost(stream, call.json().asJsonObject), call.user), 201)
    }

    // One post in several streams.
    post("posts") { call ->
        val body = call.json().asJsonObject
        val streams = body["stream_ids"].asJsonArray.map { call.state.stream(it.asInt) }
        streams.forEach { call.writableStream(it) }
        json(streams.map { postJson(call.state, call.createPost(it, body["post"].asJsonObject), call.user) }, 201)
    }

    get("posts/{id}") { call -> json(postJson(call.state, call.readablePost(), call.user)) }

    put("posts/{id}") { call ->
        val post = call.readablePost()
        if (!call.canChange(post)) fail(403, "not your post")
        val body = call.json().asJsonObject
        val text = body["html"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val media = body["media"]?.asJsonArray?.map { it.asJsonObject["id"].asInt }.orEmpty()
        val files = body["files"]?.asJsonArray?.map { it.asJsonObject["id"].asInt }.orEmpty()
        if (text.isBlank() && media.isEmpty()) fail(400, "A post needs a text")
        post.title = body["title"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        post.text = text
        post.labels = body["labels"]?.asJsonArray?.map { it.asString }.orEmpty().toMutableList()
        post.media = media.toMutableList()
        post.files = files.toMutableList()
        post.edited = TenantState.time()
        json(postJson(call.state, post, call.user))
    }

    delete("posts/{id}") { call ->
        val post = call.readablePost()
        val asAdmin = call.query["admin"] == "true"
        if (!call.canChange(post) || (asAdmin && !call.user.isAdmin)) fail(403, "not your post")
        call.state.posts.remove(post)
        noContent()
    }

    get("posts/{id}/likes") { call ->
        val post = call.readablePost()
        json(likers(post).map { profileJson(call.state.user(it)) })
    }

    post("posts/{id}/like") { call -> call.changePost { post, user -> post.likedBy += user.id } }

    delete("posts/{id}/like") { call -> call.changePost { post, user -> post.likedBy -= user.id } }

    post("posts/{id}/report") { call ->
        val post = call.readablePost()
        if (post.userId == call.user.id) fail(400, "Own posts cannot be reported")
        post.reportedBy += call.user.id
        noContent()
    }

    put("posts/{id}/subscription") { call -> call.changePost { post, user -> if (call.flag()) post.subscribers += user.id else post.subscribers -= user.id } }

    put("posts/{id}/favorite") { call -> call.moderatePost { it.favorite = call.flag() } }

    put("posts/{id}/sticky") { call -> call.moderatePost { it.sticky = call.flag() } }

    put("posts/{id}/locked") { call -> call.moderatePost { it.locked = call.flag() } }

    put("posts/{id}/reactions_disabled") { call -> call.moderatePost { it.reactionsDisabled = call.flag() } }

    // The streams, other than its own, that the user may write the post into.
    get("posts/{id}/move_destinations") { call ->
        val post = call.readablePost()
        val user = call.user
        json(call.state.streams.filter { it.id != post.streamId && canWrite(call.state, it, user) }.map { streamJson(call.state, it, user) })
    }

    post("posts/{id}/move") { call ->
        val post = call.readablePost()
        if (!call.canChange(post)) fail(403, "not your post")
        post.streamId = call.writableStream(call.state.stream(call.json().asJsonObject["stream_id"].asInt)).id
        json(postJson(call.state, post, call.user))
    }

    // Copies of the post in other streams: [{id, stream_id}], ids as strings.
    post("posts/{id}/duplicate") { call ->
        val post = call.readablePost()
        if (!call.canChange(post)) fail(403, "not your post")
        val streams = call.json().asJsonObject["stream_ids"].asJsonArray.map { call.writableStream(call.state.stream(it.asInt)) }
        val copies = streams.map { stream ->
            TenantState.Post(
                id = call.state.nextId(), streamId = stream.id, userId = call.user.id, title = post.title, text = post.text,
                created = TenantState.time(), labels = post.labels.toMutableList(), media = post.media.toMutableList(), files = post.files.toMutableList(),
            ).also { call.state.posts += it }
        }
        json(copies.map { mapOf("id" to it.id.toString(), "stream_id" to it.streamId.toString()) })
    }

    post("posts/read") { call ->
        val user = call.user
        val now = TenantState.time()
        val read = call.json().asJsonObject["post_ids"].asJsonArray.mapNotNull { id -> call.state.posts.firstOrNull { it.id.toString() == id.asString } }
        read.forEach { it.readBy += user.id }
        json(read.map { mapOf("id" to it.id.toString(), "read_at" to now, "sticky" to it.sticky) })
    }

    // The user's reaction: given (PUT) or taken back (DELETE, the user in the body).
    put("posts/{id}/reaction") { call ->
        val body = call.json().asJsonObject
        call.changePost { post, user ->
            if (post.reactionsDisabled) fail(403, "Reactions are disabled")
            val emoji = body["emoji"]?.takeUnless { it.isJsonNull }?.asString ?: fail(400, "no emoji")
            post.reactions.remove(user.id)
            post.reactions[user.id] = TenantState.Reaction(emoji, body["name"]?.asString, body["cldr_short_name"]?.asString, TenantState.time())
        }
    }

    delete("posts/{id}/reaction") { call ->
        val userId = call.json().asJsonObject["user_id"].asString.toInt()
        call.changePost { post, user ->
            if (userId != user.id) fail(403, "not your reaction")
            post.reactions.remove(user.id)
        }
    }

    // Who reacted, newest first, before `before`, only with `emoji` when given.
    get("posts/{id}/reactions") { call ->
        val post = call.readablePost()
        val emoji = call.query["emoji"]?.takeIf { it.isNotEmpty() }
        val before = call.query["before"]
        val limit = call.query["limit"]?.toInt() ?: 40
        val matching = post.reactions.entries
            .filter { (emoji == null || it.value.emoji == emoji) && (before == null || it.value.created < before) }
            .sortedByDescending { it.value.created }
        json(
            mapOf(
                "reactions" to matching.take(limit).map { (userId, reaction) ->
                    val reactor = call.state.user(userId)
                    mapOf(
                        "profile" to mapOf("id" to reactor.id.toString(), "avatar" to avatarUrl(reactor), "display_name" to reactor.displayName),
                        "emoji" to reaction.emoji,
                        "reaction_key" to reaction.cldrShortName,
                        "display_name" to reactor.displayName,
                        "created" to reaction.created,
                    )
                },
                "has_more" to (matching.size > limit),
            )
        )
    }
}

/** A post as the user sees it, readable by the app's Gson and by the shared SDK (id as a string). */
fun postJson(state: TenantState, post: TenantState.Post, user: TenantState.User): Map<String, Any?> {
    val author = state.user(post.userId)
    val own = post.reactions[user.id]
    return mapOf(
        "id" to post.id.toString(),
        "streamid" to post.streamId,
        "title" to post.title,
        "text" to post.text,
        // The text as HTML, for the rich-text view.
        "html" to post.text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"),
        "is_html" to false,
        "display_name" to author.displayName,
        "display_name_extension" to "",
        "user_id" to author.id.toString(),
        "profile" to author.username,
        "name" to author.username,
        "avatar" to avatarUrl(author),
        "links" to emptyList<Any>(),
        "mention_details" to mentionDetails(state, post.title, post.text),
        "media" to post.media.mapNotNull { id -> state.media.firstOrNull { it.id == id } }.map(::mediumJson),
        "files" to post.files.mapNotNull { id -> state.files.firstOrNull { it.id == id } }.map(::fileJson),
        "labels" to post.labels,
        "like_count" to likers(post).size,
        "liked_by_user" to (user.id in post.likedBy),
        "current_user_reaction" to own?.let(::reactionJson),
        "reactions_summary" to post.reactions.values.groupBy { it.emoji }.map { (_, same) -> mapOf("reaction" to reactionJson(same.first()), "count" to same.size) },
        "status" to post.status,
        "created" to post.created,
        "edited" to post.edited,
        "unread" to (post.userId != user.id && user.id !in post.readBy),
        "subscribed_by_user" to (user.id in post.subscribers),
        "reported_by_user" to (user.id in post.reportedBy),
        "reportable" to (post.userId != user.id),
        "posted_by_user" to (post.userId == user.id),
        "locked" to post.locked,
        "sticky" to post.sticky,
        "favorite" to post.favorite,
        "reactions_disabled" to post.reactionsDisabled,
        "_operations" to if (post.userId == user.id || user.isAdmin) mapOf("edit" to emptyMap<String, Any>(), "delete" to emptyMap<String, Any>()) else emptyMap(),
    ) + commentsPostFields(state, post, user)
}

/** Who liked the post: a reaction counts as a like. */
private fun likers(post: TenantState.Post) = post.likedBy + post.reactions.keys

private fun reactionJson(reaction: TenantState.Reaction) =
    mapOf("emoji" to reaction.emoji, "name" to reaction.name, "cldr_short_name" to reaction.cldrShortName)

/** Whether the user may post into the stream. */
fun canWrite(state: TenantState, stream: TenantState.Stream, user: TenantState.User) =
    state.isMember(stream, user) && (!stream.readOnly || user.isAdmin)

private fun Call.readableStream(): TenantState.Stream =
    state.stream(param("id").toInt()).also { if (!state.isMember(it, user)) fail(404, "no stream ${it.id}") }

private fun Call.writableStream(stream: TenantState.Stream): TenantState.Stream =
    stream.also { if (!canWrite(state, it, user)) fail(403, "You cannot post in ${it.name}") }

/** A post of a stream the user reads; others' posts that wait for approval are hidden. */
private fun Call.readablePost(): TenantState.Post {
    val post = state.posts.firstOrNull { it.id == param("id").toIntOrNull() } ?: fail(404, "no post ${param("id")}")
    if (!state.isMember(state.stream(post.streamId), user) || (post.status != null && post.userId != user.id && !user.isAdmin)) {
        fail(404, "no post ${post.id}")
    }
    return post
}

private fun Call.canChange(post: TenantState.Post) = post.userId == user.id || user.isAdmin

private fun Call.flag(): Boolean = json().asJsonObject["value"].asBoolean

private fun Call.changePost(change: (TenantState.Post, TenantState.User) -> Unit): Answer {
    val post = readablePost()
    change(post, user)
    return json(postJson(state, post, user))
}

private fun Call.moderatePost(change: (TenantState.Post) -> Unit): Answer = changePost { post, user ->
    if (!moderates(state.stream(post.streamId), user)) fail(403, "Only moderators may do this")
    change(post)
}

private fun Call.subscribe(subscribe: Boolean): Answer {
    val stream = readableStream()
    if (subscribe) stream.subscribers += user.id else stream.subscribers -= user.id
    return json(streamJson(state, stream, user))
}

/** A new post from the editor's fields (title, html, labels, media); it waits for approval where the stream wants it. */
private fun Call.createPost(stream: TenantState.Stream, body: com.google.gson.JsonObject): TenantState.Post {
    writableStream(stream)
    val text = body["html"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    val media = body["media"]?.asJsonArray?.map { it.asJsonObject["id"].asInt }.orEmpty()
    val options = body["options"]?.asJsonArray?.size() ?: 0
    if (text.isBlank() && media.isEmpty() && options == 0) fail(400, "A post needs a text")
    media.forEach { id -> if (state.media.none { it.id == id }) fail(400, "no medium $id") }
    return TenantState.Post(
        id = state.nextId(),
        streamId = stream.id,
        userId = user.id,
        title = body["title"]?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
        text = text,
        created = TenantState.time(),
        labels = body["labels"]?.asJsonArray?.map { it.asString }.orEmpty().toMutableList(),
        media = media.toMutableList(),
        subscribers = mutableSetOf(user.id),
        status = if (stream.postsNeedApproval && !moderates(stream, user)) "waiting_for_approval" else null,
    ).also { state.posts += it; storePoll(state, it.id, body) }
}
