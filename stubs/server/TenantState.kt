/*
 * The state of the tenant server's replacement (TenantServer): one tenant, its users, streams,
 * posts and notifications, and the sessions it issued. Seeded from tenant-seed.json (beside this
 * file, on the test class path), then changed only by the calls it answers. Kept in memory.
 */
package stubs.server

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The seed's shape is this class's (snake_case keys). Every request runs holding this object's
 * lock; read or change it from elsewhere (a test) through [locked].
 */
class TenantState(
    val tenant: Tenant = Tenant(),
    val users: MutableList<User> = mutableListOf(),
    val streams: MutableList<Stream> = mutableListOf(),
    val posts: MutableList<Post> = mutableListOf(),
    val notifications: MutableList<Notification> = mutableListOf(),
    val navigationExtensions: MutableList<NavigationExtension> = mutableListOf(),
    val prompts: MutableList<Prompt> = mutableListOf(),
    /** The tenant's web app (WebApi.kt). */
    val web: WebState = WebState(),
) {
    // Account: a required upgrade (AnnouncementsApi)
    /** The oldest app version the tenant still serves (null: any); an older app must upgrade. */
    var minimumAppVersion: String? = null

    class Tenant(
        val name: String = "",
        val subdomain: String = "",
        val supportEmail: String? = null,
        /** As the app reads them: flag key to true/false. */
        val featureFlags: JsonObject = JsonObject(),
        val reactions: JsonArray = JsonArray(),
    )

    class User(
        val id: Int = 0,
        val username: String = "",
        val email: String = "",
        val password: String = "",
        val firstname: String = "",
        val lastname: String = "",
        /** "admin" or "member". */
        val role: String = "member",
        /** People: the file name of the user's picture (content under media/ beside the seed, kept in [storage]); null: none. */
        val avatar: String? = null,
    ) {
        val displayName: String get() = "$firstname $lastname"
        val isAdmin: Boolean get() = role == "admin"
    }

    class Stream(
        val id: Int = 0,
        val name: String = "",
        val description: String = "",
        /** Empty: every user is a member. */
        val members: List<Int> = emptyList(),
        /** Only admins may post. */
        val readOnly: Boolean = false,
        val subscribers: MutableSet<Int> = mutableSetOf(),
        /** Members who moderate the stream, as admins moderate every stream. */
        val moderators: List<Int> = emptyList(),
        /** Posts of members who do not moderate it wait for approval. */
        val postsNeedApproval: Boolean = false,
        /** The labels that the stream's header and details show. */
        val highlightedLabels: List<String> = emptyList(),
    )

    class Post(
        val id: Int = 0,
        var streamId: Int = 0,
        val userId: Int = 0,
        var title: String = "",
        var text: String = "",
        val created: String = "",
        val readBy: MutableSet<Int> = mutableSetOf(),
        /** "waiting_for_approval" until a moderator publishes it; null: published. */
        val status: String? = null,
        var labels: MutableList<String> = mutableListOf(),
        /** Ids of [TenantState.media] and [TenantState.files]. */
        var media: MutableList<Int> = mutableListOf(),
        var files: MutableList<Int> = mutableListOf(),
        var edited: String? = null,
        var sticky: Boolean = false,
        var locked: Boolean = false,
        var favorite: Boolean = false,
        var reactionsDisabled: Boolean = false,
        val subscribers: MutableSet<Int> = mutableSetOf(),
        val reportedBy: MutableSet<Int> = mutableSetOf(),
        val likedBy: MutableSet<Int> = mutableSetOf(),
        /** By user id, in the order given. */
        val reactions: MutableMap<Int, Reaction> = linkedMapOf(),
    )

    class Reaction(val emoji: String = "", val name: String? = null, val cldrShortName: String? = null, val created: String = "")

    /** An uploaded image or video registered as a medium, or a file registered as an attachment. */
    class Upload(val id: Int, val key: String, val name: String, val mediaType: String, val size: Long, val usageType: String, val width: Int?, val height: Int?, val duration: Long?)

    class Notification(
        val id: Int = 0,
        val userId: Int = 0,
        /** Who the notification is about. */
        val fromUserId: Int = 0,
        val text: String = "",
        /** "uri": opens [uri]. */
        val type: String = "",
        val uri: String? = null,
        val created: String = "",
        var opened: Boolean = false,
    )

    /** A section of the More tab (no parent), or a link in one. */
    class NavigationExtension(
        val id: Int = 0,
        val parentId: Int? = null,
        val title: String = "",
        val url: String? = null,
        /** The image of a link. */
        val icon: String? = null,
    )

    /** A web page the app shows the user once (a user prompt). */
    class Prompt(
        val id: Int = 0,
        val userId: Int = 0,
        val url: String = "",
        val dismissible: Boolean = true,
        /** When it starts to show (web area). */
        val start: String = "1970-01-01T00:00:00.000Z",
    )

    /** A device registered for push messages. */
    class Device(val id: String, val userId: Int, val token: String, val appId: String)

    class Session(val token: String, val publicId: String, val userId: Int)

    /** By installation id. */
    val devices = mutableMapOf<String, Device>()

    // People (profiles, the profile editor, invitations).

    /** A custom profile field: "text", "checkbox" or "user" (a colleague). */
    class ProfileField(
        val key: String = "",
        val label: String = "",
        val type: String = "text",
        val editable: Boolean = true,
        val required: Boolean = false,
    )

    /** The custom fields of every user's profile. */
    val profileFields: MutableList<ProfileField> = mutableListOf()

    /** The values of the profile fields by user id, then key (a colleague by user id, a checkbox "true"). */
    val profileValues: MutableMap<Int, MutableMap<String, String>> = mutableMapOf()

    /** The users an admin invited, not signed in yet. */
    val invited: MutableSet<Int> = mutableSetOf()

    fun profileOf(user: User): MutableMap<String, String> = profileValues.getOrPut(user.id) { mutableMapOf() }

    // Chat: the group chats (ChatApi.kt) and the chat server that keeps their rooms.

    /** A group chat; [members] maps each member's user id to "ADMIN" or "MEMBER". */
    class GroupChat(
        val id: Int,
        var title: String,
        var description: String = "",
        var avatar: String? = null,
        val members: MutableMap<Int, String> = linkedMapOf(),
    )

    val groupChats: MutableList<GroupChat> = mutableListOf()

    /** Where the group chats' rooms live, once a chat server runs beside the tenant's. */
    @Transient
    var chatRooms: stubs.server.chat.ChatServer? = null

    /** The users who agreed to have chat messages translated. */
    val chatTranslationConsents: MutableSet<Int> = mutableSetOf()

    fun groupChat(id: String): GroupChat = groupChats.firstOrNull { it.id.toString() == id } ?: fail(404, "no group chat $id")

    /** What the storage holds, by key; the upload tokens handed out (token to key); the registered uploads. */
    val storage = mutableMapOf<String, ByteArray>()
    val uploadTokens = mutableMapOf<String, String>()
    val media = mutableListOf<Upload>()
    val files = mutableListOf<Upload>()

    // --- The comments area: the comments of posts and the polls of posts (seeded as "comments", "polls"). ---

    /** A comment on a post; [mediumId] is its image (one of [media]), if any. */
    class Comment(
        val id: Int = 0,
        val postId: Int = 0,
        val userId: Int = 0,
        var text: String = "",
        val created: String = "",
        var edited: String? = null,
        var mediumId: Int? = null,
        val likedBy: MutableSet<Int> = mutableSetOf(),
        val reportedBy: MutableSet<Int> = mutableSetOf(),
    )

    /** The poll of a post: its options in order. */
    class Poll(val postId: Int = 0, val options: List<PollOption> = emptyList())

    class PollOption(val id: Int = 0, val text: String = "", val voters: MutableSet<Int> = mutableSetOf())

    val comments = mutableListOf<Comment>()
    val polls = mutableListOf<Poll>()

    private val sessions = mutableMapOf<String, Session>()
    private val chatSecrets = mutableMapOf<Int, String>()
    private var lastId = 1000

    fun <T> locked(block: TenantState.() -> T): T = synchronized(this) { block() }

    fun user(id: Int): User = users.firstOrNull { it.id == id } ?: fail(404, "no user $id")

    fun stream(id: Int): Stream = streams.firstOrNull { it.id == id } ?: fail(404, "no stream $id")

    fun post(id: Int): Post = posts.firstOrNull { it.id == id } ?: fail(404, "no post $id")

    fun isMember(stream: Stream, user: User): Boolean = stream.members.isEmpty() || user.id in stream.members

    /** The user's notifications, newest first. */
    fun notificationsOf(user: User): List<Notification> =
        notifications.filter { it.userId == user.id }.sortedByDescending { it.created }

    /** A new session for the user of [email] with [password]; null for a wrong pair. */
    fun signIn(email: String, password: String): Session? {
        val user = users.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) } ?: return null
        if (password.isEmpty() || password != user.password) return null
        return Session(randomToken(), UUID.randomUUID().toString(), user.id).also { sessions[it.token] = it }
    }

    fun session(token: String): Session? = sessions[token]

    /** Stops accepting [token] (a logout, or a session the tenant ends). */
    fun revokeToken(token: String): Boolean = sessions.remove(token) != null

    /** The user's chat password, made once. */
    fun chatSecret(userId: Int): String = chatSecrets.getOrPut(userId) { randomToken() }

    fun checkChatSecret(username: String, secret: String): Boolean =
        username.toIntOrNull()?.let { chatSecrets[it] } == secret

    /** An id for a new record of any kind. */
    fun nextId(): Int = ++lastId

    companion object {
        private val SEED_GSON = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        fun seeded(resource: String = "/tenant-seed.json"): TenantState {
            val text = requireNotNull(TenantState::class.java.getResource(resource)) { "no $resource" }.readText()
            // The storage holds the seeded media, files and users' pictures: their content is under media/ beside the seed.
            return SEED_GSON.fromJson(text, TenantState::class.java).apply {
                ((media + files).map { it.key } + users.mapNotNull { it.avatar }).forEach { storage[it] = requireNotNull(TenantState::class.java.getResource("/media/$it")) { "no media/$it" }.readBytes() }
            }
        }

        /** A time as the app reads it (ISO 8601, milliseconds, UTC). */
        fun time(instant: Instant = Instant.now()): String = TIME.format(instant)

        private fun randomToken(): String = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
    }
}

/** The web area: the tenant's web app (WebApi.kt), seeded from the seed's "web". */
class WebState(
    val privacyPolicy: String = "",
    /** The home page's shortcuts (the dashboard for admins only). */
    val shortcuts: MutableList<Shortcut> = mutableListOf(),
    /** Pages without a screen of their own in the app. */
    val pages: MutableList<Page> = mutableListOf(),
    val artifacts: MutableList<Artifact> = mutableListOf(),
    val forms: MutableList<Form> = mutableListOf(),
) {
    class Shortcut(val title: String = "", val url: String = "", val adminsOnly: Boolean = false)

    class Page(val path: String = "", val title: String = "", val text: String = "")

    /** A folder, a file or an integration of the tenant's documents. */
    class Artifact(
        val id: String = "",
        val parentId: String? = null,
        val name: String = "",
        val type: String = "file",
        val mimeType: String = "",
        val content: String = "",
    )

    class Form(val id: Int = 0, val title: String = "", val fields: List<String> = emptyList())

    /** What the app shows once when it starts (GET status), as a page of the tenant. */
    class Announcement(val id: String = "", val title: String = "", val text: String = "", val dismissible: Boolean = true)

    var announcement: Announcement? = null

    /** The app's package that the tenant hands out itself to an app not installed from a store (null: the store's). */
    var appPackage: ByteArray? = null

    class PromptEvent(val promptId: String, val userId: Int, val eventName: String)

    class Submission(val formId: Int, val userId: Int, val values: Map<String, Any?>)

    /** Further entries of the forms' manifest, as the forms app adds them (a test may add one that is missing). */
    val extraManifestAssets = mutableListOf<String>()

    val promptEvents = mutableListOf<PromptEvent>()

    val submissions = mutableListOf<Submission>()

    /** Who loaded which page of the forms app (user id, 0 for a visitor) and each manifest request's If-None-Match. */
    val formsRequests = mutableListOf<Triple<String, Int, String?>>()
}
