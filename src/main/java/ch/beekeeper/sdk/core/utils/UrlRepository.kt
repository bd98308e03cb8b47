package ch.beekeeper.sdk.core.utils

import android.net.Uri

/**
 * Paths of the web app's pages, as relative URIs: the router opens them in the app, and
 * [ch.beekeeper.sdk.core.utils.extensions.toAbsolute] turns them into links on the tenant.
 */
object UrlRepository {

    /**
     * The localized title that the internal browser shows for a page.
     */
    const val PARAM_TITLE = "bkpr_title"

    enum class SearchScope(val value: String) {
        POST("post"),
        PROFILE("profile"),
        FILE("file"),
    }

    fun homeUrl(featureFlags: FeatureFlags): Uri = path(if (featureFlags.isHomeScreenV2Enabled) "my-home" else "home")

    fun accountUrl(): Uri = path("account")

    fun informationUrl(): Uri = path("information")

    fun inviteUserUrl(): Uri = path("invite-user")

    fun settingsUrl(): Uri = path("settings")

    fun helpAndSupportUrl(): Uri = path("help-and-support")

    fun fairplayRulesUrl(): Uri = path("fairplay")

    fun privacyPolicyUrl(): Uri = path("privacy-policy")

    fun termsOfServiceUrl(): Uri = path("terms-of-service")

    /**
     * The tenant's own privacy policy, shown under [title].
     */
    fun companyPrivacyPolicyUrl(title: String): Uri =
        path("privacy-policy", "company").buildUpon().appendQueryParameter(PARAM_TITLE, title).build()

    fun streamsUrl(): Uri = path("streams")

    fun postUrl(postId: Int): Uri = path("posts", postId.toString())

    /**
     * Where files for a new post in the stream are uploaded from.
     */
    fun postCreationUrl(streamId: Int): Uri = path("streams", streamId.toString(), "posts", "~new")

    fun profilesUrl(): Uri = path("profiles")

    fun profileUrl(userId: String): Uri = path("profiles", userId)

    fun searchUrl(scope: SearchScope? = null): Uri =
        path("search").buildUpon().apply { scope?.let { appendQueryParameter("scope", it.value) } }.build()

    fun chatsUrl(): Uri = path("chats")

    fun oneOnOneChatUrl(userId: String): Uri = path("chats", "user", userId)

    fun groupChatUrl(groupChatId: String): Uri = path("chats", groupChatId)

    fun groupChatDetailsUrl(groupChatId: String): Uri = path("chats", groupChatId, "info")

    fun oneOnOneChatMessageUrl(userId: String, messageStanzaId: String): Uri =
        path("chats", "user", userId, "messages", messageStanzaId)

    fun groupChatMessageUrl(groupChatId: String, messageStanzaId: String): Uri =
        path("chats", groupChatId, "messages", messageStanzaId)

    fun oneOnOneChatMessageInfoUrl(userId: String, messageStanzaId: String): Uri =
        path("chats", "user", userId, "messages", messageStanzaId, "info")

    fun groupChatMessageInfoUrl(groupChatId: String, messageStanzaId: String): Uri =
        path("chats", groupChatId, "messages", messageStanzaId, "info")

    /**
     * The forms section, shown under [sectionName].
     */
    fun formsUrl(sectionName: String): Uri =
        path("forms").buildUpon().appendQueryParameter(PARAM_TITLE, sectionName).build()

    /**
     * An empty page of the forms app, loaded to install its offline service worker.
     */
    fun formsBlankPageUrl(): Uri = path("forms", "blank")

    /**
     * The task editor, filled with a [description] and the [text] (a link back to the message).
     */
    fun newTaskUrl(description: String, text: String): Uri =
        path("tasks", "~new").buildUpon()
            .appendQueryParameter("description", description)
            .appendQueryParameter("text", text)
            .build()

    /**
     * The page that invites colleagues to join, on the tenant at [tenantUri].
     */
    fun peerToPeerOnboardingUrl(tenantUri: Uri): Uri =
        tenantUri.buildUpon().encodedPath("/").appendPath("onboarding").appendPath("invite").build()

    private fun path(vararg segments: String): Uri =
        Uri.Builder().encodedPath("/").apply { segments.forEach { appendPath(it) } }.build()
}
