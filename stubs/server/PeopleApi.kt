/*
 * The tenant server's replacement (TenantServer), people: the user directory (profiles, searched
 * and paged), one profile with what the caller may do with it, @mention suggestions, the user's
 * own profile fields (PUT users/me), inviting a colleague (POST users, then users/{id}/invite),
 * the users' pictures, and the web pages that the app's settings and QR onboarding screens load.
 */
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLConnection

val PeopleApi: Area = {
    // Sorted by name; q filters by name or username; offset and limit page.
    get("profiles") { call ->
        call.user
        val ids = call.query["user_ids"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
        val query = call.query["q"]?.trim()?.lowercase()
        val offset = call.query["offset"]?.toInt() ?: 0
        val limit = call.query["limit"]?.toInt() ?: 40
        json(
            call.state.users
                .filter { ids == null || it.id in ids }
                .filter { query.isNullOrEmpty() || query in it.displayName.lowercase() || query in it.username.lowercase() }
                .sortedBy { it.displayName.lowercase() }
                .drop(offset)
                .take(limit)
                .map(::profileJson)
        )
    }

    get("profiles/suggestions") { call ->
        call.user
        val query = call.query["q"].orEmpty().trim().lowercase()
        json(
            call.state.users
                .filter { query in it.displayName.lowercase() || query in it.username.lowercase() }
                .sortedBy { it.displayName.lowercase() }
                .map { mapOf("key" to it.username, "value" to it.displayName, "url" to "/profiles/${it.id}", "extension" to null, "avatar" to avatarUrl(it)) }
        )
    }

    // By id or username; admins may onboard (show a login code to) anybody but themselves.
    get("profiles/{usernameOrId}") { call ->
        val me = call.user
        val user = call.state.userByIdOrName(call.param("usernameOrId"))
        json(
            mapOf(
                "user" to profileJson(user),
                "self" to mapOf(
                    "is_me" to (user.id == me.id),
                    "is_managed_by_me" to (me.isAdmin && user.id != me.id),
                    "beekeeper_permissions" to mapOf("onboarding" to (me.isAdmin && user.id != me.id)),
                ),
            )
        )
    }

    // The user's own profile fields: editable ones take the sent values, required ones must have one.
    put("users/me") { call ->
        val user = call.user
        val sent = call.json().asJsonObject["custom_fields"]?.asJsonArray.orEmpty().map { it.asJsonObject }
        val values = call.state.profileOf(user).toMutableMap()
        for (field in call.state.profileFields.filter { it.editable }) {
            val value = sent.firstOrNull { it["key"]?.asString == field.key }?.let { fieldValue(field, it) } ?: continue
            if (value.isEmpty()) values.remove(field.key) else values[field.key] = value
        }
        call.state.profileFields.firstOrNull { it.required && values[it.key].isNullOrEmpty() }?.let {
            fail(400, "${it.label} is required")
        }
        call.state.profileOf(user).apply { clear(); putAll(values) }
        json(userRecordJson(call.state, user))
    }

    // An admin adds a colleague by e-mail; the username comes from the app.
    post("users") { call ->
        if (!call.user.isAdmin) fail(403, "only administrators invite colleagues")
        val sent = call.json().asJsonObject
        val email = sent["email"]?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        if (!EMAIL.matches(email)) fail(400, "\"$email\" is not an e-mail address")
        if (call.state.users.any { it.email.equals(email, ignoreCase = true) }) fail(409, "$email is already a member")
        val names = sent["custom_fields"]?.asJsonArray.orEmpty().associate { field ->
            field.asJsonObject["key"].asString to field.asJsonObject["value_as_text"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        }
        val id = call.state.nextId()
        val username = sent["username"]?.asString.orEmpty().ifEmpty { email.substringBefore('@') }
        val user = TenantState.User(
            id = id,
            username = if (call.state.users.any { it.username == username }) "$username$id" else username,
            email = email,
            firstname = names["firstname"].orEmpty(),
            lastname = names["lastname"].orEmpty(),
            role = if (sent["role"]?.asString == "admin") "admin" else "member",
        )
        call.state.users += user
        json(userRecordJson(call.state, user), 201)
    }

    post("users/{id}/invite") { call ->
        if (!call.user.isAdmin) fail(403, "only administrators invite colleagues")
        call.state.invited += call.state.user(call.param("id").toIntOrNull() ?: fail(404, "no user")).id
        noContent()
    }

    // A user's picture, as the storage keeps it; open to any caller (the directory loads it without a token).
    get("/avatars/{name}") { call ->
        val name = call.param("name")
        if (call.state.users.none { it.avatar == name }) fail(404, "no picture $name")
        Answer(200, call.state.storage[name] ?: fail(404, "no picture $name"), URLConnection.guessContentTypeFromName(name))
    }

    // The web pages of the settings (the app sends no token to an http page): the overview links
    // to the notification settings.
    get("/mobile/settings") {
        page("Settings", "<p><a href=\"/settings/notifications\">Notifications</a></p><p><a href=\"/settings/password\">Password</a></p>")
    }

    get("/mobile/settings/notifications") { page("Notifications", "<p>Posts, comments, mentions</p>") }

    // The code a colleague signs in with, shown to whoever may onboard them.
    get("/qr-onboarding/{id}") { call ->
        val me = call.sessionOrNull?.let { call.state.user(it.userId) } ?: return@get redirect("/login")
        val user = call.state.user(call.param("id").toIntOrNull() ?: fail(404, "no user"))
        if (!me.isAdmin || user.id == me.id) fail(403, "you may not onboard ${user.displayName}")
        page("Sign in", "<p>Scan to sign in as ${user.displayName}</p><p>${user.email}</p>")
    }
}

/** A profile as the directory lists it (ProfileRealmModel). */
fun profileJson(user: TenantState.User) = mapOf(
    "id" to user.id.toString(),
    "username" to user.username,
    "display_name" to user.displayName,
    "display_name_short" to user.firstname,
    "display_name_extension" to null,
    "firstname" to user.firstname,
    "lastname" to user.lastname,
    "avatar" to avatarUrl(user),
    "suspended" to false,
)

/** Where the app loads the user's picture (null: none). */
fun avatarUrl(user: TenantState.User) = user.avatar?.let { TenantServer.URL + "avatars/" + it }

/** The user's profile fields as GET users/me and config give them (ProfileFieldDTO). */
fun customFieldsJson(state: TenantState, user: TenantState.User) = state.profileFields.map { field ->
    val value = state.profileOf(user)[field.key]
    mapOf(
        "key" to field.key,
        "label" to field.label,
        "type" to field.type,
        "editable" to field.editable,
        "required" to field.required,
        "value" to when (field.type) {
            "checkbox" -> value == "true"
            "user" -> value?.toIntOrNull()?.let { state.users.firstOrNull { other -> other.id == it } }?.let {
                mapOf("id" to it.id.toString(), "display_name" to it.displayName, "firstname" to it.firstname)
            }
            else -> value
        },
    )
}

/** The user as the app sends and stores it (UserRealmModel): answers PUT users/me and POST users. */
private fun userRecordJson(state: TenantState, user: TenantState.User) = userJson(user) + mapOf(
    "custom_fields" to state.profileFields.map { field ->
        val value = state.profileOf(user)[field.key]
        mapOf(
            "key" to field.key,
            "label" to field.label,
            "type" to field.type,
            "is_editable" to field.editable,
            "is_required" to field.required,
            "value_as_text" to value.takeIf { field.type != "checkbox" && field.type != "user" },
            "value_as_bool" to (value == "true"),
            "value_as_profile" to value?.takeIf { field.type == "user" }?.toIntOrNull()
                ?.let { state.users.firstOrNull { other -> other.id == it } }
                ?.let { mapOf("user_id" to it.id.toString(), "display_name" to it.displayName, "firstname" to it.firstname) },
        )
    },
)

/** What the app sent for [field] (a ProfileFieldRealmModel), as the state keeps it; "" for none. */
private fun fieldValue(field: TenantState.ProfileField, sent: JsonObject): String {
    fun value(name: String) = sent[name]?.takeUnless(JsonElement::isJsonNull)
    return when (field.type) {
        "checkbox" -> (value("value_as_bool")?.asBoolean == true).toString()
        "user" -> value("value_as_profile")?.asJsonObject?.get("user_id")?.asString.orEmpty()
        else -> value("value_as_text")?.asString?.trim().orEmpty()
    }
}

private fun TenantState.userByIdOrName(usernameOrId: String): TenantState.User =
    users.firstOrNull { it.id.toString() == usernameOrId || it.username.equals(usernameOrId, ignoreCase = true) }
        ?: fail(404, "no profile $usernameOrId")

private fun com.google.gson.JsonArray?.orEmpty(): List<JsonElement> = this?.toList().orEmpty()

/** One "@" between a name and a domain with a dot, no spaces. */
private val EMAIL = Regex("^[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+$")
