/*
 * Reports to analytics that a push notification was opened, sending the caller's notification type
 * together with the installation id stored in the app preferences.
 */
package ch.beekeeper.sdk.ui.pushnotifications.usecases

import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics

import javax.inject.Inject

/**
 * Tracks that a push notification of [pushNotificationType] was opened on this installation.
 */
class TrackPushNotificationClickedUseCase @Inject constructor(
    private val appPreferences: AppPreferences,
    private val pushNotificationsAnalytics: PushNotificationsAnalytics,
) {

    operator fun invoke(pushNotificationType: String) {
        // Nothing here catches exceptions, so any failure from the preferences or the analytics
        // call reaches the caller.
        pushNotificationsAnalytics.trackPushNotificationClicked(
            beekeeperDeviceId = appPreferences.installationId,
            pushNotificationType = pushNotificationType,
        )
    }
}
