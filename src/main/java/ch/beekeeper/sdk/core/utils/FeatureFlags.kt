package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.preferences.UserPreferences
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * The features switched on for the signed-in tenant. The flags come with the tenant config
 * ([UserPreferences.tenantConfig], its `feature_flags` object, e.g. `{"chat_creation": true}`) and
 * are read anew on every call, so a new config takes effect at once; a flag the config does not
 * name (or names with a value of another type) keeps its default.
 */
class FeatureFlags @Inject constructor(
    private val preferences: UserPreferences,
) {

    private val tenantFlags: JsonObject?
        get() = preferences.tenantConfig.featureFlags

    fun isEnabled(flag: BooleanFeatureFlag): Boolean =
        (readFlagValueFromConfig(flag, tenantFlags) as? FlagValue.BooleanValue ?: flag.defaultValue).value

    // Chats

    /**
     * Whether the tenant has chats at all (the chats tab, sharing into a chat).
     */
    fun areChatsEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CHATS)

    fun isChatCreationEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_CREATION)

    /**
     * Group chats may be started; starting any chat needs [isChatCreationEnabled] as well.
     */
    fun canCreateGroupChat(): Boolean = isEnabled(BooleanFeatureFlag.GROUP_CHAT_CREATION)

    /**
     * Starting a chat needs chat creation on for the tenant.
     */
    fun canCreateChat(): Boolean = isChatCreationEnabled()

    fun areChatMessageRepliesEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_MESSAGE_REPLIES)

    fun areChatMessageReceiptsEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_MESSAGE_RECEIPTS)

    fun canDeleteMessages(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_MESSAGE_DELETION)

    fun canSendVideosInChats(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_VIDEOS)

    fun canCreateTaskFromChatMessage(): Boolean = isEnabled(BooleanFeatureFlag.CHAT_MESSAGE_TO_TASK)

    fun isInlineTranslationForChatsEnabled(): Boolean = isEnabled(BooleanFeatureFlag.INLINE_TRANSLATION_CHATS)

    /**
     * Whether a member may make themselves admin of a group chat that has no admin left.
     */
    val isChatsAdminFallbackEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.CHATS_ADMIN_FALLBACK)

    fun areVideoCallsEnabled(): Boolean = isEnabled(BooleanFeatureFlag.VIDEO_CALLS)

    fun useAlternativeXmppDnsResolution(): Boolean = isEnabled(BooleanFeatureFlag.ALTERNATIVE_XMPP_DNS_RESOLUTION)

    // Streams and posts

    fun allowsPhotoUpload(): Boolean = isEnabled(BooleanFeatureFlag.PHOTO_UPLOAD)

    /**
     * Stream admins may upload videos where the tenant allows it for admins only.
     */
    fun canUploadVideosInPosts(isStreamAdmin: Boolean): Boolean =
        isEnabled(BooleanFeatureFlag.POST_VIDEOS) || (isStreamAdmin && isEnabled(BooleanFeatureFlag.POST_VIDEOS_FOR_ADMINS))

    fun canPostPolls(): Boolean = isEnabled(BooleanFeatureFlag.POLLS)

    fun canPostIntoMultipleStream(): Boolean = isEnabled(BooleanFeatureFlag.MULTI_STREAM_POSTS)

    fun isDuplicatePostsEnabled(): Boolean = isEnabled(BooleanFeatureFlag.DUPLICATE_POSTS)

    val isMovePostBetweenStreamsEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.MOVE_POST_BETWEEN_STREAMS)

    @JvmName("checkMovePostBetweenStreamsEnabled")
    fun isMovePostBetweenStreamsEnabled(): Boolean = isMovePostBetweenStreamsEnabled

    val isPostReactionsEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.POST_REACTIONS)

    fun canDisablePostReactions(): Boolean = isPostReactionsEnabled && isEnabled(BooleanFeatureFlag.DISABLE_POST_REACTIONS)

    fun canViewListOfLikes(): Boolean = isEnabled(BooleanFeatureFlag.LIST_OF_LIKES)

    fun shouldHidePostAndCommentLikeCount(): Boolean = isEnabled(BooleanFeatureFlag.HIDE_LIKE_COUNT)

    fun isCommentingWithImagesEnabled(): Boolean = isEnabled(BooleanFeatureFlag.COMMENT_IMAGES)

    fun shouldShowRichTextInPosts(): Boolean = isEnabled(BooleanFeatureFlag.RICH_TEXT_POSTS)

    val isInlineTranslationForStreamsEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.INLINE_TRANSLATION_STREAMS)

    @JvmName("checkInlineTranslationForStreamsEnabled")
    fun isInlineTranslationForStreamsEnabled(): Boolean = isInlineTranslationForStreamsEnabled

    // Content

    fun canShareContent(): Boolean = isEnabled(BooleanFeatureFlag.CONTENT_SHARING)

    fun isUsersAndGeneratedContentBlockingEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CONTENT_BLOCKING)

    fun isUsersAndGeneratedContentReportingEnabled(): Boolean = isEnabled(BooleanFeatureFlag.CONTENT_REPORTING)

    // Navigation, home and more tab

    val isHomeScreenV2Enabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.HOME_SCREEN_V2)

    val isExternalSearchEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.EXTERNAL_SEARCH)

    val isShortcutsFilterEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.SHORTCUTS_FILTER)

    val isBrandStylingEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.BRAND_STYLING)

    /**
     * The tenant's logo in the home screen's toolbar is part of its brand styling.
     */
    fun shouldShowHomeScreenBrandLogo(): Boolean = isBrandStylingEnabled

    fun shouldShowCompanyIdButtonInMoreTab(): Boolean = isEnabled(BooleanFeatureFlag.COMPANY_ID_IN_MORE_TAB)

    fun shouldShowInviteUserInMoreTab(): Boolean = isEnabled(BooleanFeatureFlag.INVITE_USER_IN_MORE_TAB)

    fun shouldShowInviteUserInUserDirectory(): Boolean = isEnabled(BooleanFeatureFlag.INVITE_USER_IN_USER_DIRECTORY)

    fun shouldShowCompanyPrivacyPolicy(): Boolean = isEnabled(BooleanFeatureFlag.COMPANY_PRIVACY_POLICY)

    fun isOnboardingRestartEnabled(): Boolean = isEnabled(BooleanFeatureFlag.ONBOARDING_RESTART)

    // Account and app

    val isMultiLoginEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.MULTI_LOGIN)

    @JvmName("checkMultiLoginEnabled")
    fun isMultiLoginEnabled(): Boolean = isMultiLoginEnabled

    fun isFreemium(): Boolean = isEnabled(BooleanFeatureFlag.FREEMIUM)

    /**
     * The tenant requires the app lock: a PIN (or biometrics) to open the app.
     */
    fun isPinCodeEnabled(): Boolean = isEnabled(BooleanFeatureFlag.PIN_CODE)

    val isPendoEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.PENDO)

    val isOfflineModeEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.OFFLINE_MODE)

    @JvmName("checkOfflineModeEnabled")
    fun isOfflineModeEnabled(): Boolean = isOfflineModeEnabled

    /**
     * The periodic sync is part of the offline mode and never runs without it.
     */
    val isOfflineModePeriodicSyncEnabled: Boolean
        get() = isOfflineModeEnabled && isEnabled(BooleanFeatureFlag.OFFLINE_MODE_PERIODIC_SYNC)

    fun shouldWaitForBridgeInit(): Boolean = isEnabled(BooleanFeatureFlag.WAIT_FOR_BRIDGE_INIT)

    val isPerformanceTrackingEnabled: Boolean
        get() = isEnabled(BooleanFeatureFlag.PERFORMANCE_TRACKING)

    companion object {

        enum class BooleanFeatureFlag(val key: String, val defaultValue: FlagValue.BooleanValue) {
            CHATS("chats", FlagValue.BooleanValue(true)),
            CHAT_CREATION("chat_creation", FlagValue.BooleanValue(true)),
            GROUP_CHAT_CREATION("group_chat_creation", FlagValue.BooleanValue(true)),
            CHAT_MESSAGE_REPLIES("chat_message_replies", FlagValue.BooleanValue(true)),
            CHAT_MESSAGE_RECEIPTS("chat_message_receipts", FlagValue.BooleanValue(true)),
            CHAT_MESSAGE_DELETION("chat_message_deletion", FlagValue.BooleanValue(true)),
            CHAT_VIDEOS("chat_videos", FlagValue.BooleanValue(true)),
            CHAT_MESSAGE_TO_TASK("chat_message_to_task", FlagValue.BooleanValue(false)),
            INLINE_TRANSLATION_CHATS("inline_translation_chats", FlagValue.BooleanValue(false)),
            CHATS_ADMIN_FALLBACK("chats_admin_fallback", FlagValue.BooleanValue(false)),
            VIDEO_CALLS("video_calls", FlagValue.BooleanValue(false)),
            ALTERNATIVE_XMPP_DNS_RESOLUTION("alternative_xmpp_dns_resolution", FlagValue.BooleanValue(false)),
            PHOTO_UPLOAD("photo_upload", FlagValue.BooleanValue(true)),
            POST_VIDEOS("post_videos", FlagValue.BooleanValue(true)),
            POST_VIDEOS_FOR_ADMINS("post_videos_for_admins", FlagValue.BooleanValue(true)),
            POLLS("polls", FlagValue.BooleanValue(true)),
            MULTI_STREAM_POSTS("multi_stream_posts", FlagValue.BooleanValue(false)),
            DUPLICATE_POSTS("duplicate_posts", FlagValue.BooleanValue(false)),
            MOVE_POST_BETWEEN_STREAMS("move_post_between_streams", FlagValue.BooleanValue(false)),
            POST_REACTIONS("post_reactions", FlagValue.BooleanValue(true)),
            DISABLE_POST_REACTIONS("disable_post_reactions", FlagValue.BooleanValue(false)),
            LIST_OF_LIKES("list_of_likes", FlagValue.BooleanValue(true)),
            HIDE_LIKE_COUNT("hide_like_count", FlagValue.BooleanValue(false)),
            COMMENT_IMAGES("comment_images", FlagValue.BooleanValue(true)),
            RICH_TEXT_POSTS("rich_text_posts", FlagValue.BooleanValue(true)),
            INLINE_TRANSLATION_STREAMS("inline_translation_streams", FlagValue.BooleanValue(false)),
            CONTENT_SHARING("content_sharing", FlagValue.BooleanValue(true)),
            CONTENT_BLOCKING("content_blocking", FlagValue.BooleanValue(false)),
            CONTENT_REPORTING("content_reporting", FlagValue.BooleanValue(false)),
            HOME_SCREEN_V2("home_screen_v2", FlagValue.BooleanValue(false)),
            EXTERNAL_SEARCH("external_search", FlagValue.BooleanValue(false)),
            SHORTCUTS_FILTER("shortcuts_filter", FlagValue.BooleanValue(false)),
            BRAND_STYLING("brand_styling", FlagValue.BooleanValue(false)),
            COMPANY_ID_IN_MORE_TAB("company_id_in_more_tab", FlagValue.BooleanValue(false)),
            INVITE_USER_IN_MORE_TAB("invite_user_in_more_tab", FlagValue.BooleanValue(false)),
            INVITE_USER_IN_USER_DIRECTORY("invite_user_in_user_directory", FlagValue.BooleanValue(false)),
            COMPANY_PRIVACY_POLICY("company_privacy_policy", FlagValue.BooleanValue(false)),
            ONBOARDING_RESTART("onboarding_restart", FlagValue.BooleanValue(false)),
            MULTI_LOGIN("multi_login", FlagValue.BooleanValue(false)),
            FREEMIUM("freemium", FlagValue.BooleanValue(false)),
            PIN_CODE("pin_code", FlagValue.BooleanValue(false)),
            PENDO("pendo", FlagValue.BooleanValue(false)),
            OFFLINE_MODE("offline_mode", FlagValue.BooleanValue(false)),
            OFFLINE_MODE_PERIODIC_SYNC("offline_mode_periodic_sync", FlagValue.BooleanValue(false)),
            WAIT_FOR_BRIDGE_INIT("wait_for_bridge_init", FlagValue.BooleanValue(false)),
            PERFORMANCE_TRACKING("performance_tracking", FlagValue.BooleanValue(false)),

            /**
             * A public flag (read before login): with it, a failing single sign-on is not handled
             * by the app but left to the login page.
             */
            DISABLE_SSO_AUTH_ERROR_HANDLING("disable_sso_auth_error_handling", FlagValue.BooleanValue(false)),
        }

        sealed class FlagValue {
            data class BooleanValue(val value: Boolean) : FlagValue()

            data class NumberValue(val value: Double) : FlagValue()

            data class StringValue(val value: String) : FlagValue()
        }

        /**
         * The value that [domainConfig] (the `feature_flags` object of a tenant config, parsed)
         * gives [flag], typed after the JSON value: true/false (also as strings) give a
         * [FlagValue.BooleanValue], numbers a [FlagValue.NumberValue], other strings a
         * [FlagValue.StringValue]. An object is read through its "value" (or "enabled") entry.
         * Null when the flag is missing, null or of another kind.
         */
        fun readFlagValueFromConfig(flag: BooleanFeatureFlag, domainConfig: JsonObject?): FlagValue? =
            toFlagValue(domainConfig?.get(flag.key))

        private fun toFlagValue(element: JsonElement?): FlagValue? = when {
            element == null || element.isJsonNull -> null
            element.isJsonObject -> element.asJsonObject.let { toFlagValue(it.get("value") ?: it.get("enabled")) }
            !element.isJsonPrimitive -> null
            element.asJsonPrimitive.isBoolean -> FlagValue.BooleanValue(element.asBoolean)
            element.asJsonPrimitive.isNumber -> FlagValue.NumberValue(element.asDouble)
            else -> when (element.asString.trim().lowercase()) {
                "true" -> FlagValue.BooleanValue(true)
                "false" -> FlagValue.BooleanValue(false)
                else -> FlagValue.StringValue(element.asString)
            }
        }
    }
}
