/*
 * The tenant server's replacement (TenantServer), the comments of posts (list, write, edit, like,
 * report, delete, likers), the comments it suggests for a post, the translation of posts and
 * comments, the users that posts and comments mention, and the votes of polls.
 *
 * The suggestions and translations stand in for the tenant's AI and translation services: a
 * suggestion is made from the words of the post, a translation is the text marked with the
 * language it was asked for ("[de] ..."), and the language of a text is guessed from a few common
 * words of each language.
 */
package stubs.server

import com.google.gson.JsonObject
import stubs.server.TenantState.Comment
import stubs.server.TenantState.Poll
import stubs.server.TenantState.PollOption

val CommentsApi: Area = {
    // Oldest first; `after` (a time) asks for the newer ones only.
    get("posts/{id}/comments") { call ->
        val post = call.state.visiblePost(call.param("id").toInt(), call.user)
        val after = call.query["after"]
        val limit = call.query["limit"]?.toInt() ?: 50
        json(
            call.state.comments.filter { it.postId == post.id && (after == null || it.created > after) }
                .sortedBy { it.created }
                .take(limit)
                .map { commentJson(call.state, it, call.user) }
        )
    }

    post("posts/{id}/comments") { call ->
        val post = call.state.visiblePost(call.param("id").toInt(), call.user)
        val body = call.json().asJsonObject
        val comment = Comment(
            id = call.state.nextId(),
            postId = post.id,
            userId = call.user.id,
            text = body.text(),
            created = TenantState.time(),
            mediumId = body.mediumId(call.state),
        )
        if (comment.text.isBlank() && comment.mediumId == null) fail(400, "a comment needs a text or an image")
        call.state.comments += comment
        json(commentJson(call.state, comment, call.user), 201)
    }

    put("comments/{id}") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        if (comment.userId != call.user.id) fail(403, "not your comment")
        val body = call.json().asJsonObject
        comment.text = body.text()
        comment.mediumId = body.mediumId(call.state)
        comment.edited = TenantState.time()
        json(commentJson(call.state, comment, call.user))
    }

    delete("comments/{id}") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        val asAdmin = call.query["admin"] == "true"
        if (comment.userId != call.user.id && !(asAdmin && call.user.isAdmin)) fail(403, "not your comment")
        call.state.comments -= comment
        noContent()
    }

    post("comments/{id}/like") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        comment.likedBy += call.user.id
        json(commentJson(call.state, comment, call.user))
    }

    delete("comments/{id}/like") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        comment.likedBy -= call.user.id
        json(commentJson(call.state, comment, call.user))
    }

    post("comments/{id}/report") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        if (comment.userId == call.user.id) fail(400, "own comments are not reported")
        comment.reportedBy += call.user.id
        noContent()
    }

    get("comments/{id}/likes") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        json(comment.likedBy.sorted().map { likerJson(call.state.user(it)) })
    }

    get("posts/{id}/comment_suggestions") { call ->
        val post = call.state.visiblePost(call.param("id").toInt(), call.user)
        json(mapOf("suggestions" to suggestionsFor("${post.title} ${post.text}")))
    }

    get("posts/{id}/translation") { call ->
        val post = call.state.visiblePost(call.param("id").toInt(), call.user)
        val language = call.query["language"] ?: fail(400, "no language")
        json(
            mapOf(
                "id" to post.id,
                "streamid" to post.streamId,
                "language" to language,
                "title" to post.title.takeIf { it.isNotEmpty() }?.let { translate(it, language) },
                "text" to translate(post.text, language),
                "html" to if (call.query["rich_text"] == "true") "<p>${translate(post.text, language)}</p>" else null,
                "state_id" to stateId(post.id, post.title + post.text, null),
            )
        )
    }

    get("comments/{id}/translation") { call ->
        val comment = call.state.comment(call.param("id").toInt())
        val language = call.query["language"] ?: fail(400, "no language")
        json(
            mapOf(
                "id" to comment.id,
                "language" to language,
                "text" to translate(comment.text, language),
                "state_id" to stateId(comment.id, comment.text, comment.edited),
            )
        )
    }

    post("posts/{id}/votes") { call ->
        val post = call.state.visiblePost(call.param("id").toInt(), call.user)
        val poll = call.state.polls.firstOrNull { it.postId == post.id } ?: fail(400, "the post has no poll")
        val choice = call.json().asJsonObject.get("choice_id")?.takeUnless { it.isJsonNull }?.asInt
        val option = poll.options.firstOrNull { it.id == choice } ?: fail(400, "no choice $choice in the poll")
        if (poll.options.any { call.user.id in it.voters }) fail(400, "already voted")
        option.voters += call.user.id
        json(postJson(call.state, post, call.user))
    }
}

/**
 * What a post adds to its JSON from this area: its comments (the app stores a post's comments as
 * the post carries them), their count, its poll and language.
 */
fun commentsPostFields(state: TenantState, post: TenantState.Post, user: TenantState.User): Map<String, Any?> {
    val poll = state.polls.firstOrNull { it.postId == post.id }
    return mapOf(
        "comments" to state.comments.filter { it.postId == post.id }.sortedBy { it.created }.map { commentJson(state, it, user) },
        "comment_count" to state.comments.count { it.postId == post.id },
        "options" to poll?.options.orEmpty().map { option ->
            mapOf("id" to option.id, "text" to option.text, "vote_count" to option.voters.size, "voted" to (user.id in option.voters))
        },
        "vote_count" to poll?.options.orEmpty().sumOf { it.voters.size },
        "voted" to (poll?.options.orEmpty().any { user.id in it.voters }),
        "language_information" to languageJson(post.title + " " + post.text),
        "state_id" to stateId(post.id, post.title + post.text, null),
    )
}

/** Stores the poll of a new post from the options the app sent ([{text}]), if any. */
fun storePoll(state: TenantState, postId: Int, post: JsonObject) {
    val options = post.getAsJsonArray("options")?.map { it.asJsonObject.get("text").asString }.orEmpty()
    if (options.isNotEmpty()) state.polls += Poll(postId, options.map { PollOption(state.nextId(), it) })
}

fun commentJson(state: TenantState, comment: Comment, user: TenantState.User): Map<String, Any?> {
    val author = state.user(comment.userId)
    return mapOf(
        // A string for the shared SDK, a number for the app's Gson.
        "id" to comment.id.toString(),
        "postid" to comment.postId,
        "text" to comment.text,
        "display_name" to author.displayName,
        "display_name_extension" to null,
        "user_id" to author.id.toString(),
        "avatar" to avatarUrl(author),
        "media" to listOfNotNull(comment.mediumId?.let { id -> state.media.firstOrNull { it.id == id } }).map { mediumJson(it) },
        "mention_details" to mentionDetails(state, comment.text),
        "like_count" to comment.likedBy.size,
        "created" to comment.created,
        "edited" to comment.edited,
        "state_id" to stateId(comment.id, comment.text, comment.edited),
        "language_information" to languageJson(comment.text),
        "liked_by_user" to (user.id in comment.likedBy),
        "posted_by_user" to (comment.userId == user.id),
        "reported_by_user" to (user.id in comment.reportedBy),
        "reportable" to (comment.userId != user.id),
    )
}

/**
 * The users that the texts mention, "@" and a username at a word's start (the longest username
 * the word starts with, so "@tomas.lind," mentions tomas.lind): username to display name. A word
 * that starts no user's name mentions no one.
 */
fun mentionDetails(state: TenantState, vararg texts: String): Map<String, String> {
    val byName = state.users.associateBy { it.username }
    return texts.flatMap { text -> Regex("(?<!\\S)@(\\S+)").findAll(text).map { it.groupValues[1] } }
        .mapNotNull { word -> (word.length downTo 1).firstNotNullOfOrNull { byName[word.take(it)] } }
        .associate { it.username to it.displayName }
}

/** A user as a list of profiles shows it. */
private fun likerJson(user: TenantState.User) = mapOf(
    "id" to user.id.toString(),
    "username" to user.username,
    "display_name" to user.displayName,
    "display_name_short" to user.firstname,
    "firstname" to user.firstname,
    "lastname" to user.lastname,
    "avatar" to avatarUrl(user),
)

private fun TenantState.comment(id: Int): Comment = comments.firstOrNull { it.id == id } ?: fail(404, "no comment $id")

/** The post, when the user may see it (a member of its stream). */
private fun TenantState.visiblePost(id: Int, user: TenantState.User): TenantState.Post {
    val post = posts.firstOrNull { it.id == id } ?: fail(404, "no post $id")
    if (!isMember(stream(post.streamId), user)) fail(404, "no post $id")
    return post
}

private fun JsonObject.text(): String = get("text")?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()

/** The image of a comment: the first medium sent, which must be one the tenant holds. */
private fun JsonObject.mediumId(state: TenantState): Int? =
    getAsJsonArray("media")?.firstOrNull()?.asJsonObject?.get("id")?.asInt?.also { id ->
        if (state.media.none { it.id == id }) fail(400, "no medium $id")
    }

/** Changes with the text, so that a translation of an earlier text is known as stale. */
private fun stateId(id: Int, text: String, edited: String?) = "$id-${(text + edited.orEmpty()).hashCode().toUInt()}"

private fun languageJson(text: String) = mapOf("language" to languageOf(text), "translatable" to text.isNotBlank())

/** The language whose common words the text has most of; English when none. */
fun languageOf(text: String): String {
    val words = WORD.findAll(text.lowercase()).map { it.value }.toList()
    return COMMON_WORDS.maxByOrNull { (_, common) -> words.count { it in common } }
        ?.takeIf { (_, common) -> words.any { it in common } }?.key ?: "en"
}

private fun translate(text: String, language: String) = "[$language] $text"

/** Three short comments on the post's subject: its longest words. */
private fun suggestionsFor(text: String): List<String> {
    val words = WORD.findAll(text).map { it.value }.filter { it.length > 3 }.distinct().sortedByDescending { it.length }.toList()
    val subject = words.firstOrNull() ?: return emptyList()
    val other = words.getOrNull(1) ?: subject
    return listOf("Thanks for the news about $subject!", "Count me in for $other.", "Who else is looking forward to $subject?")
}

private val WORD = Regex("\\p{L}+")

private val COMMON_WORDS = mapOf(
    "en" to setOf("the", "and", "is", "in", "on", "at", "to", "for", "of", "a", "we", "are"),
    "de" to setOf("der", "die", "das", "und", "ist", "im", "am", "um", "für", "wir", "ich", "mit", "ein", "eine"),
    "fr" to setOf("le", "la", "les", "et", "est", "dans", "pour", "nous", "une", "un", "avec"),
)
