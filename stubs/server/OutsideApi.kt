/*
 * The tenant server's replacement (TenantServer), what reaches the app from outside its screens:
 * a tenant's login link, the identity provider's sign-in of a single sign-on, opened in the browser, which ends on the
 * app's authentication link (in a secure token exchange with the token encrypted with the public
 * key the app sent), and the push messages that the tenant sends through Firebase to the devices
 * the app registered (POST devices, StartApi.kt).
 */
package stubs.server

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

val OutsideApi: Area = {
    // A tenant's login link (quick login), opened in the login screen: this tenant's login page.
    get("/quick-login/{tenant}") { call ->
        if (call.param("tenant") != call.state.tenant.subdomain) fail(404, "no tenant ${call.param("tenant")}")
        redirect("/login")
    }

    // The identity provider's page: a form that keeps what the app sent along.
    get("/sso") { call -> ssoPage(call.query[PUBLIC_KEY], call.query.containsKey(SECURE_EXCHANGE)) }

    post("/sso") { call ->
        val publicKey = call.form[PUBLIC_KEY]?.takeIf { it.isNotEmpty() }
        val secure = call.form[SECURE_EXCHANGE] == "true"
        val session = call.state.signIn(call.form["email"].orEmpty(), call.form["password"].orEmpty())
            ?: return@post ssoPage(publicKey, secure, "The e-mail or the password is wrong.")
        // A secure exchange never sends the token as it is: without a key it fails.
        val token = if (secure) encrypt(session.token, publicKey ?: fail(400, "no public key")) else session.token
        redirect(
            "beekeeper://authentication?token=${encode(token)}&domain_name=${TenantServer.DOMAIN}" +
                "&public_id=${encode(session.publicId)}&https=${TenantServer.URL.startsWith("https:")}" +
                if (secure) "&$SECURE_EXCHANGE=true" else ""
        )
    }
}

/**
 * What the tenant sends through Firebase for [notification]: the message's data to each device
 * that the notification's user registered, by token.
 */
fun TenantState.pushes(notification: TenantState.Notification): Map<String, Map<String, String>> {
    val post = notification.uri?.let { POST_LINK.matchEntire(it) }?.let { match -> posts.first { it.id == match.groupValues[1].toInt() } }
    val data = mapOf(
        "user_id" to notification.userId.toString(),
        "id" to notification.id.toString(),
        "category" to if (post != null) "streams" else "other",
        "type" to notification.type,
        "title" to post?.let { stream(it.streamId).name },
        "message" to notification.text,
        "sender" to user(notification.fromUserId).displayName,
        "uri" to notification.uri?.let { TenantServer.URL + it.removePrefix("/") },
        "stream_id" to post?.streamId?.toString(),
        "post_id" to post?.id?.toString(),
        "created" to notification.created,
        // The post's images, as the JSON text of a list (a push message holds strings only).
        "image_attachments" to post?.media?.map { id -> media.first { it.id == id } }?.filter { it.mediaType.startsWith("image/") }
            ?.takeIf { it.isNotEmpty() }?.joinToString(",", "[", "]") { "{\"uri\": \"${mediumJson(it)["url"]}\"}" },
    ).filterValues { it != null }.mapValues { it.value!! }
    return devices.values.filter { it.userId == notification.userId }.associate { it.token to data }
}

/** What the tenant sends through Firebase when [from] writes [text] to [to] in their chat. */
fun TenantState.chatPushes(from: TenantState.User, to: TenantState.User, text: String): Map<String, Map<String, String>> {
    val data = mapOf(
        "user_id" to to.id.toString(),
        "id" to nextId().toString(),
        "category" to "chats",
        "type" to "uri",
        "title" to from.displayName,
        "message" to text,
        "sender" to from.displayName,
        "uri" to "${TenantServer.URL}chats/user/${from.id}",
        "created" to TenantState.time(),
    )
    return devices.values.filter { it.userId == to.id }.associate { it.token to data }
}

private const val PUBLIC_KEY = "bkpr_public_key"
private const val SECURE_EXCHANGE = "bkpr_secure_token_exchange"
private val POST_LINK = Regex("/posts?/(\\d+)")

private fun ssoPage(publicKey: String?, secure: Boolean, error: String? = null) = html(
    """
    <!DOCTYPE html>
    <html><head><meta charset="utf-8"><title>Single sign-on</title></head>
    <body>
    <h1>Single sign-on</h1>
    ${error?.let { "<p class=\"error\">$it</p>" }.orEmpty()}
    <form method="post" action="/sso">
      <label>E-mail <input type="email" name="email"></label>
      <label>Password <input type="password" name="password"></label>
      <input type="hidden" name="$SECURE_EXCHANGE" value="$secure">
      <input type="hidden" name="$PUBLIC_KEY" value="${publicKey.orEmpty()}">
      <button type="submit">Sign in</button>
    </form>
    </body></html>
    """.trimIndent()
)

/** [token] encrypted with the app's RSA public key (X.509, Base64 URL safe), as the app reads it back. */
private fun encrypt(token: String, publicKey: String): String {
    val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getUrlDecoder().decode(publicKey)))
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
    return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher.doFinal(token.toByteArray()))
}

