/*
 * Sends the matched settings URLs to a screen. The path's second segment picks the notification
 * settings screen, and every other matched path opens the general settings.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity

/**
 * The app settings; the notification settings page opens its own screen directly.
 */
internal class SettingsUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * For "/settings/notifications" the segments are ["settings", "notifications"], so index 1
     * matches. "/settings" has no index 1, so getOrNull gives null and the check fails.
     */
    private val isNotificationSettings: Boolean
        get() = url.pathSegments.getOrNull(1) == SEGMENT_NOTIFICATIONS

    override fun execute(context: Context) {
        if (isNotificationSettings) {
            NotificationSettingsActivity.IntentBuilder().startActivity(context)
        } else {
            SettingsActivity.IntentBuilder().startActivity(context)
        }
    }

    companion object {
        private const val SEGMENT_NOTIFICATIONS = "notifications"

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/settings",
            "/settings/$SEGMENT_NOTIFICATIONS",
        )
    }
}
