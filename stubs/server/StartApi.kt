/*
 * The tenant server's replacement (TenantServer), the start: the login page and its form, the
 * client config, the current user, the token check, the app status, push devices and logout.
 */
package stubs.server

import java.net.URLEncoder

/**
 * Serves sign-in and the session endpoints from the shared tenant state. The login form posts back
 * to itself: an empty password or a failed signIn renders the page again with the typed e-mail
 * kept and an error, and a match redirects to the app's authentication link with the new token and
 * public id. config, users/me and status build their answers from userJson, customFieldsJson and
 * tenantJson. Devices are stored by the id the app sends, and logout removes the one named by
 * installation_id before it revokes the token.
 */
val StartApi: Area = {
    get("/login") { call -> loginPage(call.state) }

    post("/login") { call ->
        val email = call.form["email"].orEmpty()
        val password = call.form["password"].orEmpty()
        val session = call.state.signIn(email, password)
        when {
            password.isEmpty() -> loginPage(call.state, email, "Enter your password.")
            session == null -> loginPage(call.state, email, "The e-mail or the password is wrong.")
            else -> redirect(
                "beekeeper://authentication?token=${session.token}" +
                    "&domain_name=${TenantServer.DOMAIN}&public_id=${encode(session.publicId)}"
            )
        }
    }

    get("config") { call ->
        val user = call.user
        json(
            mapOf(
                "user" to userJson(user) + ("custom_fields" to customFieldsJson(call.state, user)),
                "public_id" to call.session.publicId,
                "tenant" to tenantJson(call.state),
                "xmpp_config" to call.server.chat?.let { chat ->
                    mapOf(
                        "host" to chat.host,
                        "port" to chat.port,
                        "xmpp_domain" to chat.domain,
                        "username" to user.id.toString(),
                        "secret" to call.state.chatSecret(user.id),
                        "jid_pattern" to "{user_id}@${chat.domain}",
                        "muc_light_jid_pattern" to "{group_chat_id}@muclight.${chat.domain}",
                    )
                },
                "user_tracking_properties" to emptyList<Any>(),
            )
        )
    }

    get("config/public") { call -> json(tenantJson(call.state)) }

    get("users/me") { call -> json(userJson(call.user) + ("custom_fields" to customFieldsJson(call.state, call.user))) }

    // Retrofit reads token_status, the shared SDK status.
    post("token/check") { call ->
        val status = if (call.sessionOrNull != null) "valid" else "invalid"
        json(mapOf("token_status" to status, "status" to status))
    }

    get("status") { call ->
        val user = call.user
        json(
            mapOf(
                "id" to user.id,
                "notifications" to call.state.notificationsOf(user).count { !it.opened },
                "unread_messages" to (call.state.chatRooms?.unreadMessages(user.id.toString()) ?: 0),
                "update" to requiredUpdate(call),
                "announcement" to (upgradeAnnouncement(call) ?: call.state.web.announcement?.let { announcementJson(it) }),
            )
        )
    }

    post("devices") { call ->
        val user = call.user
        val device = call.json().asJsonObject
        val id = device["id"].asString
        call.state.devices[id] = TenantState.Device(id, user.id, device["token"]?.asString.orEmpty(), device["app_id"]?.asString.orEmpty())
        noContent()
    }

    post("auth/logout") { call ->
        val session = call.session
        call.query["installation_id"]?.let { call.state.devices.remove(it) }
        call.state.revokeToken(session.token)
        noContent()
    }
}

/** A user as the app's UserDTO reads it. */
fun userJson(user: TenantState.User) = mapOf(
    "id" to user.id.toString(),
    "username" to user.username,
    "email" to user.email,
    "display_name" to user.displayName,
    "firstname" to user.firstname,
    "lastname" to user.lastname,
    "role" to user.role,
    "roles" to listOf(if (user.isAdmin) "global_admin" else "member"),
    "avatar" to avatarUrl(user),
)

/** The tenant config: at this address, with the seed's feature flags, without real-time updates. */
fun tenantJson(state: TenantState) = mapOf(
    "general" to mapOf(
        "name" to state.tenant.name,
        "url" to TenantServer.URL,
        "fqdn" to TenantServer.DOMAIN,
        "subdomain" to state.tenant.subdomain,
        "support_email" to state.tenant.supportEmail,
    ),
    "styling" to mapOf("logo" to ""),
    "integrations" to mapOf(
        "pubnub" to mapOf("subscribe_key" to ""),
        // The video SDK's stand-in answers in process and checks neither.
        "video_audio_calls" to mapOf("api_key" to state.tenant.subdomain, "token" to state.tenant.subdomain),
    ),
    // Mixpanel's library sends the events it keeps to the tenant's proxy on this machine (answered 404: nothing records them).
    "tracking" to mapOf("mixpanel_proxy_base_url" to "${TenantServer.URL}mixpanel"),
    "reactions" to state.tenant.reactions,
    "feature_flags" to state.tenant.featureFlags,
)

private fun loginPage(state: TenantState, email: String = "", error: String? = null) = html(
    """
    <!DOCTYPE html>
    <html><head><meta charset="utf-8"><title>${escape(state.tenant.name)}</title></head>
    <body>
    <h1>Sign in to ${escape(state.tenant.name)}</h1>
    ${error?.let { "<p class=\"error\">${escape(it)}</p>" }.orEmpty()}
    <form method="post" action="/login">
      <label>E-mail <input type="email" name="email" value="${escape(email)}"></label>
      <label>Password <input type="password" name="password"></label>
      <button type="submit">Sign in</button>
    </form>
    <p><a href="/sso?bkpr_secure_token_exchange=true">Sign in with single sign-on</a></p>
    <p><a href="beekeeper://qr-scanner">Sign in with a QR code</a></p>
    </body></html>
    """.trimIndent()
)

fun escape(text: String) =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)
