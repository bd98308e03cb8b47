package ch.beekeeper.sdk.core.utils

import android.net.Uri

/**
 * The app's internal links, as URLs relative to the current tenant. Opened through the link
 * handler, each one reaches the route registered for its path (sdk.ui.urls and the chat routes);
 * a link without a route opens the tenant's web page of the same path.
 */
object UrlRepository {

    private const val QUERY_PARAM_TITLE = "bkpr_title"

    /**
     * What the search looks through; null searches everything.
     */
    enum class SearchScope(val value: String) {
        POST("posts"),
        PROFILE("profiles"),
        STREAM("streams"),
    }

    fun homeUrl(featureFlags: FeatureFlags): Uri = path(if (featureFlags.isHomeScreenV2Enabled) "my-home" else "home")

    fun accountUrl(): Uri = path("account")

    fun settingsUrl(): Uri = path("settings")

    fun informationUrl(): Uri = path("information")

    fun helpAndSupportUrl(): Uri = path("help-and-support")

    fun inviteUserUrl(): Uri = path("invite-user")

    fun fairplayRulesUrl(): Uri = path("fairplay")

    fun termsOfServiceUrl(): Uri = path("terms-of-service")

    fun privacyPolicyUrl(): Uri = path("privacy-policy")

    /**
     * The company's own privacy policy page, titled with the company's name for it.
     */
    fun companyPrivacyPolicyUrl(policyName: String): Uri = path("company-privacy-policy")
        .buildUpon()
        .appendQueryParameter(QUERY_PARAM_TITLE, policyName)
        .build()

    fun searchUrl(scope: SearchScope? = null): Uri = path("search").let { uri ->
        if (scope == null) uri else uri.buildUpon().appendQueryParameter("scope", scope.value).build()
    }

    fun profilesUrl(): Uri = path("profiles")

    fun profileUrl(userId: String): Uri = path("profiles", userId)

    fun streamsUrl(): Uri = path("streams")

    fun postUrl(postId: Int): Uri = path("posts", postId.toString())

    /**
     * The composer for a new post in the stream.
     */
    fun postCreationUrl(streamId: Int): Uri = path("streams", streamId.toString(), "posts", "~new")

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
     * A new task prefilled with a title and a description (e.g. from a chat message).
     */
    fun newTaskUrl(title: String, description: String): Uri = path("tasks", "~new")
        .buildUpon()
        .appendQueryParameter("title", title)
        .appendQueryParameter("description", description)
        .build()

    /**
     * The forms section of the tenant's web app, titled with the section's localized name.
     */
    fun formsUrl(sectionName: String): Uri = path("forms")
        .buildUpon()
        .appendQueryParameter(QUERY_PARAM_TITLE, sectionName)
        .build()

    /**
     * An empty page of the forms section, loaded to install the forms' offline service worker.
     */
    fun formsBlankPageUrl(): Uri = path("forms", "blank")

    /**
     * The page of the tenant (given by its base URL) that colleagues open to join it.
     */
    fun peerToPeerOnboardingUrl(tenantUri: Uri): Uri = tenantUri.buildUpon()
        .appendPath("onboarding")
        .appendPath("company-id")
        .build()

    /**
     * A relative URL from the segments, each one encoded.
     */
    private fun path(vararg segments: String): Uri = Uri.Builder()
        .apply { segments.forEach { appendPath(it) } }
        .build()
        .let { if (segments.isEmpty()) Uri.parse("/") else it }
}
